/*
 * Binds OnlineWorksBean items to item_affairs_party rows showing the theme text and an image
 * loaded from the server. It also defines a ClickableSpan, styled in colorPrimary with an
 * underline, whose click shows a fixed toast through the application context.
 */
package com.yt.partybuilding.adapter;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yt.partybuilding.okhttp.AppConfig;
import com.yt.partybuilding.R;
import com.yt.partybuilding.beans.OnlineWorksBean;
import com.yt.partybuilding.main.MyApplication;
import com.yt.partybuilding.utils.GlidLoad;
import com.yt.partybuilding.utils.ToastUtils;

import java.util.List;

/**
 * 更多事件
 */

public class MoreAffairsAdapter extends BaseQuickAdapter<OnlineWorksBean, BaseViewHolder> {
    ClickableSpan clickableSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            // The toast uses MyApplication.appContext, so it needs no activity reference, but that
            // static must be set first.
            ToastUtils.show(MyApplication.appContext, "事件触发了 landscapes and nedes");
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(MyApplication.appContext.getResources().getColor(R.color.colorPrimary));
            ds.setUnderlineText(true);
        }
    };

    /**
     * Context from the constructor, used for image loading in convert.
     */
    private Context mcontext;

    public MoreAffairsAdapter(Context context, List<OnlineWorksBean> mAffairssList) {
        super(R.layout.item_affairs_party, mAffairssList);
        mcontext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OnlineWorksBean item) {
        helper.setText(R.id.text_view, item.getTheme());
        // The image path is relative to the fixed server base URL, and the view is the
        // row's image_view.
        GlidLoad.SetImagView(mcontext, AppConfig.BASE_URL + item.getImage(), helper.getView(R.id.image_view));
    }
}
