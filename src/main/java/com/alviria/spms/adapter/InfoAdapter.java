/*
 * Binds notification messages to rows that show a title, the sender and date, a type label with an
 * icon chosen from the message's modal code, and an unread marker. Click and long-click listeners
 * come from the base adapter and are attached when each holder is created.
 */
package com.alviria.spms.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alviria.spms.R;
import com.alviria.spms.entity.InfoResponse;

import java.util.List;

public class InfoAdapter extends RecyclerViewBaseAdapter<InfoResponse.MSGBODYBean.ResultBean, InfoAdapter.ViewHolder> {
    public InfoAdapter(Context context, List<InfoResponse.MSGBODYBean.ResultBean> data) {
        super(context, data);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = new ViewHolder(mInflater.inflate(R.layout.adapter_info_item, parent, false));

        // Checked only when a holder is created, so only holders created after a listener is set
        // get a handler.
        if (onItemClickListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position at click time rather than the bound one, since rows may
                    // have moved after binding.
                    onItemClickListener.onItemClick(viewHolder.getAdapterPosition());
                }
            });
        }
        if (onItemLongClickListener != null) {
            viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    onItemLongClickListener.onItemLongClick(viewHolder.getAdapterPosition());
                    // Returning true consumes the long press, so no click is delivered after it.
                    return true;
                }
            });
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        // With a null sender, the sender and its trailing space are left out; for example, sender
        // A and date D give "A D", while no sender gives just "D".
        InfoResponse.MSGBODYBean.ResultBean item = data.get(position);
        // 消息标题
        holder.setText(R.id.tv_info_name, "", item.getTitle());
        // 发布人与时间
        holder.setText(R.id.tv_info_notify_person_date, (item.getCreatePersonName() == null ? "" : item.getCreatePersonName() + " ") + item.getCreateDate());
        // 消息类型
        TextView typeView = (TextView) holder.getView(R.id.tv_info_type);
        // 根据不同类型设置消息类型文字与图片
        ImageView iconView = (ImageView) holder.getView(R.id.iv_notify_message_icon);
        String modal = item.getModal();
        // Because the literal comes first, a null modal is accepted; null or unknown codes reach
        // the last branch, which shows the generic icon and clears the label so a recycled row
        // keeps no old type.
        if ("work".equals(modal)) {
            Glide.with(context).load(R.drawable.work).into(iconView);
            typeView.setText("工作布置");
        }else if ("accident".equals(modal)) {
            Glide.with(context).load(R.drawable.accident).into(iconView);
            typeView.setText("事故快报");
        } else if("inspect".equals(modal)) {
            Glide.with(context).load(R.drawable.inspect).into(iconView);
            typeView.setText("隐患排查");
        } else if("improve".equals(modal)) {
            // The improve code reuses the inspect icon; only the label text differs.
            Glide.with(context).load(R.drawable.inspect).into(iconView);
            typeView.setText("隐患整改");
        } else if("exercise".equals(modal)) {
            Glide.with(context).load(R.drawable.exercise).into(iconView);
            typeView.setText("预案演练");
        } else if("education".equals(modal)) {
            Glide.with(context).load(R.drawable.teach).into(iconView);
            typeView.setText("教育培训");
        } else {
            Glide.with(context).load(R.drawable.info).into(iconView);
            typeView.setText("");
        }

        // Shown only for the exact status NOT_READ; any other value, including null, hides it.
        TextView isReadView = (TextView) holder.getView(R.id.tv_msg_isRead);
        // 是否已读 NOT_READ为未读
        if("NOT_READ".equals(item.getReadStatus())) {
            isReadView.setVisibility(View.VISIBLE);
        } else {
            isReadView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Same count as the base adapter; this list has no extra tile.
        return super.getItemCount();
    }

    static class ViewHolder extends RecyclerViewBaseViewHolder {
        public ViewHolder(View view) {
            super(view);
        }
    }
}
