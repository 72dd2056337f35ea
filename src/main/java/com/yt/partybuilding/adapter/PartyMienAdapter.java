/*
 * Lists PartyMienBeans by name in item_party_mien rows; a tap on a row opens
 * PartyMiendetilsActivity with that item's id and name.
 */
package com.yt.partybuilding.adapter;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yt.partybuilding.R;
import com.yt.partybuilding.activity.PartyMiendetilsActivity;
import com.yt.partybuilding.beans.PartyMienBeans;
import com.yt.partybuilding.main.MyApplication;

import java.util.List;

public class PartyMienAdapter extends BaseQuickAdapter<PartyMienBeans, BaseViewHolder> {
    public PartyMienAdapter(List<PartyMienBeans> mPartyMienBeans) {
        super(R.layout.item_party_mien, mPartyMienBeans);
    }


    @Override
    protected void convert(BaseViewHolder helper, final PartyMienBeans item) {
        helper.setText(R.id.text_name, item.getName());

        helper.getView(R.id.linear_street).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mContext is the field inherited from BaseQuickAdapter, because this adapter's
                // constructor takes no context.
                Intent intent = new Intent(mContext, PartyMiendetilsActivity.class);
                // The id goes under "did" and the name under "name", and these two extras are all
                // the detail screen receives from here.
                intent.putExtra("did", item.getId());
                intent.putExtra("name", item.getName());
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * The span style draws link text in colorPrimary with an underline, reading the color through
     * the application context; a click on it does nothing.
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
