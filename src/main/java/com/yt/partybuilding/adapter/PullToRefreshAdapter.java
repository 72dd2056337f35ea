/*
 * Renders MessageBean notices in item_message rows: time, title, content, an unread marker and an
 * icon chosen by type, with taps routed by affiche type. Types 1 and 3 open detail activities
 * directly. Type 2 is handed back to the host through the MessageUpdata callback given at
 * construction, so the owning Activity decides what happens next.
 */
package com.yt.partybuilding.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yt.partybuilding.R;
import com.yt.partybuilding.activity.CommunityDetailActivity;
import com.yt.partybuilding.activity.MessageDetailActivity;
import com.yt.partybuilding.beans.MessageBean;

import java.util.List;

public class PullToRefreshAdapter extends BaseQuickAdapter<MessageBean, BaseViewHolder> {
    private Activity mContext;
    /**
     * Called without a null check when a type 2 row is tapped.
     */
    private MessageUpdata mMessageUpdata;

    public PullToRefreshAdapter(Activity context, List<MessageBean> messageList, MessageUpdata updata) {
        super(R.layout.item_message, messageList);
        mContext = context;
        mMessageUpdata = updata;
    }

    @Override
    protected void convert(BaseViewHolder helper, final MessageBean item) {
        String time = item.getAffiche_time();
        if (!TextUtils.isEmpty(time)) {
            // Needs at least 16 characters; for a yyyy-MM-dd HH:mm:ss time, characters 11 to 15
            // give HH:mm. An empty or null time skips the hour text.
            String strHour = time.substring(11, 16);
            helper.setText(R.id.tv_hour, strHour);
        }
        helper.setText(R.id.tv_title, item.getAffiche_title());
        helper.setText(R.id.tv_content, item.getAffiche_content());

        ImageView img = helper.getView(R.id.im_status);

        String status = item.getAffiche_status();//目前状态（0已读 1未读）

        // Only "1" shows the marker; "0", null or any other value hides it.
        if ("1".equals(status)) {
            img.setVisibility(View.VISIBLE);
        } else {
            img.setVisibility(View.GONE);
        }

        ImageView imageView = helper.getView(R.id.im_picture);
        // Types 1, 2 and 3 each set their own icon, and any other type sets none here.
        if ("1".equals(item.getAffiche_type())) {
            imageView.setImageResource(R.mipmap.ic_gong);
        } else if ("2".equals(item.getAffiche_type())) {
            imageView.setImageResource(R.mipmap.ic_san);
        } else if ("3".equals(item.getAffiche_type())) {
            imageView.setImageResource(R.mipmap.ic_comm);
        }

        helper.getView(R.id.relative_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //通告
                if ("1".equals(item.getAffiche_type())) {
                    Intent intent = new Intent(mContext, MessageDetailActivity.class);
                    intent.putExtra("name_id", item.getName_id());
                    intent.putExtra("afficheId", item.getAffiche_id());
                    mContext.startActivity(intent);
                    //三会
                } else if ("2".equals(item.getAffiche_type())) {
                    // The whole bean goes to the host, which handles the rest of this case.
                    mMessageUpdata.getLocation(item);
                    //任务交社区
                } else if ("3".equals(item.getAffiche_type())) {
                    Intent intent = new Intent(mContext, CommunityDetailActivity.class);
                    // The community detail screen gets affiche_did as its tid, together with
                    // name_id.
                    intent.putExtra("tid", item.getAffiche_did());
                    intent.putExtra("name_id", item.getName_id());
                    mContext.startActivity(intent);
                }
            }
        });
    }

    /**
     * A callback the host implements to handle taps on type 2 rows.
     */
    public interface MessageUpdata {
        void getLocation(MessageBean bean);
    }
}
