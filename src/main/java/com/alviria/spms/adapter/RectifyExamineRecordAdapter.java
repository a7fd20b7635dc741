/*
 * Lists the improvement records from a rectify-examine details response, one row for each record.
 * Each row shows the person's name and the finish date through the base holder's setText. A row
 * click reports the holder's current position to onItemClickListener.
 */
package com.alviria.spms.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.alviria.spms.R;
import com.alviria.spms.entity.RectifyExamineDetailsResponse;

import java.util.List;

/**
 * Description：整改验收-查看审核记录列表数据适配器
 */
public class RectifyExamineRecordAdapter extends RecyclerViewBaseAdapter<RectifyExamineDetailsResponse.MSGBODYBean.ResultBean.ImproveRecordListBean, RectifyExamineRecordAdapter.ViewHolder> {

    /**
     * 构造函数
     *
     * @param context 当前上下文
     * @param list    数据源
     */
    public RectifyExamineRecordAdapter(Context context, List<RectifyExamineDetailsResponse.MSGBODYBean.ResultBean.ImproveRecordListBean> list) {
        super(context, list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //填充布局
        View view = mInflater.inflate(R.layout.adapter_rectify_record_list_item, parent, false);
        final ViewHolder viewHolder = new ViewHolder(view);
        // The listener is read when each holder is created, so a listener set after rows exist
        // never reaches those rows.
        if (onItemClickListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so it follows inserts and removals made
                    // since binding. During a pending layout change it can be
                    // RecyclerView.NO_POSITION.
                    onItemClickListener.onItemClick(viewHolder.getAdapterPosition());
                }
            });
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RectifyExamineRecordAdapter.ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        RectifyExamineDetailsResponse.MSGBODYBean.ResultBean.ImproveRecordListBean item = data.get(position);
        holder.setText(R.id.tv_rectify_record_name, "整改人 " + item.getImprovePersonName());
        // The label and the date go in as two arguments, so the base holder's setText overload
        // decides how they are joined.
        holder.setText(R.id.tv_rectify_record_date, "整改日期  ", item.getImproveFinishDate());
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    /**
     * Carries a fixed position and type to an OnViewClickListener; with a null listener a click
     * does nothing.
     */
    class ViewListener implements View.OnClickListener {
        int position, type;
        RecyclerViewBaseAdapter.OnViewClickListener onViewClickListener;

        public ViewListener(RecyclerViewBaseAdapter.OnViewClickListener onViewClickListener, int position, int type) {
            this.onViewClickListener = onViewClickListener;
            this.position = position;
            this.type = type;
        }

        @Override
        public void onClick(View v) {
            if (onViewClickListener != null) {
                onViewClickListener.onViewClick(position, type);
            }
        }
    }

    /**
     * 每一个子项布局的组成
     */
    static class ViewHolder extends RecyclerViewBaseViewHolder {

        public ViewHolder(View view) {
            // Views are reached by id through the base holder's setText, so no fields are kept.
            super(view);
        }
    }

}
