/*
 * Binds Status items into item_online rows: each row shows a year-month and a day taken from the
 * hour string, the title, an optional source line and an optional picture, and a tap on the row
 * opens WisdomDetailActivity. The type string given at construction is shared by every row. It
 * decides whether the source line appears, and it is forwarded to the detail screen along with the
 * item's tid.
 */
package com.yt.partybuilding.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yt.partybuilding.okhttp.AppConfig;
import com.yt.partybuilding.R;
import com.yt.partybuilding.activity.WisdomDetailActivity;
import com.yt.partybuilding.beans.Status;
import com.yt.partybuilding.utils.GlidLoad;

import java.util.List;

public class OnLineAdapter extends BaseQuickAdapter<Status, BaseViewHolder> {
    /**
     * Declared here, so it shadows the mContext field that BaseQuickAdapter has; every use in this
     * class reads this one.
     */
    private Context mContext;
    /**
     * The same list reference that is handed to the base class; only its size is read here, where
     * it is compared against the holder's adapter position.
     */
    private List<Status> totalList;
    /**
     * A value of "1" or "2" hides the source line, and any other value, null included, shows it
     * with a 来源 prefix; the value is also sent as the "type" extra.
     */
    private String type;

    public OnLineAdapter(Context context, List<Status> data, String mType) {
        super(R.layout.item_online, data);
        mContext = context;
        totalList=data;
        type=mType;
    }

    @Override
    protected void convert(BaseViewHolder helper, final Status item) {
        final int position = helper.getAdapterPosition();
        // getHour must have at least 10 characters, or substring throws, and a null hour throws as
        // well; for a yyyy-MM-dd... value, the first 7 characters are the year-month part.
        String hour = item.getHour().substring(0, 7);
        helper.setText(R.id.tv_hour, hour);


        String dataHour = item.getHour().substring(0, 10);
        // Takes characters 8 and 9 of the hour, which for yyyy-MM-dd is the day of the month, and
        // the label then appends 日.
        String data = dataHour.substring(dataHour.length() - 2, dataHour.length());
        helper.setText(R.id.tv_date, data+"日");
        helper.setText(R.id.tv_content, item.getContent());//标题

        String img=item.getImg();
        if("1".equals(type)){
            helper.getView(R.id.tv_source).setVisibility(View.GONE);
        }else if("2".equals(type)){
            helper.getView(R.id.tv_source).setVisibility(View.GONE);
        }else{
            helper.getView(R.id.tv_source).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_source, "来源：" + item.getSource());
        }
        View viewLine1 = helper.getView(R.id.view_line1);
        RelativeLayout relative_pic = helper.getView(R.id.relative_pic);
        View viewLine2 = helper.getView(R.id.view_line2);
        View viewLine3 = helper.getView(R.id.view_line3);
        viewLine1.setVisibility(View.VISIBLE);
        //设置加载图片及样式
        if(position==totalList.size()){
            if(TextUtils.isEmpty(img)){
                relative_pic.setVisibility(View.GONE);
                viewLine2.setVisibility(View.VISIBLE);
                viewLine3.setVisibility(View.GONE);
            }else{
                viewLine2.setVisibility(View.GONE);
                viewLine3.setVisibility(View.VISIBLE);
                relative_pic.setVisibility(View.VISIBLE);
                GlidLoad.SetImagView(mContext, AppConfig.BASE_URL + img, helper.getView(R.id.im_one));
            }
        }else{
            if(TextUtils.isEmpty(img)){
                relative_pic.setVisibility(View.GONE);
                viewLine2.setVisibility(View.VISIBLE);
                viewLine3.setVisibility(View.GONE);
            }else{
                viewLine2.setVisibility(View.GONE);
                viewLine3.setVisibility(View.VISIBLE);
                relative_pic.setVisibility(View.VISIBLE);
                GlidLoad.SetImagView(mContext, AppConfig.BASE_URL + img, helper.getView(R.id.im_one));
            }
        }
        helper.getView(R.id.relative_list).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WisdomDetailActivity.class);
                // The item's tid travels under the key "link".
                intent.putExtra("link", item.getTid());
                intent.putExtra("type", type);
                mContext.startActivity(intent);
            }
        });
    }

}
