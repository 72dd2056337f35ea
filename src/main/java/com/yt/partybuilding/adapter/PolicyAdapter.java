/*
 * Binds Status entries into item_policy tiles that show content text and an image. The policy_type
 * given at construction is shared by all tiles and chooses which list screen a tap opens. Every
 * target receives the same extras: name, type, policy id and image path.
 */
package com.yt.partybuilding.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yt.partybuilding.okhttp.AppConfig;
import com.yt.partybuilding.R;
import com.yt.partybuilding.activity.AffairsListActivity;
import com.yt.partybuilding.activity.PartyAffairsActivity;
import com.yt.partybuilding.activity.PartyMembersActivity;
import com.yt.partybuilding.activity.PolicyListActivity;
import com.yt.partybuilding.beans.Status;
import com.yt.partybuilding.utils.GlidLoad;

import java.util.List;

public class PolicyAdapter extends BaseQuickAdapter<Status, BaseViewHolder> {
    private Context mContext;
    private String type;

    public PolicyAdapter(Context context, @Nullable List<Status> data, String policy_type) {
        super(R.layout.item_policy, data);
        mContext = context;
        type = policy_type;
    }

    @Override
    protected void convert(BaseViewHolder helper, final Status item) {
        helper.setText(R.id.tv_content, item.getContent());
        GlidLoad.SetImagView(mContext, AppConfig.BASE_URL + item.getImg(), helper.getView(R.id.im_policy));
        helper.getView(R.id.linear_policy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = null;
                // A type of "1" goes to PolicyListActivity and "2" to PartyAffairsActivity; any
                // other type goes to PartyMembersActivity when the content is exactly 在职党员进社区, and
                // to AffairsListActivity otherwise. Each branch assigns intent, so it is set
                // before the extras are added.
                if ("1".equals(type)) {
                    intent = new Intent(mContext, PolicyListActivity.class);
                } else if ("2".equals(type)) {
                    intent = new Intent(mContext, PartyAffairsActivity.class);
                } else {
                    if ("在职党员进社区".equals(item.getContent())) {
                        intent = new Intent(mContext, PartyMembersActivity.class);
                    } else {
                        intent = new Intent(mContext, AffairsListActivity.class);
                    }
                }
                intent.putExtra("name", item.getContent());
                intent.putExtra("type", type);
                intent.putExtra("policy_id", item.getTid());
                // The image is passed as the relative path, without the BASE_URL prefix used for
                // display.
                intent.putExtra("policy_img", item.getImg());
                mContext.startActivity(intent);
            }
        });
    }
}
