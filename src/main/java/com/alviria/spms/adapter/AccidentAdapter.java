/*
 * Shows accident records, one card per ResultBean, with labelled text for name, description, time,
 * place, grade and category. Click and long-click listeners from the base adapter are attached
 * when each holder is created. They report the holder's adapter position at tap time, not the
 * position it was bound at.
 */
package com.alviria.spms.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.alviria.spms.R;
import com.alviria.spms.entity.AccidentListResponse;

import java.util.List;

public class AccidentAdapter extends RecyclerViewBaseAdapter<AccidentListResponse.MSGBODYBean.ResultBean, AccidentAdapter.ViewHolder> {


    public AccidentAdapter(Context context, List<AccidentListResponse.MSGBODYBean.ResultBean> data) {
        super(context, data);
    }

    @Override
    public AccidentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ViewHolder viewHolder = new ViewHolder(mInflater.inflate(R.layout.adapter_accident_off_line_item, parent, false));
        // The listener field is checked when the holder is created, so a listener set after a
        // holder exists is never wired to that row.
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
                public boolean onLongClick(View v) {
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
        AccidentListResponse.MSGBODYBean.ResultBean resultBean = data.get(position);
        // Each field goes to the base holder's setText with a label that ends in two spaces,
        // followed by the value from the bean.
        holder.setText(R.id.tv_off_line_name, "事故名称  ", resultBean.getAccidentName());
        holder.setText(R.id.tv_off_line_describe, "事故描述  ", resultBean.getAccidentDesc());
        holder.setText(R.id.tv_off_line_report_time, "事故时间  ", resultBean.getOccurrenceTime());
        holder.setText(R.id.tv_off_line_accident_location, "事故位置  ", resultBean.getPlace());
        holder.setText(R.id.tv_off_line_accident_grade, "事故等级  ", resultBean.getAccidentGradeName());
        holder.setText(R.id.tv_off_line_accident_category, "事故类别  ", resultBean.getAccidentCategoryName());
    }

    @Override
    public int getItemCount() {
        // The row count is the base adapter's count, with no header or footer rows.
        return super.getItemCount();
    }

    static class ViewHolder extends RecyclerViewBaseViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

}
