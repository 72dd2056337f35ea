/*
 * Binds branch story beans to item_branch_story rows: an optional image, the branch name, the date
 * trimmed at its fractional part and the content text.
 */
package com.yt.partybuilding.adapter;

import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yt.partybuilding.okhttp.AppConfig;
import com.yt.partybuilding.R;
import com.yt.partybuilding.beans.BranchStoryBeans;
import com.yt.partybuilding.main.MyApplication;
import com.yt.partybuilding.utils.GlidLoad;

import java.util.List;

/**
 * 支部故事列表适配器
 */

public class BranchStoryAdapter extends BaseQuickAdapter<BranchStoryBeans, BaseViewHolder> {

    /**
     * Draws its text in colorPrimary with an underline; clicking it does nothing.
     */
    ClickableSpan clickableSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
        }


        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(MyApplication.appContext.getResources().getColor(R.color.colorPrimary));
            ds.setUnderlineText(true);
        }
    };

    public BranchStoryAdapter(List<BranchStoryBeans> mBranchStoryBeans) {
        super(R.layout.item_branch_story, mBranchStoryBeans);
    }

    @Override
    protected void convert(BaseViewHolder helper, BranchStoryBeans item) {

        // The image is loaded, through the context inherited from BaseQuickAdapter, only when a
        // path is present; otherwise the image view is left untouched.
        if (!TextUtils.isEmpty(item.getImage())) {
            GlidLoad.SetImagView(mContext, AppConfig.BASE_URL + item.getImage(), helper.getView(R.id
                    .image_view));
        }
        helper.setText(R.id.text_branch_name, item.getName());
        // The date must contain '.', or indexOf gives -1 and substring throws; everything before
        // the first '.' is shown.
        String str = item.getDate().substring(0, item.getDate().indexOf("."));
        helper.setText(R.id.text_date, str);
        helper.setText(R.id.text_content, item.getContent());
    }
}
