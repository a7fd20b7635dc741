/*
 * Binds rectification records from a RectifyListResponse into list rows. Each row shows the record
 * number plus labelled factor, location and deadline fields, and the row background is tinted when
 * the record's warning equals "danger". Click and long-click listeners come from the base adapter.
 * They are attached once per view holder when it is created, and they report the holder's current
 * adapter position rather than the position it was bound at.
 */
package com.alviria.spms.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alviria.spms.R;
import com.alviria.spms.entity.RectifyListResponse;

import java.util.List;

public class RectifyListAdapter extends RecyclerViewBaseAdapter<RectifyListResponse.MSGBODYBean.ResultBean, RectifyListAdapter.ViewHolder> {
    public RectifyListAdapter(Context context, List<RectifyListResponse.MSGBODYBean.ResultBean> data, OnViewClickListener onItemClickListener) {
        super(context, data, onItemClickListener);
    }

    @Override
    public RectifyListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        final RectifyListAdapter.ViewHolder viewHolder = new RectifyListAdapter.ViewHolder(mInflater.inflate(R.layout.adapter_rectify_item, parent, false));
        // Listeners are checked only when a holder is created, so a listener set after rows exist
        // does not reach holders that were already built.
        if (onItemClickListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read at click time, so the reported index follows the
                    // item after inserts or moves; it can be NO_POSITION (-1) while a layout is
                    // pending.
                    onItemClickListener.onItemClick(viewHolder.getAdapterPosition());
                }
            });
        }
        if (onItemLongClickListener != null) {
            viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    onItemLongClickListener.onItemLongClick(viewHolder.getAdapterPosition());
                    // Returning true consumes the long press, so the normal click does not also
                    // fire.
                    return true;
                }
            });
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        RectifyListResponse.MSGBODYBean.ResultBean bean = data.get(position);
        LinearLayout ll_wait_rectify = (LinearLayout) holder.getView(R.id.ll_wait_rectify);
        // Only the exact, case-sensitive value "danger" gets the tinted background. Null, empty or
        // any other warning falls through to white, which also clears the tint from a recycled
        // row.
        if (!TextUtils.isEmpty(bean.getWarning()) && TextUtils.equals("danger", bean.getWarning())) {
            ll_wait_rectify.setBackgroundColor(Color.parseColor("#ffc5b8"));
        } else {
            ll_wait_rectify.setBackgroundColor(Color.parseColor("#ffffff"));
        }

        // Each field uses the holder's three-argument setText, so an empty value leaves only the
        // label prefix. The record number has an empty prefix, so it shows blank when missing.
        holder.setText(R.id.tv_item_rectify_rectification_odd_number, "", bean.getInspectRecordNo());
        holder.setText(R.id.tv_item_rectify_rectification_describe, "隐患因素  ", bean.getDisqualifyFactor());
        holder.setText(R.id.tv_item_rectify_rectification_location, "隐患位置  ", bean.getLocation());
        holder.setText(R.id.tv_item_rectify_rectification_term, "整改期限  ", bean.getImproveDate());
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
