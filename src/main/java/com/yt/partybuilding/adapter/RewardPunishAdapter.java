/*
 * Fills item_reward_punishment rows with one record per RewardPunishBeans: title, kind, date,
 * issuing unit, reason and content, each shown after a Chinese label prefix.
 */
package com.yt.partybuilding.adapter;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yt.partybuilding.R;
import com.yt.partybuilding.beans.RewardPunishBeans;
import com.yt.partybuilding.main.MyApplication;

import java.util.List;

/**
 * Description: 奖惩记录
 */
public class RewardPunishAdapter extends BaseQuickAdapter<RewardPunishBeans, BaseViewHolder> {
    public RewardPunishAdapter(List<RewardPunishBeans> mRewardPunishBeans) {
        super(R.layout.item_reward_punishment, mRewardPunishBeans);
    }


    @Override
    protected void convert(BaseViewHolder helper, RewardPunishBeans item) {
        helper.setText(R.id.text_title, item.getRewards_title());
        // Rewards_type must not be null, or equals throws; "1" means reward, and any other value
        // is shown as punishment.
        if (item.getRewards_type().equals("1")) {
            helper.setText(R.id.text_type, "奖惩类型：奖励");
        } else {
            helper.setText(R.id.text_type, "奖惩类型：惩罚");
        }
        helper.setText(R.id.text_time, "奖惩日期：" + item.getRewards_date());
        helper.setText(R.id.text_company, "实施单位：" + item.getRewards_org());
        //奖惩原因
        helper.setText(R.id.text_reason, "奖惩原因：" + item.getRewards_reason());
        //奖惩内容
        helper.setText(R.id.text_content, "奖惩内容：" + item.getRewards_content());
    }

    /**
     * The span draws link text in colorPrimary with an underline, reading the color through the
     * application context; its click handler does nothing.
     */
    ClickableSpan clickableSpan = new ClickableSpan() {
        @Override
        public void onClick(View view) {

        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(MyApplication.appContext.getResources().getColor(R.color.colorPrimary));
            ds.setUnderlineText(true);    //下划线
        }
    };
}
