/*
 * Binds recent work assignments to rows of labelled fields: name, urgency, type, description and
 * creation time. The row background is switched to #ffc5b8 when the item's warning is "danger".
 * Click and long-click handlers from the base adapter are attached when each holder is created,
 * and they report the position current at click time.
 */
package com.alviria.spms.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alviria.spms.R;
import com.alviria.spms.entity.LatelyWorkResponse;

import java.util.List;

public class LatelyWorkAdapter extends RecyclerViewBaseAdapter<LatelyWorkResponse.MSGBODYBean.ResultBean, LatelyWorkAdapter.ViewHolder> {
    public LatelyWorkAdapter(Context context, List<LatelyWorkResponse.MSGBODYBean.ResultBean> data) {
        super(context, data);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = new ViewHolder(mInflater.inflate(R.layout.adapter_lately_work_item, parent, false));

        // Listeners set after a holder exists are not attached to it, because this check runs only
        // when a holder is created.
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
                    // Consumes the long press, so no click follows it.
                    return true;
                }
            });
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        LatelyWorkResponse.MSGBODYBean.ResultBean item = data.get(position);
        // Each call passes a fixed label and the field value separately to the holder.
        holder.setText(R.id.tv_item_work_name, "工作名称  ", item.getWaName());
        holder.setText(R.id.tv_item_urgent_degree, "紧急程度  ", item.getWaUrgencyName());
        holder.setText(R.id.tv_item_work_type, "工作类型  ", item.getWaTypeName());
        holder.setText(R.id.tv_item_work_describe, "工作描述与要求  ", item.getWorkDesc());
        holder.setText(R.id.tv_item_create_time, "创建时间  ", item.getDateArrangementStr());

        // 等待执行
        LinearLayout llWaitHandler = (LinearLayout) holder.getView(R.id.ll_work_wait_handler);
        // Every branch sets a colour, so a recycled row that had the warning colour is reset. Only
        // the exact value "danger" changes it; for example, "warn", null or empty stays #ffffff.
        if(TextUtils.isEmpty(item.getWarning())){
            llWaitHandler.setBackgroundColor(Color.parseColor("#ffffff"));
        }else if(TextUtils.equals("danger", item.getWarning())){
            llWaitHandler.setBackgroundColor(Color.parseColor("#ffc5b8"));
        }else {
            llWaitHandler.setBackgroundColor(Color.parseColor("#ffffff"));
        }
    }

    @Override
    public int getItemCount() {
        // No extra rows beyond the base adapter's count.
        return super.getItemCount();
    }

    static class ViewHolder extends RecyclerViewBaseViewHolder {
        public ViewHolder(View view) {
            super(view);
        }
    }
}
