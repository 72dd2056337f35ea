/*
 * Lists collected videos with thumbnail, name and date, and has an edit mode in which each row
 * shows a check image. setEditMode switches the mode and rebinds every row; in edit mode the check
 * image follows each bean's retweet flag, and tapping it reports the row position and backing list
 * to the OnItemClickListener. The adapter itself never sets that flag to true. A tap elsewhere on
 * the row opens VideoPlayActivity with the bean.
 */
package com.yt.partybuilding.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yt.partybuilding.okhttp.AppConfig;
import com.yt.partybuilding.R;
import com.yt.partybuilding.activity.VideoPlayActivity;
import com.yt.partybuilding.beans.BouqueClassBean;
import com.yt.partybuilding.utils.GlidLoad;

import java.util.ArrayList;
import java.util.List;

public class CollectAdapter extends BaseQuickAdapter<BouqueClassBean, BaseViewHolder> {

    private Context mContext;
    /**
     * 0 is the only non-edit value; any other mode passed to setEditMode counts as edit mode.
     */
    private static final int MYLIVE_MODE_CHECK = 0;
    int mEditMode = MYLIVE_MODE_CHECK;
    private OnItemClickListener mOnItemClickListener;
    private List<BouqueClassBean> collectList;
    List<BouqueClassBean> list = new ArrayList<>();

    public CollectAdapter(Context context, @Nullable List<BouqueClassBean> data) {
        super(R.layout.item_collect, data);
        this.mContext = context;
        // Holds the same list reference given to the base adapter, so the listener receives the
        // displayed data itself.
        this.collectList = data;
    }

    /**
     * Returns the constructor's list, or a new empty list kept in the field when that was null.
     */
    public List<BouqueClassBean> getMyLiveList() {
        if (collectList == null) {
            collectList = new ArrayList<>();
        }
        return collectList;
    }


    @Override
    protected void convert(final BaseViewHolder helper, final BouqueClassBean item) {

        GlidLoad.SetImagView(mContext, AppConfig.BASE_URL + item.getVideo_img(), helper
                .getView(R.id.im_pic));
        helper.setText(R.id.tv_name, item.getVideo_name());
        String hour = item.getVideo_indate().substring(0, 10);
        helper.setText(R.id.tv_hour, hour);

        //设置编辑模式

        ImageView mCheckBox = helper.getView(R.id.check_box);

        // Binding a row in non-edit mode clears its retweet flag, so leaving edit mode drops
        // selections as rows are rebound.
        if (mEditMode == MYLIVE_MODE_CHECK) {   //非编辑模式,默认是"未被选中"

            mCheckBox.setVisibility(View.GONE);
            mCheckBox.setImageResource(R.mipmap.ic_un_check);
            item.setRetweet(false);
        } else {  //编辑模式

            mCheckBox.setVisibility(View.VISIBLE);
            if (item.isRetweet()) {
                mCheckBox.setImageResource(R.mipmap.ic_item_check);
            } else {
                mCheckBox.setImageResource(R.mipmap.ic_un_check);
            }
        }

        mCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called with no null check: setOnItemClickListener must run before the check
                // image, visible only in edit mode, can be tapped.
                mOnItemClickListener.onItemClickListener(helper.getAdapterPosition(), collectList);
            }
        });


        helper.getView(R.id.relative_collect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mContext, VideoPlayActivity.class);
                intent.putExtra("mBouqueClassBean", item);
                mContext.startActivity(intent);
            }
        });

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setEditMode(int editMode) {
        mEditMode = editMode;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        public void onItemClickListener(int position, List<BouqueClassBean> list);
    }

}
