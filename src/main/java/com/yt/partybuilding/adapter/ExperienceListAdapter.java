/*
 * Binds ExperienceBeans to item_experience rows showing content, time and a source line built as
 * "来源：" plus the type. It also defines a ClickableSpan that draws its text in the app's
 * colorPrimary with an underline and does nothing on click.
 */
package com.yt.partybuilding.adapter;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yt.partybuilding.R;
import com.yt.partybuilding.beans.ExperienceBeans;
import com.yt.partybuilding.main.MyApplication;

import java.util.List;

public class ExperienceListAdapter extends BaseQuickAdapter<ExperienceBeans,BaseViewHolder>{
    ClickableSpan clickableSpan=new ClickableSpan() {
        @Override
        public void onClick(View widget) {

        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // The colour is read through MyApplication.appContext, so the span needs no Context of
            // its own, but that static must be set before the span is drawn.
            ds.setColor(MyApplication.appContext.getResources().getColor(R.color.colorPrimary));
            ds.setUnderlineText(true);
        }
    };
    public ExperienceListAdapter(List<ExperienceBeans> mExperienceBeans){
        super(R.layout.item_experience,mExperienceBeans);
    }
    @Override
    protected void convert(BaseViewHolder helper, ExperienceBeans item) {
        helper.setText(R.id.text_content,item.getContent());
        helper.setText(R.id.text_time,item.getTime());
        helper.setText(R.id.text_type,"来源："+item.getType());

    }
}
