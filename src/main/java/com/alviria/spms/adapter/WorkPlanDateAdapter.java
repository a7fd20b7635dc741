/*
 * Shows a RecyclerView list of named plan dates, one row per CommonDateModel, each row with a
 * label, the current date text, a tap area that opens a date picker and a delete control. Binding
 * reads the model at the row position. Picking a date writes the new text into both the row's
 * TextView and that model, so getSelected hands back the edited values. Delete taps are not
 * handled here: ViewListener forwards the row position and the type code 1 to the
 * OnViewClickListener given to the constructor.
 */
package com.alviria.spms.adapter;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alviria.spms.R;
import com.alviria.spms.entity.CommonDateModel;

import java.util.Calendar;
import java.util.List;

/**
 * 工作计划日期列表适配器
 */
public class WorkPlanDateAdapter extends RecyclerViewBaseAdapter<CommonDateModel, WorkPlanDateAdapter.ViewHolder> {



    /**
     * The context, data list and click listener go to the base adapter, and this class reads them
     * back through the context, data, mInflater and onViewClickListener fields.
     */
    public WorkPlanDateAdapter(Context context, List<CommonDateModel> datas, OnViewClickListener onViewClickListener) {
        super(context, datas, onViewClickListener);
    }

    @Override
    public WorkPlanDateAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself; passing parent
        // still lets the row root's layout params apply.
        View view = mInflater.inflate(R.layout.adapter_item_selector_time, parent, false);
        WorkPlanDateAdapter.ViewHolder holder = new WorkPlanDateAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final WorkPlanDateAdapter.ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        CommonDateModel model = data.get(position);
        holder.setText(R.id.tv_selected_text,model.getDateName());
        // Kept final so the picker callback below can write the chosen date into this same view.
        final TextView selectedTime = holder.getView(R.id.tv_selected_time);
        selectedTime.setText(model.getPlanDate());
        RelativeLayout rlSelectedTime = holder.getView(R.id.rl_selected_time);

        //选择时间
        rlSelectedTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取系统日历对象
                Calendar calendar = Calendar.getInstance();
                //通过系统日历获取年月日
                int year = calendar.get(Calendar.YEAR);
                // The picker starts from the device's current date. moth keeps Calendar's
                // zero-based month, the same base DatePickerDialog takes.
                int moth = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                //创建一个日期选择的Dialog
                new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // month is zero-based, so one is added. Nothing is zero-padded, so month
                        // index 0 and day 5 give text ending in -1-5.
                        selectedTime.setText((year) + "-" + (month + 1) + "-" + (dayOfMonth));
                        // Writes the same string into the backing model, which getSelected later
                        // returns; position is the value captured when this row was bound.
                        data.get(position).setPlanDate((year) + "-" + (month + 1) + "-" + (dayOfMonth));
                    }
                }, year, moth, day).show();
            }
        });


        //删除
        holder.getView(R.id.tv_delete_time).setOnClickListener(new WorkPlanDateAdapter.ViewListener(onViewClickListener, position, 1));

    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    /**
     * Returns the data list the adapter binds from, so it holds every date written by onDateSet.
     */
    public List<CommonDateModel> getSelected() {
        return data;
    }

    /**
     * Turns a click on a row control into a call carrying the position and an action type. The
     * call is skipped when no listener was supplied.
     */
    class ViewListener implements View.OnClickListener {
        OnViewClickListener onViewClickListener;
        int position;
        int type;//1=删除

        public ViewListener(WorkPlanDateAdapter.OnViewClickListener onViewClickListener, int position, int type) {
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
     * Adds nothing to the base holder; the setText and getView calls used during binding come from
     * RecyclerViewBaseViewHolder.
     */
    static class ViewHolder extends RecyclerViewBaseViewHolder {
        public ViewHolder(View view) {
            super(view);
        }
    }

}
