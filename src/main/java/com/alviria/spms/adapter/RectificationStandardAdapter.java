/*
 * Shows inspection items read-only, each with a standard that can be expanded and the result
 * already recorded. The result string selects which of the three options, normal, rectification,
 * or missing, shows as activated. For a rectification, the recorded problem description appears in
 * a text box that cannot be edited. Only the expanded state changes on click, and it is stored on
 * the item bean.
 */
package com.alviria.spms.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alviria.spms.R;
import com.alviria.spms.entity.InspectStandardResponse;

import java.util.List;

public class RectificationStandardAdapter extends RecyclerViewBaseAdapter<InspectStandardResponse.MSGBODYBean.ResultBean.TemplateItemListBean, RectificationStandardAdapter.ViewHolder> {

    public RectificationStandardAdapter(Context context, List<InspectStandardResponse.MSGBODYBean.ResultBean.TemplateItemListBean> data) {
        super(context, data);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // No item click listener is attached; the only click handling is the expand toggle set in
        // onBindViewHolder.
        ViewHolder viewHolder = new ViewHolder(mInflater.inflate(R.layout.adapter_rectification_standard_item, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        InspectStandardResponse.MSGBODYBean.ResultBean.TemplateItemListBean templateItemListBean = data.get(position);
        holder.setText(R.id.tv_rectification_standard_type_title, templateItemListBean.getCheckItem());
        final TextView tv_standard_details_patrol = holder.getView(R.id.tv_rectification_standard_standard_details);
        tv_standard_details_patrol.setText(templateItemListBean.getCheckStandard());
        final ImageView iv_above_bottom_arrow_patrol = holder.getView(R.id.iv_rectification_standard_above_bottom_arrow);
        // The expanded state comes from the bean, so recycled holders show the right state for the
        // row they now hold.
        if (templateItemListBean.isShow) {
            tv_standard_details_patrol.setVisibility(View.VISIBLE);
            iv_above_bottom_arrow_patrol.setImageResource(R.mipmap.above_arrow);
        } else {
            tv_standard_details_patrol.setVisibility(View.GONE);
            iv_above_bottom_arrow_patrol.setImageResource(R.mipmap.bottom_arrow);
        }
        LinearLayout ll_click_listener_patrol = holder.getView(R.id.ll_rectification_standard_click_listener);
        ll_click_listener_patrol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The current visibility decides the toggle, and any state that is not VISIBLE or
                // GONE collapses the row.
                if (tv_standard_details_patrol.getVisibility() == View.VISIBLE) {
                    tv_standard_details_patrol.setVisibility(View.GONE);
                    iv_above_bottom_arrow_patrol.setImageResource(R.mipmap.bottom_arrow);
                    // The bean at the position captured at bind time is updated, so the state
                    // holds when the row is bound again.
                    data.get(position).isShow = false;
                } else if (tv_standard_details_patrol.getVisibility() == View.GONE) {
                    tv_standard_details_patrol.setVisibility(View.VISIBLE);
                    iv_above_bottom_arrow_patrol.setImageResource(R.mipmap.above_arrow);
                    data.get(position).isShow = true;
                } else {
                    tv_standard_details_patrol.setVisibility(View.GONE);
                    iv_above_bottom_arrow_patrol.setImageResource(R.mipmap.bottom_arrow);
                    data.get(position).isShow = false;
                }
            }
        });
        final LinearLayout ll_rectification_standard_normal = holder.getView(R.id.ll_rectification_standard_normal);
        final LinearLayout ll_rectification_standard_rectification = holder.getView(R.id.ll_rectification_standard_rectification);
        final LinearLayout ll_without_standard = holder.getView(R.id.ll_without_standard);
        final EditText ed_rectification_standard_input_problem = holder.getView(R.id.ed_rectification_standard_input_problem);
        // Each branch sets all three activated states, because a recycled view keeps the state of
        // its previous row. Comparing against the literal means a null result falls through to the
        // last branch.
        if ("Normal".equals(templateItemListBean.getInspectResult())) {
            ll_rectification_standard_rectification.setActivated(false);
            ll_without_standard.setActivated(false);
            ll_rectification_standard_normal.setActivated(true);
            ed_rectification_standard_input_problem.setVisibility(View.GONE);
            ed_rectification_standard_input_problem.setFocusable(false);
        } else if ("Improve".equals(templateItemListBean.getInspectResult())) {
            ll_rectification_standard_normal.setActivated(false);
            ll_without_standard.setActivated(false);
            ll_rectification_standard_rectification.setActivated(true);
            ed_rectification_standard_input_problem.setText(templateItemListBean.getQuestionDesc());
            ed_rectification_standard_input_problem.setVisibility(View.VISIBLE);
            // Every branch makes the box not focusable, so the description cannot be edited here.
            ed_rectification_standard_input_problem.setFocusable(false);
        } else if ("WITHOUT".equals(templateItemListBean.getInspectResult())) {
            ll_rectification_standard_normal.setActivated(false);
            ll_rectification_standard_rectification.setActivated(false);
            ll_without_standard.setActivated(true);
            ed_rectification_standard_input_problem.setVisibility(View.GONE);
            ed_rectification_standard_input_problem.setFocusable(false);
        } else {
            ll_rectification_standard_normal.setActivated(false);
            ll_rectification_standard_rectification.setActivated(false);
            ll_without_standard.setActivated(false);
            ed_rectification_standard_input_problem.setVisibility(View.GONE);
            ed_rectification_standard_input_problem.setFocusable(false);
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
