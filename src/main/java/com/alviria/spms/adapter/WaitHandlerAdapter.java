/*
 * Binds recent-work result records to list rows that show name, urgency, type, description and
 * creation time, each value after a Chinese field label. Rows whose warning is "danger" get a
 * tinted background. Row clicks are forwarded by adapter position to the base class's item click
 * listener.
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

public class WaitHandlerAdapter extends RecyclerViewBaseAdapter<LatelyWorkResponse.MSGBODYBean.ResultBean, WaitHandlerAdapter.ViewHolder> {


    public WaitHandlerAdapter(Context context, List<LatelyWorkResponse.MSGBODYBean.ResultBean> list) {
        super(context, list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ViewHolder viewHolder = new ViewHolder(mInflater.inflate(R.layout.adapter_lately_work_item, parent, false));
        // The click handler is attached only if a listener is already set when holders are
        // created. It reads the position at click time, so it still matches after items move.
        if (onItemClickListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(viewHolder.getAdapterPosition());
                }
            });
        }
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(WaitHandlerAdapter.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        LatelyWorkResponse.MSGBODYBean.ResultBean resultBean = data.get(position);

        holder.setText(R.id.tv_item_work_name, "工作名称  ", resultBean.getWaName());
        holder.setText(R.id.tv_item_urgent_degree, "紧急程度  ", resultBean.getWaUrgencyName());
        holder.setText(R.id.tv_item_work_type, "工作类型  ", resultBean.getWaTypeName());
        holder.setText(R.id.tv_item_work_describe, "工作描述与要求  ", resultBean.getWorkDesc());
        holder.setText(R.id.tv_item_create_time, "创建时间  ", resultBean.getDateArrangementStr());

        LinearLayout linearLayout = (LinearLayout) holder.getView(R.id.ll_work_wait_handler);
        // Only the exact warning value "danger" gets the light red background. Anything else,
        // including null or empty, resets to white, which recycled rows need so they do not keep
        // the previous item's colour.
        if (!TextUtils.isEmpty(resultBean.getWarning()) && TextUtils.equals("danger", resultBean.getWarning())) {

            linearLayout.setBackgroundColor(Color.parseColor("#ffc5b8"));
        } else {
            linearLayout.setBackgroundColor(Color.parseColor("#ffffff"));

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
