/*
 * Binds finished-work entries to rows that show the work name and handler, plus an audit button.
 * The button's visibility, activated state and reported type depend on three things: the creating
 * unit given to the constructor, the current user's department number from UserConfig, and the
 * entry's audit flags. Tapping the button calls the base class's view click listener through
 * ViewListener with the row position and type 1 or 2. Row clicks go separately, by adapter
 * position, to the item click listener.
 */
package com.alviria.spms.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alviria.spms.R;
import com.alviria.spms.config.UserConfig;
import com.alviria.spms.entity.WorkExamineListResponse;

import java.util.List;

public class WorkExamineListAdapter extends RecyclerViewBaseAdapter<WorkExamineListResponse.MSGBODYBean.ResultBean.ListBean, WorkExamineListAdapter.ViewHolder> {

    /**
     * Compared with "1" on each bind to choose which audit rules apply. Any other value, including
     * null, falls to the last branch, which checks only the first audit status.
     */
    private String createPersonUnit;

    public WorkExamineListAdapter(Context context, List<WorkExamineListResponse.MSGBODYBean.ResultBean.ListBean> list, OnViewClickListener viewClickListener, String createPersonUnit) {
        super(context, list, viewClickListener);
        this.createPersonUnit = createPersonUnit;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        final ViewHolder viewHolder = new ViewHolder(mInflater.inflate(R.layout.adapter_work_finish_list_item, parent, false));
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
        WorkExamineListResponse.MSGBODYBean.ResultBean.ListBean listBean = data.get(position);
        holder.setText(R.id.tv_work_examine_finish_name, listBean.getWaName());
        holder.setText(R.id.tv_work_examine_finish_handler_person, "工作处理人  ", listBean.getWorkingPersonName());
        LinearLayout btn = (LinearLayout) holder.getView(R.id.ll_work_finish_list_button);
        // type 1: audit button active, type 2: button inactive
        if ("1".equals(createPersonUnit)) {

            // When both the creating unit and the user's department number are "1", entries with
            // work unit number "1" are decided by the second audit status alone. For example,
            // secondAuditStatus "Y" gives an inactive button reporting type 2, and anything else
            // an active button reporting type 1.
            if ("1".equals(UserConfig.getInstance().getDpNo())) {


                if ("1".equals(listBean.getWorkUnitNo())){
                    if ("Y".equals(listBean.getSecondAuditStatus())){
                        btn.setVisibility(View.VISIBLE);
                        btn.setActivated(false);
                        btn.setOnClickListener(new ViewListener(onViewClickListener, position, 2));

                    }else {

                        btn.setVisibility(View.VISIBLE);
                        btn.setActivated(true);
                        btn.setOnClickListener(new ViewListener(onViewClickListener, position, 1));
                    }

                } else {


                // For other work units, the button appears only once the first audit status is
                // "Y", and then the second audit status decides its state as above. Before that
                // the button is hidden.
                if ("Y".equals(listBean.getAuditStatus())) {
                    if ("Y".equals(listBean.getSecondAuditStatus())) {
                        btn.setVisibility(View.VISIBLE);
                        btn.setActivated(false);
                        btn.setOnClickListener(new ViewListener(onViewClickListener, position, 2));

                    } else {
                        btn.setVisibility(View.VISIBLE);
                        btn.setActivated(true);
                        btn.setOnClickListener(new ViewListener(onViewClickListener, position, 1));
                    }
                } else {
                    btn.setVisibility(View.GONE);

                }
                }
            } else {

                // When the user's department number is not "1", the button is always shown. It is
                // inactive with type 2 once the first audit status is "Y", and active with type 1
                // otherwise, including when the status is null.
                if ("Y".equals(listBean.getAuditStatus())) {
                    // Each visible branch sets VISIBLE explicitly, because a recycled row may have
                    // been hidden by the branch that hides the button.
                    btn.setVisibility(View.VISIBLE);
                    btn.setActivated(false);
                    btn.setOnClickListener(new ViewListener(onViewClickListener, position, 2));

                } else {
                    btn.setVisibility(View.VISIBLE);
                    btn.setActivated(true);
                    btn.setOnClickListener(new ViewListener(onViewClickListener, position, 1));
                }
            }


        } else {


            // The same rule as above: the first audit status alone decides the button's state and
            // type.
            if ("Y".equals(listBean.getAuditStatus())) {
                btn.setVisibility(View.VISIBLE);
                btn.setActivated(false);
                btn.setOnClickListener(new ViewListener(onViewClickListener, position, 2));

            } else {
                btn.setVisibility(View.VISIBLE);
                btn.setActivated(true);
                btn.setOnClickListener(new ViewListener(onViewClickListener, position, 1));
            }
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


    /**
     * Click handler holding a fixed row position and button type. The position is the one captured
     * at bind time, not looked up when the click happens.
     */
    class ViewListener implements View.OnClickListener {
        OnViewClickListener onViewClickListener;
        int position;
        int type;

        public ViewListener(OnViewClickListener onViewClickListener, int position, int type) {
            this.onViewClickListener = onViewClickListener;
            this.position = position;
            this.type = type;
        }

        @Override
        public void onClick(View v) {
            // With no view click listener set, the tap does nothing.
            if (onViewClickListener != null)
                onViewClickListener.onViewClick(position, type);
        }
    }
}
