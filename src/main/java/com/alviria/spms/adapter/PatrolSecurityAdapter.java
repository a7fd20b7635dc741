/*
 * Shows a patrol checklist where each row has a check item, a standard that can be expanded, and
 * three exclusive choices: normal, rectification, and missing. Choosing rectification shows a text
 * box for a description. The choices and the text live in inspectModels, a list kept in step with
 * data by index. Each row's model holds the template and item numbers of its row, and
 * getSelectorList hands out that list as it is.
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

public class PatrolSecurityAdapter extends RecyclerViewBaseAdapter<PatrolSecurityStandardResponse.MSGBODYBean.ResultBean.TemplateItemListBean, PatrolSecurityAdapter.ViewHolder> {

    /**
     * Entry i belongs to row i. Each bind reads and writes it with get(position), so the list must
     * have at least as many entries as data.
     */
    public List<InspectModel> inspectModels = new ArrayList<>();
    private final boolean mBoundWatcher = true;

    public PatrolSecurityAdapter(Context context, List<PatrolSecurityStandardResponse.MSGBODYBean.ResultBean.TemplateItemListBean> data) {
        super(context, data);
        // The models are built once here from the current size of data. Rows added to data later
        // get no model.
        init();
    }

    /**
     * 初始化List
     * 注意：此句代码必须在body的List不为空时，才可使用，如body为空，在在body为空前，使用此句代码必会报错
     */
    public void init() {
        for (int i = 0; i < data.size(); i++) {
            // Every row starts with no choice made, the text box hidden, and empty text.
            inspectModels.add(new InspectModel(i, false, false, false, "", false));
        }
    }

    /**
     * 获取当前的数据
     */
    public List<InspectModel> getSelectorList() {
        // Returns the live list that the row clicks and the text watcher write to.
        return inspectModels;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // No item click listener is wired; all interaction comes from listeners set in
        // onBindViewHolder.
        ViewHolder viewHolder = new ViewHolder(mInflater.inflate(R.layout.adapter_patrol_security_item, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        PatrolSecurityStandardResponse.MSGBODYBean.ResultBean.TemplateItemListBean templateItemListBean = data.get(position);
        TextView tv_type_title_patrol = holder.getView(R.id.tv_type_title_patrol);
        tv_type_title_patrol.setText(templateItemListBean.getCheckItem());
        final TextView tv_standard_details_patrol = holder.getView(R.id.tv_standard_details_patrol);
        tv_standard_details_patrol.setText(templateItemListBean.getCheckStandard());
        final ImageView iv_above_bottom_arrow_patrol = holder.getView(R.id.iv_above_bottom_arrow_patrol);
        // The expanded state is stored on the bean, not the view, so a recycled holder shows the
        // right state for its new row.
        if (templateItemListBean.isShow) {
            tv_standard_details_patrol.setVisibility(View.VISIBLE);
            iv_above_bottom_arrow_patrol.setImageResource(R.mipmap.above_arrow);
        } else {
            tv_standard_details_patrol.setVisibility(View.GONE);
            iv_above_bottom_arrow_patrol.setImageResource(R.mipmap.bottom_arrow);
        }
        LinearLayout ll_click_listener_patrol = holder.getView(R.id.ll_click_listener_patrol);
        ll_click_listener_patrol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toggle reads the current visibility, and any state that is not VISIBLE or
                // GONE, such as INVISIBLE, collapses the row.
                if (tv_standard_details_patrol.getVisibility() == View.VISIBLE) {
                    tv_standard_details_patrol.setVisibility(View.GONE);
                    iv_above_bottom_arrow_patrol.setImageResource(R.mipmap.bottom_arrow);
                    // Uses the position captured when the row was bound to update the bean.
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
        //绑定Item点击事件数据
        inspectModels.get(position).setPosition(position);
        // The template and item numbers are copied into the model on every bind, so each model
        // that has been shown carries the identifiers of its row.
        inspectModels.get(position).setInspectTemplateNo(templateItemListBean.getTemplateNo());
        inspectModels.get(position).setTemplateItemNo(templateItemListBean.getItemNo());
        /**
         * 正常
         */
        final LinearLayout ll_normal_patrol = holder.getView(R.id.ll_normal_patrol);
        // The activated state of each choice reflects the model, which resets the leftover state
        // of a recycled view.
        ll_normal_patrol.setActivated(inspectModels.get(position).isNormal());
        /**
         * 整改
         */
        final LinearLayout ll_rectification_patrol = holder.getView(R.id.ll_rectification_patrol);
        ll_rectification_patrol.setActivated(inspectModels.get(position).isRectification());
        /**
         * 缺失
         */
        final LinearLayout ll_without_patrol = holder.getView(R.id.ll_without_patrol);
        ll_without_patrol.setActivated(inspectModels.get(position).isWithout());

        final EditText ed_input_problem_patrol = holder.getView(R.id.ed_input_problem_patrol);
        // The text box is shown only when the model's show flag is set, which only the
        // rectification choice sets.
        if (inspectModels.get(position).isShow()) {
            ed_input_problem_patrol.setVisibility(View.VISIBLE);
            // If the watcher is already attached, this setText fires afterTextChanged, which
            // writes the same trimmed text back to the row at the holder's position.
            ed_input_problem_patrol.setText(inspectModels.get(position).getRectificationContent());
        } else {
            ed_input_problem_patrol.setVisibility(View.GONE);
        }
        // Each choice clears the other two in both the views and the model, then calls
        // notifyDataSetChanged so every row is bound again from inspectModels.
        ll_normal_patrol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_rectification_patrol.setActivated(false);
                inspectModels.get(position).setRectification(false);
                ll_without_patrol.setActivated(false);
                inspectModels.get(position).setWithout(false);
                ll_normal_patrol.setActivated(true);
                inspectModels.get(position).setNormal(true);
                ed_input_problem_patrol.setVisibility(View.GONE);
                inspectModels.get(position).setShow(false);
                notifyDataSetChanged();
            }
        });
        // Rectification is the only choice that shows the text box and sets the model's show flag.
        ll_rectification_patrol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_normal_patrol.setActivated(false);
                inspectModels.get(position).setNormal(false);
                ll_without_patrol.setActivated(false);
                inspectModels.get(position).setWithout(false);
                ll_rectification_patrol.setActivated(true);
                inspectModels.get(position).setRectification(true);
                ed_input_problem_patrol.setVisibility(View.VISIBLE);
                inspectModels.get(position).setShow(true);
                notifyDataSetChanged();
            }
        });
        // Marking an item missing hides the text box like normal, but it does not clear any text
        // already stored in the model.
        ll_without_patrol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_normal_patrol.setActivated(false);
                inspectModels.get(position).setNormal(false);
                ll_rectification_patrol.setActivated(false);
                inspectModels.get(position).setRectification(false);
                ll_without_patrol.setActivated(true);
                inspectModels.get(position).setWithout(true);
                ed_input_problem_patrol.setVisibility(View.GONE);
                inspectModels.get(position).setShow(false);
                notifyDataSetChanged();
            }
        });
        // Holders are recycled, so without this tag each bind would add another watcher to the
        // same EditText, and each watcher would write the text.
        if (ed_input_problem_patrol.getTag() != null && ((boolean) ed_input_problem_patrol.getTag())) {
            //已经被实例化过 TextWatcher
            return;
        }
        //绑定整改描述数据
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The watcher outlives the bind that created it, so it asks the holder for its
                // current position instead of using the captured one.
                int adapterPosition = holder.getAdapterPosition();
                // A negative position such as NO_POSITION means the holder is not bound to a row,
                // so the text is not stored.
                if (adapterPosition < 0) {
                    return;
                }
                // Leading and trailing spaces are trimmed, so "  leak " is stored as "leak".
                inspectModels.get(adapterPosition).setRectificationContent(s.toString().trim());
            }
        };
        ed_input_problem_patrol.addTextChangedListener(textWatcher);
        // The tag is set after the listener is added, so the check above skips setup on every
        // later bind of this holder.
        ed_input_problem_patrol.setTag(true);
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
