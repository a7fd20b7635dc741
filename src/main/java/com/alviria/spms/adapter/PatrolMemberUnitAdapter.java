/*
 * Lists responsibility units by name, with a selected state on each row's status icon taken from
 * the unit's check flag.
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

public class PatrolMemberUnitAdapter extends RecyclerViewBaseAdapter<ResponsibilityUnitResponse, PatrolMemberUnitAdapter.ViewHolder> {
    public PatrolMemberUnitAdapter(Context context, List<ResponsibilityUnitResponse> data) {
        super(context, data);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final ViewHolder viewHolder = new ViewHolder(mInflater.inflate(R.layout.adapter_responsibility_unit_item, parent, false));
        // Row clicks reach the item click listener only if it was set before this holder was
        // created. The position is read at click time.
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
    public void onBindViewHolder(ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        ResponsibilityUnitResponse responsibilityUnitResponse = data.get(position);
        TextView tv_responsibility_unit = holder.getView(R.id.tv_responsibility_unit);
        tv_responsibility_unit.setText(responsibilityUnitResponse.getDpName());
        ImageView iv_responsibility_unit_status = holder.getView(R.id.iv_responsibility_unit_status);
        // The icon shows the selection held in the bean, so the caller changes isCheck and rebinds
        // to update it.
        iv_responsibility_unit_status.setSelected(responsibilityUnitResponse.isCheck());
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
