/*
 * Lists inspection records to be rectified, showing the record number, a label for the audit
 * status, the hazard factor, the responsible unit, and the rectification deadline. A to-examine
 * button in each row reports clicks through OnViewClickListener with the row position and type 0.
 * Whether the button shows depends on the current user's unit number, the record's publishing and
 * responsible units, and its first and final audit statuses. Whole-row clicks go separately to the
 * item click listener.
 */
package com.alviria.spms.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alviria.spms.R;
import com.alviria.spms.config.UserConfig;
import com.alviria.spms.entity.RectifyExamineResponse;

import java.util.List;

public class RectifyExamineAdapter extends RecyclerViewBaseAdapter<RectifyExamineResponse.MSGBODYBean.ResultBean, RectifyExamineAdapter.ViewHolder> {

    public RectifyExamineAdapter(Context context, List<RectifyExamineResponse.MSGBODYBean.ResultBean> data, OnViewClickListener onViewClickListener) {
        // The view click listener goes to the base adapter and is later read from its
        // onViewClickListener field when each row's ViewListener is built.
        super(context, data, onViewClickListener);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final ViewHolder viewHolder = new ViewHolder(mInflater.inflate(R.layout.adapter_rectify_examine_item, parent, false));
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

        RectifyExamineResponse.MSGBODYBean.ResultBean resultBean = data.get(position);
        holder.setText(R.id.tv_item_rectify_examine_odd_number, resultBean.getInspectRecordNo());
        LinearLayout ll_to_examine = holder.getView(R.id.ll_to_examine);
        TextView tv_rectify_examine_status = holder.getView(R.id.tv_rectify_examine_status);
        // Each of the four known audit codes maps to a fixed label, and any other value, including
        // null, gets the fallback label.
        if ("NOT_IMPROVE".equals(resultBean.getAuditStatus())) {
            tv_rectify_examine_status.setText("未整改");
        } else if ("NOT_AUDIT".equals(resultBean.getAuditStatus())) {
            tv_rectify_examine_status.setText("未审核");
        } else if ("PASS".equals(resultBean.getAuditStatus())) {
            tv_rectify_examine_status.setText("已通过");
        } else if ("NOT_PASS".equals(resultBean.getAuditStatus())) {
            tv_rectify_examine_status.setText("未通过");
        } else {
            tv_rectify_examine_status.setText("未知");
        }
        // A new ViewListener on each bind carries the position of that bind, so a recycled row
        // reports its current position.
        ll_to_examine.setOnClickListener(new ViewListener(onViewClickListener, position, 0));
        holder.setText(R.id.tv_item_rectify_examine_describe, "隐患因素  ", resultBean.getDisqualifyFactor());
        holder.setText(R.id.tv_item_rectify_examine_location, "责任单位  ", resultBean.getResponsibleUnitName());
        holder.setText(R.id.tv_item_rectify_examine_term, "整改期限  ", resultBean.getImproveDate());
        // In every path a PASS audit status hides the button. Only when the user's unit number,
        // the publishing unit, and the record's responsible unit are not all "1" does one extra
        // rule apply. For example, with dpNo "1", publishUnitNo "1", and responsibleUnit "2", the
        // button stays hidden until firstAuditStatus is "PASS". Then it shows while auditStatus
        // is, say, "NOT_AUDIT".
        if ("1".equals(UserConfig.getInstance().getDpNo())) {
            if ("1".equals(resultBean.getPublishUnitNo())) {
                if ("1".equals(resultBean.getResponsibleUnit())) {
                    if ("PASS".equals(resultBean.getAuditStatus())) {
                        ll_to_examine.setVisibility(View.GONE);
                    } else {
                        ll_to_examine.setVisibility(View.VISIBLE);
                    }
                } else {
                    if ("PASS".equals(resultBean.getFirstAuditStatus())) {
                        if ("PASS".equals(resultBean.getAuditStatus())) {
                            ll_to_examine.setVisibility(View.GONE);
                        } else {
                            ll_to_examine.setVisibility(View.VISIBLE);
                        }
                    } else {
                        ll_to_examine.setVisibility(View.GONE);
                    }
                }
            } else {
                if ("PASS".equals(resultBean.getAuditStatus())) {
                    ll_to_examine.setVisibility(View.GONE);
                } else {
                    ll_to_examine.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if ("PASS".equals(resultBean.getAuditStatus())) {
                ll_to_examine.setVisibility(View.GONE);
            } else {
                ll_to_examine.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    /**
     * Holds a position and a type so that one listener interface can tell which row and which
     * control was clicked.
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
            // A null listener makes the click do nothing instead of throwing.
            if (onViewClickListener != null) {
                onViewClickListener.onViewClick(position, type);
            }
        }
    }

    static class ViewHolder extends RecyclerViewBaseViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
