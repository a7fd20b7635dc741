/*
 * Shows safety inspection template items. Each item has a title, a collapsible standard text and
 * three mutually exclusive result choices, one of which reveals an input for a rectification note.
 * Expansion state is stored on each data item's isShow field. Results and notes live in a parallel
 * inspectModels list, filled once at construction with one entry per item and read back through
 * getSelectorList. A choice click updates both the views and the matching model, then calls
 * notifyDataSetChanged so every row rebinds from the models.
 */
package com.alviria.spms.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alviria.spms.R;
import com.alviria.spms.entity.InspectModel;
import com.alviria.spms.entity.PatrolSecurityStandardResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：安全适配器
 * ****************************************
 */

public class SecurityAdapter extends RecyclerViewBaseAdapter<PatrolSecurityStandardResponse.MSGBODYBean.ResultBean.TemplateItemListBean, SecurityAdapter.ViewHolder> {

    private final boolean mBoundWatcher;

    public SecurityAdapter(Context context, List<PatrolSecurityStandardResponse.MSGBODYBean.ResultBean.TemplateItemListBean> data) {
        super(context, data);
        mBoundWatcher = true;
        init();
    }

    //每个条目的检查结果
    public List<InspectModel> inspectModels = new ArrayList<>();

    /**
     * Adds one InspectModel per current data item, keyed by index i. Bind reads inspectModels by
     * position, so the data list must not grow after construction.
     */
    public void init() {
        for (int i = 0; i < data.size(); i++) {
            inspectModels.add(new InspectModel(i, false, false, false, "", false));
        }
    }

    /**
     * Returns the live list rather than a copy, so the caller sees choices and notes entered
     * later.
     */
    public List<InspectModel> getSelectorList() {
        return inspectModels;
    }

    @Override
    public SecurityAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        final SecurityAdapter.ViewHolder viewHolder = new SecurityAdapter.ViewHolder(mInflater.inflate(R.layout.adapter_security_item, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        PatrolSecurityStandardResponse.MSGBODYBean.ResultBean.TemplateItemListBean bean = data.get(position);
        TextView tv_type_title = (TextView) holder.getView(R.id.tv_type_title);
        tv_type_title.setText(bean.getCheckItem());
        final TextView standard = (TextView) holder.getView(R.id.tv_standard_details);
        standard.setText(bean.getCheckStandard());
        final ImageView aboveBottomArrow = (ImageView) holder.getView(R.id.iv_above_bottom_arrow);
        // The bean's isShow flag remembers whether the standard is expanded, so a recycled row
        // shows the right state for its own item.
        if (bean.isShow) {
            standard.setVisibility(View.VISIBLE);
            aboveBottomArrow.setImageResource(R.mipmap.above_arrow);
        } else {
            standard.setVisibility(View.GONE);
            aboveBottomArrow.setImageResource(R.mipmap.bottom_arrow);
        }
        ((LinearLayout) holder.getView(R.id.ll_click_listener)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle reads the view's current visibility, and the last branch treats
                // INVISIBLE as expanded and collapses it. Writing isShow back to the bean keeps
                // the state across rebinding.
                if (standard.getVisibility() == View.VISIBLE) {
                    standard.setVisibility(View.GONE);
                    aboveBottomArrow.setImageResource(R.mipmap.bottom_arrow);
                    data.get(position).isShow = false;
                } else if (standard.getVisibility() == View.GONE) {
                    standard.setVisibility(View.VISIBLE);
                    aboveBottomArrow.setImageResource(R.mipmap.above_arrow);
                    data.get(position).isShow = true;
                } else {
                    standard.setVisibility(View.GONE);
                    aboveBottomArrow.setImageResource(R.mipmap.bottom_arrow);
                    data.get(position).isShow = false;
                }
            }
        });


        //记录条目的位置与模板编号
        inspectModels.get(position).setPosition(position);
        // Template and item numbers are copied into the model only during bind, so only rows that
        // have been bound carry them in the selector list.
        inspectModels.get(position).setInspectTemplateNo(bean.getTemplateNo());
        inspectModels.get(position).setTemplateItemNo(bean.getItemNo());

        final LinearLayout normal = (LinearLayout) holder.getView(R.id.ll_normal);
        // All three choice views render from the model's flags, so after notifyDataSetChanged
        // every visible row matches its model.
        normal.setActivated(inspectModels.get(position).isNormal());

        final LinearLayout rectification = (LinearLayout) holder.getView(R.id.ll_rectification);
        rectification.setActivated(inspectModels.get(position).isRectification());

        final LinearLayout without = (LinearLayout) holder.getView(R.id.ll_without);
        without.setActivated(inspectModels.get(position).isWithout());

        final EditText editText = (EditText) holder.getView(R.id.ed_input_problem);
        // The note input is shown and refilled only when the model's show flag is set. This
        // setText fires the watcher, which stores the trimmed text back into the model.
        if (inspectModels.get(position).isShow()) {
            editText.setVisibility(View.VISIBLE);
            editText.setText(inspectModels.get(position).getRectificationContent());
        } else {
            editText.setVisibility(View.GONE);
        }
        // Each choice clears the other two in both the views and the model, so at most one result
        // flag is set per item. Switching away from rectification hides the note input but keeps
        // the stored text.
        normal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rectification.setActivated(false);
                inspectModels.get(holder.getAdapterPosition()).setRectification(false);
                without.setActivated(false);
                inspectModels.get(holder.getAdapterPosition()).setWithout(false);
                normal.setActivated(true);
                inspectModels.get(holder.getAdapterPosition()).setNormal(true);
                editText.setVisibility(View.GONE);
                inspectModels.get(holder.getAdapterPosition()).setShow(false);
                // Rebinding every row reapplies flags and input visibility from the models,
                // including any other row showing the same item.
                notifyDataSetChanged();
            }
        });
        rectification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                normal.setActivated(false);
                inspectModels.get(holder.getAdapterPosition()).setNormal(false);
                without.setActivated(false);
                inspectModels.get(holder.getAdapterPosition()).setWithout(false);
                rectification.setActivated(true);
                inspectModels.get(holder.getAdapterPosition()).setRectification(true);
                editText.setVisibility(View.VISIBLE);
                inspectModels.get(holder.getAdapterPosition()).setShow(true);
                notifyDataSetChanged();
            }
        });
        without.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                normal.setActivated(false);
                inspectModels.get(holder.getAdapterPosition()).setNormal(false);
                rectification.setActivated(false);
                inspectModels.get(holder.getAdapterPosition()).setRectification(false);
                without.setActivated(true);
                inspectModels.get(holder.getAdapterPosition()).setWithout(true);
                editText.setVisibility(View.GONE);
                inspectModels.get(holder.getAdapterPosition()).setShow(false);
                notifyDataSetChanged();
            }
        });

        // The tag marks an EditText that already has the watcher. Holders are reused, and adding a
        // watcher on every bind would stack them. The early return skips only the watcher setup,
        // because all click listeners above are already set.
        if (null != editText.getTag() && (boolean) editText.getTag()) return;
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The watcher reads the holder's current position, so one watcher serves whichever
                // item the recycled holder is bound to; -1 means the holder is detached, and the
                // edit is dropped.
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition < 0) {
                    return;
                }
                // The note is stored trimmed, so leading and trailing spaces never reach the
                // model.
                inspectModels.get(adapterPosition).setRectificationContent(s.toString().trim());
            }
        });
        editText.setTag(true);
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
