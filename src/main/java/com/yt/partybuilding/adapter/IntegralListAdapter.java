/*
 * Binds IntegralBeans points records to item_integral rows showing type, time and the score with a
 * leading plus sign; a score of 5 displays as "+5". It also defines an underlined, colorPrimary
 * ClickableSpan whose click does nothing.
 */
package com.yt.partybuilding.adapter;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yt.partybuilding.R;
import com.yt.partybuilding.beans.IntegralBeans;
import com.yt.partybuilding.main.MyApplication;

import java.util.List;

public class IntegralListAdapter extends BaseQuickAdapter<IntegralBeans,BaseViewHolder>{
    ClickableSpan clickableSpan=new ClickableSpan() {
        @Override
        public void onClick(View widget) {

        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // The colour comes from the application context, so MyApplication.appContext must be
            // set before this span is drawn.
            ds.setColor(MyApplication.appContext.getResources().getColor(R.color.colorPrimary));
            ds.setUnderlineText(true);
        }
    };
    public IntegralListAdapter(List<IntegralBeans> mIntegralBeans){
        super(R.layout.item_integral,mIntegralBeans);
    }
    @Override
    protected void convert(BaseViewHolder helper, IntegralBeans item) {
        helper.setText(R.id.text_type,item.getType());
        helper.setText(R.id.text_time,item.getTime());
        helper.setText(R.id.text_score,"+"+item.getScore());
    }
}
