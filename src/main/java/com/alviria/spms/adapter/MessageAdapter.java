/*
 * Binds notice records into list rows. Each row shows a name, a type label, a line with the
 * publisher and date, and an unread marker. A tap on a row is passed to the base adapter's item
 * click listener as the row's current adapter position.
 */
package com.alviria.spms.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alviria.spms.R;
import com.alviria.spms.entity.NoticeResponse;

import java.util.List;

public class MessageAdapter extends RecyclerViewBaseAdapter<NoticeResponse.MSGBODYBean.ResultBean, MessageAdapter.ViewHolder> {

    public MessageAdapter(Context context, List<NoticeResponse.MSGBODYBean.ResultBean> data) {
        super(context, data);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The click handler is attached only if onItemClickListener is already set when the holder
        // is created, so a listener set later does not reach holders that already exist.
        final ViewHolder viewHolder = new ViewHolder(mInflater.inflate(R.layout.adapter_message_item, parent, false));
        if (onItemClickListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the tap happens rather than captured at creation,
                    // so it stays correct after rows are inserted or removed.
                    onItemClickListener.onItemClick(viewHolder.getAdapterPosition());
                }
            });
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        NoticeResponse.MSGBODYBean.ResultBean resultBean = data.get(position);
        holder.setText(R.id.tv_message_name, resultBean.getName());
        if (!TextUtils.isEmpty(resultBean.getTypeName())) {
            holder.setText(R.id.tv_message_type, resultBean.getTypeName());
        } else {
            // A null or empty type name falls back to the fixed notice label, so a recycled row
            // never keeps the previous record's type.
            holder.setText(R.id.tv_message_type, "通知公告");
        }
        // A null publisher adds nothing, so the line is just the date; otherwise the name and date
        // are joined by one space, e.g. a publisher A and a date D give "A D".
        holder.setText(R.id.tv_message_notify_person_date, (resultBean.getPublisherName() == null ? "" : (resultBean.getPublisherName() + " ")) + resultBean.getPublishDate());

        TextView noticeIsRead = (TextView) holder.getView(R.id.tv_notice_isRead);
        //已读未读
        if ("NOT_READ".equals(resultBean.getReadStatus())) {
            // The marker is shown only when the status is exactly NOT_READ; any other value, null
            // included, hides it, which also clears a marker left on a recycled row.
            noticeIsRead.setVisibility(View.VISIBLE);
        } else {
            noticeIsRead.setVisibility(View.GONE);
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
