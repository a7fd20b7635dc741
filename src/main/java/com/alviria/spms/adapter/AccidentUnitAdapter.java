/*
 * Lists responsibility units, each row showing the unit's name and a status icon whose selected
 * state follows the item's check flag. A row click reports the holder's adapter position at tap
 * time through the base adapter's item listener. The adapter never changes the check flag itself,
 * so the icon updates only after the data changes and the row is bound again.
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

public class AccidentUnitAdapter extends RecyclerViewBaseAdapter<ResponsibilityUnitResponse, AccidentUnitAdapter.ViewHolder> {


    public AccidentUnitAdapter(Context context, List<ResponsibilityUnitResponse> data) {
        super(context, data);
    }

    @Override
    public AccidentUnitAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ViewHolder viewHolder = new ViewHolder(mInflater.inflate(R.layout.adapter_responsibility_unit_item, parent, false));
        // The listener is attached only if it was set before the holder was created; holders made
        // earlier stay unclickable.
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
        ResponsibilityUnitResponse resultBean = data.get(position);
        TextView countNumber = holder.getView(R.id.tv_responsibility_unit);
        countNumber.setText(resultBean.getDpName());
        ImageView image = holder.getView(R.id.iv_responsibility_unit_status);
        // setSelected switches the icon's drawable state, so the layout's selector decides how
        // checked and unchecked look.
        image.setSelected(resultBean.isCheck());

    }

    @Override
    public int getItemCount() {
        // The count is just the data rows, with no extra slots.
        return super.getItemCount();
    }

    static class ViewHolder extends RecyclerViewBaseViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
