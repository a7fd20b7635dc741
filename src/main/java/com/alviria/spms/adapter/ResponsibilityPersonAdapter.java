/*
 * Lists candidate responsible people grouped by the first letter of each entry's letters field. It
 * shows a letter header on the first row of each group, a star after a leader's name, and a
 * selection mark taken from each bean's check flag. Grouping compares a row's section, the char
 * code of its upper-cased first letter, with the first index holding that section, so headers come
 * out right only when entries sharing a letter are adjacent. updateList swaps in a new list and
 * redraws every row.
 */
package com.alviria.spms.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alviria.spms.R;
import com.alviria.spms.entity.PatrolMemberChoiceResponse;

import java.util.List;

/**
 * 功能：责任人 适配器
 * ****************************************
 */

public class ResponsibilityPersonAdapter extends RecyclerViewBaseAdapter<PatrolMemberChoiceResponse.MSGBODYBean.ResultBean, ResponsibilityPersonAdapter.ViewHolder> {

    public ResponsibilityPersonAdapter(Context context, List<PatrolMemberChoiceResponse.MSGBODYBean.ResultBean> data) {
        super(context, data);
    }

    @Override
    public ResponsibilityPersonAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        final ResponsibilityPersonAdapter.ViewHolder viewHolder = new ResponsibilityPersonAdapter.ViewHolder(mInflater.inflate(R.layout.adapter_responsibility_person_item, parent, false));
        // This constructor receives no listener, so a click handler is attached only if the base
        // adapter's listener is already set when the holder is created.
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
        int section = getSectionForPosition(position);
        PatrolMemberChoiceResponse.MSGBODYBean.ResultBean bean = data.get(position);
        TextView tag = (TextView) holder.getView(R.id.tv_responsibility_tag);
        // A header shows only on the first row of its letter. E.g. letters b, B, c give sections
        // 66, 66, 67, and the first index for 66 is 0, so rows 0 and 2 get headers. Each bind
        // scans from the start of the list.
        if (position == getPositionForSection(section)) {
            tag.setVisibility(View.VISIBLE);
            tag.setText(bean.getLetters());
        } else {
            tag.setVisibility(View.GONE);
        }
        TextView person = (TextView) holder.getView(R.id.tv_responsibility_person);
        // isLeader is compared as the string "true"; any other value, including null, shows the
        // plain name.
        if ("true".equals(bean.getIsLeader())) {
            person.setText(bean.getUserName() + "*");
        } else {
            person.setText(bean.getUserName());
        }
        ImageView select = (ImageView) holder.getView(R.id.iv_responsibility_status);
        // The selected state is reset on every bind, so a recycled row never keeps another
        // person's mark.
        select.setSelected(bean.isCheck());
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    public void updateList(List<PatrolMemberChoiceResponse.MSGBODYBean.ResultBean> list) {
        // The adapter keeps the passed list itself, so later changes the caller makes to that list
        // show up on the next redraw.
        data = list;
        notifyDataSetChanged();
    }

    /**
     * The section is the char value of the upper-cased first letter. getLetters must be non-empty, or
     * charAt(0) throws.
     */
    public int getSectionForPosition(int position) {
        return data.get(position).getLetters().toUpperCase().charAt(0);
    }

    public int getPositionForSection(int section) {
        // Returns the first index whose upper-cased first letter equals section, or -1 when none
        // matches; every entry's letters must be non-empty here as well.
        for (int i = 0; i < getItemCount(); i++) {
            String sortStr = data.get(i).getLetters().toUpperCase();
            char firstChar = sortStr.charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    static class ViewHolder extends RecyclerViewBaseViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
