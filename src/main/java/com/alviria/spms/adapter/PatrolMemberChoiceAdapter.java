/*
 * Shows a list of members to pick from, grouped under letter headers, with a marker on leaders and
 * a selected state on the check icon. Each row's section is the character code of the upper-cased
 * first letter of its letters field. A row shows the header only when it is the first row with
 * that code, so rows sharing a letter must sit next to each other in the list. updateList swaps in
 * a new list and redraws every row.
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

public class PatrolMemberChoiceAdapter extends RecyclerViewBaseAdapter<PatrolMemberChoiceResponse.MSGBODYBean.ResultBean, PatrolMemberChoiceAdapter.ViewHolder> {
    public PatrolMemberChoiceAdapter(Context context, List<PatrolMemberChoiceResponse.MSGBODYBean.ResultBean> data) {
        super(context, data);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final ViewHolder viewHolder = new ViewHolder(mInflater.inflate(R.layout.adapter_patro_member_choice_item, parent, false));
        // The click listener is attached only if onItemClickListener is already set when the
        // holder is created, so a listener set later has no effect on existing holders.
        if (onItemClickListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, not at bind time, so it stays correct
                    // after rows move.
                    onItemClickListener.onItemClick(viewHolder.getAdapterPosition());
                }
            });
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        final int section = getSectionForPosition(position);
        final PatrolMemberChoiceResponse.MSGBODYBean.ResultBean resultBean = data.get(position);
        TextView tv_member_tag = holder.getView(R.id.tv_member_tag);
        // Show the letter header only on the first item of each section
        if (position == getPositionForSection(section)) {
            tv_member_tag.setVisibility(View.VISIBLE);
            tv_member_tag.setText(resultBean.getLetters());
        } else {
            tv_member_tag.setVisibility(View.GONE);
        }
        TextView tv_choice_member = holder.getView(R.id.tv_choice_member);
        // Comparing against the literal keeps a null leader flag from throwing and treats it as
        // not a leader.
        if ("true".equals(resultBean.getIsLeader())) {
            tv_choice_member.setText(resultBean.getUserName() + "*");
        } else {
            tv_choice_member.setText(resultBean.getUserName());
        }
        ImageView iv_choice_member = holder.getView(R.id.iv_choice_member);
        // The selected state of the icon comes straight from the bean's check flag, so toggling a
        // selection means changing the bean and rebinding.
        iv_choice_member.setSelected(resultBean.isCheck());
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

    public void updateList(List<PatrolMemberChoiceResponse.MSGBODYBean.ResultBean> data) {
        // The adapter keeps the caller's list instead of a copy, and then redraws every row.
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * The section id is the char code of the upper-cased first letter, e.g. "B…" gives 66.
     */
    public int getSectionForPosition(int position) {
        // charAt(0) needs a non-empty letters value, so an empty one throws here.
        return data.get(position).getLetters().toUpperCase().charAt(0);
    }

    /**
     * Returns the first position whose letter matches the section, or -1 if none.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getItemCount(); ++i) {
            if (data.get(i).getLetters().toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        // With -1, no row position can match, so the header stays hidden.
        return -1;
    }
}
