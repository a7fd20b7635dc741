/*
 * Binds work records awaiting review to rows that show name, urgency, type, handling date,
 * arrangement date and a status name. Click and long-click handlers are attached when the holder
 * is created, but only if the matching base-class listeners are already set. Both handlers report
 * the holder's position at the moment of the event.
 */
package com.alviria.spms.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.alviria.spms.R;
import com.alviria.spms.entity.LatelyWorkResponse;

import java.util.List;

public class WorkExamineAdapter extends RecyclerViewBaseAdapter<LatelyWorkResponse.MSGBODYBean.ResultBean, WorkExamineAdapter.ViewHolder> {

    public WorkExamineAdapter(Context context, List<LatelyWorkResponse.MSGBODYBean.ResultBean> list) {
        super(context, list);

    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        final ViewHolder viewHolder = new ViewHolder(mInflater.inflate(R.layout.adapter_work_examine_item, parent, false));
        if (onItemClickListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(viewHolder.getAdapterPosition());
                }
            });
        }
        // This is checked only once per holder, so a long-click listener set after holders exist
        // reaches only rows created later.
        if (onItemLongClickListener != null) {
            viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    onItemLongClickListener.onItemLongClick(viewHolder.getAdapterPosition());
                    // Returning true consumes the long press, so the plain click handler does not
                    // also fire for it.
                    return true;
                }
            });
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        LatelyWorkResponse.MSGBODYBean.ResultBean bean = data.get(position);
        String status = bean.getStatusName();
        holder.setText(R.id.tv_item_create_time_examine, "工作名称  ", bean.getWaName());
        holder.setText(R.id.tv_item_urgent_degree_examine, "紧急程度  ", bean.getWaUrgencyName());
        holder.setText(R.id.tv_item_work_type_examine, "工作类型  ", bean.getWaTypeName());
        holder.setText(R.id.tv_item_work_handler_date_examine, "处理日期  ", bean.getFeedbackDateStr());
        holder.setText(R.id.tv_item_work_name_examine, "布置日期  ", bean.getDateArrangementStr());
        // The status is shown without a label, through the two-argument setText.
        holder.setText(R.id.tv_work_item_examine_status, status );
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
