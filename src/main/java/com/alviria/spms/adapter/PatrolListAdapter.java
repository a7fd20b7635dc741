/*
 * Binds inspection records into list rows showing the record number, name, type, date and
 * description, and tints rows whose warning is danger. It uses the same row layout as the patrol
 * handler list and adds long-press support. Taps and long presses are forwarded to the base
 * adapter's listeners with the holder's current position.
 */
package com.alviria.spms.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alviria.spms.R;
import com.alviria.spms.entity.PatrolNewListResponse;

import java.util.List;

public class PatrolListAdapter extends RecyclerViewBaseAdapter<PatrolNewListResponse.MSGBODYBean.ResultBean, PatrolListAdapter.ViewHolder> {

    public PatrolListAdapter(Context context, List<PatrolNewListResponse.MSGBODYBean.ResultBean> data) {
        super(context, data);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ViewHolder viewHolder = new ViewHolder(mInflater.inflate(R.layout.adapter_patrol_item, parent, false));
        // Handlers are wired once per holder and only if the listener is already set on the
        // adapter. Each reads getAdapterPosition when the event happens, so the index follows
        // later inserts or removals.
        if (onItemClickListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(viewHolder.getAdapterPosition());
                }
            });
        }

        if (onItemLongClickListener != null) {
            viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    onItemLongClickListener.onItemLongClick(viewHolder.getAdapterPosition());
                    // Returning true consumes the long press, so no ordinary click follows it.
                    return true;
                }
            });
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        PatrolNewListResponse.MSGBODYBean.ResultBean resultBean = data.get(position);
        // The middle argument is a label placed before each value; the record number is shown
        // without one.
        holder.setText(R.id.tv_item_patrol_odd_number, "", resultBean.getInspectRecordNo());
        holder.setText(R.id.tv_item_patrol_check_name, "检查名称  ", resultBean.getInspectName());
        holder.setText(R.id.tv_item_patrol_check_type, "检查类型  ", resultBean.getInspectTypeName());
        holder.setText(R.id.tv_item_patrol_check_time, "检查日期  ", resultBean.getInspectDate());
        holder.setText(R.id.tv_item_patrol_describe, "检查描述  ", resultBean.getInspectDescribe());

        LinearLayout ll_patrol_handler = (LinearLayout) holder.getView(R.id.ll_patrol_handler);
        // Only the exact warning danger gets the tinted background. Every other value, null or
        // empty included, sets white, which also clears a tint left on a recycled row.
        if (!TextUtils.isEmpty(resultBean.getWarning()) && TextUtils.equals("danger", resultBean.getWarning())) {
            ll_patrol_handler.setBackgroundColor(Color.parseColor("#ffc5b8"));
        } else {
            ll_patrol_handler.setBackgroundColor(Color.parseColor("#ffffff"));
        }
    }

    @Override
    public int getItemCount() {
        // Only data rows are counted here, with no extra trailing item, so every position maps to
        // one entry in data.
        return super.getItemCount();
    }

    static class ViewHolder extends RecyclerViewBaseViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
