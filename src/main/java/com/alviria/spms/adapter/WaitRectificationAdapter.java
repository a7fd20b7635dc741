/*
 * Binds pending rectification records to rows that show the record number, hazard factor, location
 * and deadline, and tints rows whose warning is "danger". Records whose number starts with
 * "YHZLJC" also show a check-record link. The link opens RectificationStandardActivity with that
 * record number, started through ScreenManager from the activity passed in. Row clicks go by
 * adapter position to the base class's item click listener, and a view click listener is handed to
 * the base constructor.
 */
package com.alviria.spms.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alviria.spms.R;
import com.alviria.spms.activity.RectificationActivity;
import com.alviria.spms.activity.RectificationStandardActivity;
import com.alviria.spms.entity.WaitListResponse;
import com.alviria.spms.util.ScreenManager;

import java.util.List;

public class WaitRectificationAdapter extends RecyclerViewBaseAdapter<WaitListResponse.MSGBODYBean.ResultBean, WaitRectificationAdapter.ViewHolder> {
    /**
     * Used both as the Intent's source and as the page passed to ScreenManager when the
     * check-record link is tapped.
     */
    private RectificationActivity activity;
    private final boolean mBoundWatcher = true;

    public WaitRectificationAdapter(RectificationActivity activity,
                                    final Context context, final List<WaitListResponse.MSGBODYBean.ResultBean> list,
                                    OnViewClickListener viewClickListener) {
        super(context, list, viewClickListener);
        this.activity = activity;

    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        final ViewHolder viewHolder = new ViewHolder(mInflater.inflate(R.layout.adapter_rectify_item, parent, false));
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
        WaitListResponse.MSGBODYBean.ResultBean resultBean = data.get(position);

        LinearLayout linearLayout = (LinearLayout) holder.getView(R.id.ll_wait_rectify);
        // Any value other than "danger" resets the row to white, so a recycled row does not keep
        // the previous item's tint.
        if (!TextUtils.isEmpty(resultBean.getWarning()) && TextUtils.equals("danger", resultBean.getWarning())) {

            linearLayout.setBackgroundColor(Color.parseColor("#ffc5b8"));
        } else {
            linearLayout.setBackgroundColor(Color.parseColor("#ffffff"));

        }
        // The record number must not be null, since its prefix is tested below with startsWith.
        String recordNo = resultBean.getInspectRecordNo();
        // An empty label is passed so the number shows on its own, unlike the labelled fields
        // below.
        holder.setText(R.id.tv_item_rectify_rectification_odd_number, "", recordNo);
        holder.setText(R.id.tv_item_rectify_rectification_describe, "隐患因素  ",
                resultBean.getDisqualifyFactor());
        holder.setText(R.id.tv_item_rectify_rectification_location, "隐患位置  ", resultBean.getLocation());
        holder.setText(R.id.tv_item_rectify_rectification_term, "整改期限  ",
                resultBean.getImproveDate());

        LinearLayout llCheckRecord = (LinearLayout) holder.getView(R.id.ll_check_record);
        // Only numbers with this prefix get the link. The else branch hides it, which also clears
        // a link left visible on a recycled row.
        if (recordNo.startsWith("YHZLJC")) {
            llCheckRecord.setVisibility(View.VISIBLE);
            // the tag marks that the click listener is already attached
            if (llCheckRecord.getTag() != null && (Boolean) llCheckRecord.getTag())
                return;
            // The listener finds the record from the holder's position at click time instead of
            // capturing recordNo. This lets the single listener attached on first bind keep
            // opening the right record after the view is rebound to other items.
            llCheckRecord.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, RectificationStandardActivity.class);
                    intent.putExtra("recordNo", data.get(holder.getAdapterPosition()).getInspectRecordNo());
                    ScreenManager.getScreenManager().startPage(activity, intent, true);
                }
            });
            llCheckRecord.setTag(true);
        } else {
            llCheckRecord.setVisibility(View.GONE);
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
