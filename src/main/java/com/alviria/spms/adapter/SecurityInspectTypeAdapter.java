/*
 * Lists inspection template categories, one row per template name, and reports taps to the base
 * adapter's item listener with the holder's current position.
 */
package com.alviria.spms.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.alviria.spms.R;
import com.alviria.spms.entity.TemplateResponse;

import java.util.List;

/**
 * 功能：安全阀巡检 类别 检查项类别
 * ****************************************
 */

public class SecurityInspectTypeAdapter extends RecyclerViewBaseAdapter<TemplateResponse.MSGBODYBean.ResultBean, SecurityInspectTypeAdapter.ViewHolder> {
    public SecurityInspectTypeAdapter(Context context, List<TemplateResponse.MSGBODYBean.ResultBean> data) {
        super(context, data);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        final ViewHolder viewHolder = new ViewHolder(mInflater.inflate(R.layout.adapter_security_type_item, parent, false));
        // The constructor takes no listener, so taps are wired only when the listener is already
        // set before holders are created.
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
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // With an empty prefix, the three-argument setText shows the template name as is, or blank
        // text when the name is null or empty.
        String defText = "";
        holder.setText(R.id.tv_security_type_item, defText, data.get(position).getTemplateName());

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
