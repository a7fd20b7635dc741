/*
 * Binds inspection records into list rows showing the record number, name, type, date and
 * description, and tints rows whose warning is danger. When a record's improve status is Improve,
 * the row shows a rectification button that opens the rectify screen with that record bundled as a
 * serializable extra. That button's listener is installed once per view and marked with a tag, so
 * rebinding a recycled view skips it. Taps on the whole row go to the base adapter's item click
 * listener with the current position.
 */
package com.alviria.spms.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alviria.spms.R;
import com.alviria.spms.activity.PatrolActivity;
import com.alviria.spms.activity.PatrolToRectifyActivity;
import com.alviria.spms.entity.PatrolHandlerListResponse;
import com.alviria.spms.util.ScreenManager;

import java.util.List;

public class PatrolAdapter extends RecyclerViewBaseAdapter<PatrolHandlerListResponse.MSGBODYBean.ResultBean, PatrolAdapter.ViewHolder> {

    /**
     * This is the host activity, used both as the context for the rectify intent and as the page
     * passed to ScreenManager.
     */
    private PatrolActivity activity;
    private final boolean mBoundWatcher = true;

    public PatrolAdapter(PatrolActivity activity, Context context, List<PatrolHandlerListResponse.MSGBODYBean.ResultBean> data) {
        super(context, data);
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ViewHolder viewHolder = new ViewHolder(mInflater.inflate(R.layout.adapter_patrol_item, parent, false));
        if (onItemClickListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, so it follows later inserts and removals.
                    onItemClickListener.onItemClick(viewHolder.getAdapterPosition());
                }
            });
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        PatrolHandlerListResponse.MSGBODYBean.ResultBean resultBean = data.get(position);
        // The middle argument is a label placed before each value; the record number is shown
        // without one.
        holder.setText(R.id.tv_item_patrol_odd_number, "", resultBean.getInspectRecordNo());
        holder.setText(R.id.tv_item_patrol_check_name, "检查名称  ", resultBean.getInspectName());
        holder.setText(R.id.tv_item_patrol_check_type, "检查类型  ", resultBean.getInspectTypeName());
        holder.setText(R.id.tv_item_patrol_check_time, "检查日期  ", resultBean.getInspectDate());
        holder.setText(R.id.tv_item_patrol_describe, "检查描述  ", resultBean.getInspectDescribe());

        LinearLayout ll_patrol_handler = (LinearLayout) holder.getView(R.id.ll_patrol_handler);
        // Only the exact warning danger gets the tinted background. Null, empty or any other value
        // sets white, which also clears a tint left on a recycled row.
        if (!TextUtils.isEmpty(resultBean.getWarning()) && TextUtils.equals("danger", resultBean.getWarning())) {
            ll_patrol_handler.setBackgroundColor(Color.parseColor("#ffc5b8"));
        } else {
            ll_patrol_handler.setBackgroundColor(Color.parseColor("#ffffff"));
        }

        //去整改
        LinearLayout ll_to_rectification = (LinearLayout) holder.getView(R.id.ll_to_rectification);
        if ("Improve".equals(resultBean.getImproveStatus())) {
            ll_to_rectification.setVisibility(View.VISIBLE);
            // The tag marks a view that already has its listener, so the bind ends here instead of
            // adding a second one. The kept listener still opens the right record because it looks
            // up the holder's position at click time.
            if (ll_to_rectification.getTag() != null && (boolean) ll_to_rectification.getTag()) {
                return;
            }

            ll_to_rectification.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, PatrolToRectifyActivity.class);
                    Bundle bundle = new Bundle();
                    // The record is stored under common_data and the bundle under common_bun;
                    // these keys are what the rectify screen receives.
                    bundle.putSerializable("common_data", data.get(holder.getAdapterPosition()));
                    intent.putExtra("common_bun", bundle);
                    ScreenManager.getScreenManager().startPage(activity, intent, true);
                }
            });
            // The tag is set only after the listener exists, so the early return above only
            // triggers for views that were already wired.
            ll_to_rectification.setTag(true);
        } else {
            // A hidden button keeps its tag and listener, so a later bind with Improve only has to
            // make it visible again.
            ll_to_rectification.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    static class ViewHolder extends RecyclerViewBaseViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
