/*
 * Shows one row per work-handling entry with its planned finish date and a nested four-column grid
 * of that entry's photos, driven by SonImageAdapter. Taps on the nested add-picture cell are
 * forwarded as the outer row position plus the inner cell index, so the caller knows which entry
 * gets the photo. Each bind builds a fresh grid layout manager and a fresh nested adapter for the
 * row.
 */
package com.alviria.spms.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alviria.spms.R;
import com.alviria.spms.entity.WorkHandlerResponse;

import java.util.List;

public class WorkHandlerAdapter extends RecyclerView.Adapter<WorkHandlerAdapter.ViewHolder> {
    private Context context;
    private List<WorkHandlerResponse.MSGBODYBean.ResultBean.ListBean> list;
    private OnSonClickListener onSonClickListener;

    public WorkHandlerAdapter(Context context, List<WorkHandlerResponse.MSGBODYBean.ResultBean.ListBean> list, OnSonClickListener onSonClickListener) {
        this.context = context;
        this.list = list;
        this.onSonClickListener = onSonClickListener;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_work_handler_item, parent, false));
    }

    /**
     * Holds only the nested adapter created by the most recent bind. Each row's grid keeps its own
     * adapter through setAdapter.
     */
    private SonImageAdapter sonImageAdapter;

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        WorkHandlerResponse.MSGBODYBean.ResultBean.ListBean bean = list.get(position);
        holder.textView.setText("计划完成日期 " + bean.getPlanFinishDate());
        // Four columns fit the at most three photos plus the add cell in one grid row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        holder.recyclerView.setLayoutManager(gridLayoutManager);
        if (sonImageAdapter != null)
            sonImageAdapter = null;
        sonImageAdapter = new SonImageAdapter(context, bean.getPhotos(), new SonImageAdapter.OnSonClickListener() {
            @Override
            public void onSonClick(int index) {
                // The outer position is captured when the row is bound. The index is the nested
                // cell's position, which for the add cell equals that entry's photo count.
                if (onSonClickListener != null)
                    onSonClickListener.onSonClick(position, index);
            }
        });
        holder.recyclerView.setAdapter(sonImageAdapter);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;
        TextView textView;

        public ViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.tv_son_complete_date);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.son_imageView_recyclerView);
        }
    }

    public interface OnSonClickListener {
        void onSonClick(int position, int index);
    }
}
