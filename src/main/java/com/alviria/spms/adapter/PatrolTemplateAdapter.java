/*
 * Lists patrol templates by name, with a selected state on each row's icon taken from the
 * template's check flag, and passes row clicks to the item click listener.
 */
package com.alviria.spms.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alviria.spms.R;
import com.alviria.spms.entity.TemplateResponse;

import java.util.List;

public class PatrolTemplateAdapter extends RecyclerViewBaseAdapter<TemplateResponse.MSGBODYBean.ResultBean, PatrolTemplateAdapter.ViewHolder> {
    public PatrolTemplateAdapter(Context context, List<TemplateResponse.MSGBODYBean.ResultBean> data) {
        super(context, data);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final ViewHolder viewHolder = new ViewHolder(mInflater.inflate(R.layout.adapter_patro_template_item, parent, false));
        // Row clicks are wired only if the listener was set before holder creation. The position
        // passed is read when the click happens.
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
        TemplateResponse.MSGBODYBean.ResultBean bean = data.get(position);
        TextView tv_choice_template = holder.getView(R.id.tv_choice_template);
        tv_choice_template.setText(bean.getTemplateName());
        ImageView iv_choice_template = holder.getView(R.id.iv_choice_template);
        // The selection is held in the bean, so the caller updates isCheck and rebinds to move the
        // mark.
        iv_choice_template.setSelected(bean.isCheck());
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
