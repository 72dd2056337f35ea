/*
 * Binds each AffairsBeans to an item_affairs row showing view count, title, content and time, and
 * hands a tap on the row to the AffUpDate callback given by the host. The type and name strings
 * are only stored at construction.
 */
package com.yt.partybuilding.adapter;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yt.partybuilding.R;
import com.yt.partybuilding.beans.AffairsBeans;
import com.yt.partybuilding.main.MyApplication;
import com.yt.partybuilding.utils.ToastUtils;

import java.util.List;

/**
 * 待办事项适配器
 */

public class AffairsListAdapter extends BaseQuickAdapter<AffairsBeans, BaseViewHolder> {

    private Context mContext;
    /**
     * Receives the tapped item; it is called with no null check, so the constructor must get a
     * non-null callback.
     */
    private AffUpDate mAffUpDate;

    private String type;

    private String name;

    /**
     * Shows a fixed toast when clicked and draws its text in colorPrimary with an underline, using
     * the application context rather than the adapter's.
     */
    ClickableSpan clickableSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            ToastUtils.show(MyApplication.appContext, "事件触发了 landscapes and nedes");
        }


        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(MyApplication.appContext.getResources().getColor(R.color.colorPrimary));
            ds.setUnderlineText(true);
        }
    };


    public AffairsListAdapter(Context context, List<AffairsBeans> mAffairsList, String mType, String typeNme, AffUpDate affUpDate) {
        super(R.layout.item_affairs, mAffairsList);
        this.mContext = context;
        this.type = mType;
        this.name = typeNme;
        this.mAffUpDate = affUpDate;
    }

    @Override
    protected void convert(BaseViewHolder helper, final AffairsBeans item) {

        // The shared layout has two sections; this adapter always shows the work section, and sets
        // both on every bind because rows are recycled.
        helper.getView(R.id.linear_life).setVisibility(View.GONE);
        helper.getView(R.id.linear_work).setVisibility(View.VISIBLE);

        // A count of 12 is shown as "12次浏览".
        helper.setText(R.id.text_frequency, item.getCount() + "次浏览");
        helper.setText(R.id.text_title, item.getTitle());
        helper.setText(R.id.text_content, item.getContent());
        helper.setText(R.id.text_time, item.getTime());

        helper.getView(R.id.linear_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAffUpDate.getLocation(item);
            }
        });

    }


    /**
     * Implemented by the host; getLocation receives the bean of the tapped row.
     */
    public interface AffUpDate {
        public void getLocation(AffairsBeans affairs);
    }


}
