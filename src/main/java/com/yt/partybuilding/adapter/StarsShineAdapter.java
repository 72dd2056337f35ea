/*
 * Binds StarsShineBeans records to rows of item_stars_shine, setting a name text and an address
 * text and loading an icon through GlidLoad. Each bean's image value is appended to
 * AppConfig.BASE_URL, so the beans are expected to hold a path relative to that base.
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
import com.yt.partybuilding.beans.StarsShineBeans;
import com.yt.partybuilding.main.MyApplication;
import com.yt.partybuilding.utils.GlidLoad;

import java.util.List;

public class StarsShineAdapter extends BaseQuickAdapter<StarsShineBeans, BaseViewHolder> {
    //创建 ClickableSpan 子类
    ClickableSpan clickableSpan = new ClickableSpan() {
        //设置点击事件
        @Override
        public void onClick(View widget) {

        }

        //TextPaint包含了关于文本外观和样式的信息，
        //如文本颜色，下划线，字型，文本缩放
        //我们可以修改TextPaint中的属性，使其改变ClickableSpan文本的外观
        @Override
        public void updateDrawState(TextPaint ds) {
            // The span is handed only a TextPaint, so the color resource is resolved through the
            // static application context.
            ds.setColor(MyApplication.appContext.getResources().getColor(R.color.colorPrimary));//设置文字颜色
            ds.setUnderlineText(true);
        }
    };

    public StarsShineAdapter(List<StarsShineBeans> mStarsShineBeans) {
        super(R.layout.item_stars_shine, mStarsShineBeans);
    }

    @Override
    protected void convert(BaseViewHolder helper, StarsShineBeans item) {
        // A null or empty image path skips the load, which leaves a recycled row's image_icon
        // showing whatever picture it last held.
        if (!TextUtils.isEmpty(item.getImage())) {
            GlidLoad.SetImagView(mContext, AppConfig.BASE_URL + item.getImage(), helper.getView(R.id.image_icon));
        }
        helper.setText(R.id.text_name, item.getName());
        helper.setText(R.id.text_address, item.getAddress());

    }
}
