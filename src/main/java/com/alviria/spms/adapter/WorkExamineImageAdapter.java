/*
 * Lists a work query's attached files by their original names, one row each. Row clicks are
 * forwarded by position to the base class's item click listener.
 */
package com.alviria.spms.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.alviria.spms.R;
import com.alviria.spms.entity.WorkQueryResponse;

import java.util.List;

public class WorkExamineImageAdapter extends RecyclerViewBaseAdapter<WorkQueryResponse.MSGBODYBean.ResultBean,WorkExamineImageAdapter.ViewHolder> {

    public WorkExamineImageAdapter(Context context, List<WorkQueryResponse.MSGBODYBean.ResultBean> list) {
        super(context, list);
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        final ViewHolder viewHolder = new ViewHolder(mInflater.inflate(R.layout.adapter_common_file_download_item, parent, false));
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
        // Only the file name is bound. Any action on the file depends on whoever handles the item
        // click.
        holder.setText(R.id.tv_file_name, data.get(position).getOriginalFileName());

    }

    @Override
    public long getItemId(int position) {
        // The item id is just the row index, so it is not tied to a particular file and changes
        // when rows shift.
        return position;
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
