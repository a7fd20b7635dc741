/*
 * Shows responsibility units as rows holding a department name and a selection icon driven by each
 * entry's check flag. No click handling is attached here, so toggling check and refreshing the
 * list is left to the code that owns the adapter.
 */
package com.alviria.spms.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alviria.spms.R;
import com.alviria.spms.entity.ResponsibilityUnitResponse;

import java.util.List;

/**
 * 功能：责任单位 巡检人适配器
 * ****************************************
 */

public class ResponsibilityUnitAdapter extends RecyclerViewBaseAdapter<ResponsibilityUnitResponse, ResponsibilityUnitAdapter.ViewHolder> {

    public ResponsibilityUnitAdapter(Context mContext, List<ResponsibilityUnitResponse> data) {
        super(mContext, data);
    }

    @Override
    public ResponsibilityUnitAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Holders are returned without any item listener, unlike the other adapters here, so taps
        // on rows do nothing through this adapter.
        return new ResponsibilityUnitAdapter.ViewHolder(mInflater.inflate(R.layout.adapter_responsibility_unit_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ResponsibilityUnitResponse bean = data.get(position);
        TextView quDate = (TextView) holder.getView(R.id.tv_responsibility_unit);
        quDate.setText(bean.getDpName());
        ImageView left = (ImageView) holder.getView(R.id.iv_responsibility_unit_status);
        // The selection is reapplied on every bind, so a recycled row always reflects the current
        // entry's flag.
        left.setSelected(bean.isCheck());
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
