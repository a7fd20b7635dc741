/*
 * Lists inspection records by record number, with a status icon selected when the record's check
 * flag is set. Holder creation wires an optional row click that reports the adapter position at
 * tap time. Binding only reads each bean, so a change in selection shows after the data is updated
 * and the adapter refreshed.
 */
package com.alviria.spms.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alviria.spms.R;
import com.alviria.spms.entity.CheckNumberResponse;

import java.util.List;

public class CheckNumberAdapter extends RecyclerViewBaseAdapter<CheckNumberResponse.MSGBODYBean.ResultBean, CheckNumberAdapter.ViewHolder> {

    public CheckNumberAdapter(Context context, List<CheckNumberResponse.MSGBODYBean.ResultBean> data) {
        super(context, data);
    }

    @Override
    public CheckNumberAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ViewHolder viewHolder = new ViewHolder(mInflater.inflate(R.layout.adapter_check_number_item, parent, false));
        // The click listener is attached only when it is present at holder creation; a listener
        // assigned later misses holders that already exist.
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
        CheckNumberResponse.MSGBODYBean.ResultBean resultBean = data.get(position);
        TextView countNumber = holder.getView(R.id.tv_check_number);
        // The row text is the record number taken straight from the bean.
        countNumber.setText(resultBean.getInspectRecordNo());
        ImageView image = holder.getView(R.id.iv_check_number_status);
        // The icon's selected state mirrors isCheck, so the selector drawable shows the choice.
        image.setSelected(resultBean.isCheck());
    }

    @Override
    public int getItemCount() {
        // The row count equals the base data count.
        return super.getItemCount();
    }


    static class ViewHolder extends RecyclerViewBaseViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
