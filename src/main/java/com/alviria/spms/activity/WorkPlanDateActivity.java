/*
 * Lets the user build a list of planned completion dates and sends it back to the screen that
 * opened it. onCreate reads a serialized CommonDateModel list from the "common_bun" bundle, or
 * seeds one placeholder row when none arrives. It then hands that same list to a
 * WorkPlanDateAdapter shown in an HRecyclerView that has an add-row footer. The footer appends
 * rows and the adapter's delete callback removes them, and both change the shared list before
 * refreshing the view. The confirm button in the navigation bar returns the adapter's selected
 * rows under the same bundle keys with RESULT_OK.
 */
package com.alviria.spms.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alviria.spms.R;
import com.alviria.spms.adapter.RecyclerViewBaseAdapter;
import com.alviria.spms.adapter.WorkPlanDateAdapter;
import com.alviria.spms.entity.CommonDateModel;
import com.alviria.spms.interfaces.BasePresenter;
import com.alviria.spms.views.HRecyclerView;
import com.alviria.spms.views.NavigationBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WorkPlanDateActivity extends BaseActivity implements View.OnClickListener, RecyclerViewBaseAdapter.OnViewClickListener {

    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;

    @BindView(R.id.new_work_date_recyclerView)
    HRecyclerView hRecyclerView;

    private WorkPlanDateAdapter workPlanDateAdapter;
    /**
     * The adapter holds this same list object, so rows added or removed here are what it shows
     * after notifyDataSetChanged; onDestroy empties it and sets it to null.
     */
    private List<CommonDateModel> list = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_plan_date;
    }

    @Override
    public BasePresenter initPresenter() {
        // No presenter is returned; this screen drives its list directly.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // The caller supplies a bundle under "common_bun", and the list inside it under
        // "common_data" may be absent or empty.
        Bundle bundle = intent.getBundleExtra("common_bun");
        @SuppressWarnings("unchecked")
        List<CommonDateModel> models = (List<CommonDateModel>) bundle.getSerializable("common_data");
        // With no incoming dates the list starts with one placeholder row, so the user has a row
        // to fill in from the start.
        if (models == null || models.size() <= 0) {
            addPlanDate();
        } else {
            // The list is cleared before copying, so it holds exactly the passed-in rows.
            list.clear();
            list.addAll(models);
        }
        hRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        workPlanDateAdapter = new WorkPlanDateAdapter(this, list, this);

        // The footer is inflated without a parent, so its layout params are set by hand to fill
        // the width and wrap the height.
        View footerView = LayoutInflater.from(this).inflate(R.layout.plan_date_foot_layout, null);
        footerView.findViewById(R.id.ll_add_plan_date).setOnClickListener(this);
        footerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The footer carries the add-row control, which calls this activity's onClick.
        hRecyclerView.addFootView(footerView);
        hRecyclerView.setAdapter(workPlanDateAdapter);

        initNavigationBar();
    }

    private void initNavigationBar() {
        navigationBar.setTitle("计划完成日期");
        TextView tv = new TextView(this);
        tv.setText(getResources().getString(R.string.title_right_confirm));
        tv.setTextSize(15.0f);
        tv.setTextColor(ContextCompat.getColor(this, R.color.color_dl));
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the adapter's selected rows are checked and returned; the whole shared list
                // is not.
                List<CommonDateModel> selected = workPlanDateAdapter.getSelected();
                if (selected != null && selected.size() > 0) {
                    for (int i = 0; i < selected.size(); i++) {
                        // A row whose date still reads the placeholder "请选择" has not been picked,
                        // so the whole result is refused and the screen stays open.
                        if ("请选择".equals(selected.get(i).getPlanDate())) {
                            showToastMessage("您有未选择的日期");
                            return;
                        }
                    }
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // The selection is returned under the same keys this screen reads on start, so
                    // the caller can pass it back in to reopen the screen with its previous rows.
                    bundle.putSerializable("common_data", (Serializable) selected);
                    intent.putExtra("common_bun", bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    // A null or empty selection gets a toast and no result.
                    showToastMessage("您还没选择日期");
                }
            }
        });

        navigationBar.addRightView(tv);
    }


    /**
     * Appends a row holding the screen title and the placeholder date; the caller must refresh the
     * view, as onClick does.
     */
    public void addPlanDate() {
        list.add(new CommonDateModel("计划完成日期", "请选择"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_add_plan_date:
                addPlanDate();
                hRecyclerView.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onViewClick(int position, int viewId) {
        // Positions below zero, such as RecyclerView.NO_POSITION (-1), are ignored. View id 1 is
        // the delete action: the row leaves the shared list and the whole list is redrawn.
        if (position < 0) {
            return;
        }
        switch (viewId) {
            case 1:
                list.remove(position);
                hRecyclerView.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing also empties what the adapter sees, because both hold this list.
        list.clear();
        list = null;
    }
}
