/*
 * Lets the user pick inspection-group members from a list fetched from the server, sorted and
 * grouped by the first letter of each name's pinyin. A side bar jumps to a letter's section, and a
 * text box filters the list by name substring or initial-letter spelling, shown through a separate
 * filtered list. Tapping an item toggles its check flag, the check-all control toggles every
 * member whose agent is "true", and confirm collects the checked members. The incoming selection
 * arrives as a serializable list in the intent bundle; members in it are pre-checked by acctNo,
 * and on confirm it is cleared, refilled and returned with RESULT_OK under the same bundle keys.
 */
package com.alviria.spms.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alviria.spms.R;
import com.alviria.spms.adapter.PatrolMemberChoiceAdapter;
import com.alviria.spms.adapter.RecyclerViewBaseAdapter;
import com.alviria.spms.entity.PatrolMemberChoiceResponse;
import com.alviria.spms.entity.request.PatrolPersonRequest;
import com.alviria.spms.http.RetrofitRequest;
import com.alviria.spms.interfaces.BasePresenter;
import com.alviria.spms.util.PinyinComparator;
import com.alviria.spms.util.PinyinUtils;
import com.alviria.spms.views.CommonClearEditText;
import com.alviria.spms.views.NavigationBar;
import com.alviria.spms.views.SideBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 选择检查组成员界面
 */
public class PatrolMemberChoiceActivity extends BaseActivity implements
        RecyclerViewBaseAdapter.OnItemClickListener, SideBar.OnTouchingLetterChangedListener, TextWatcher {

    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.edit_filter_member)
    CommonClearEditText clearEditText;
    @BindView(R.id.tv_member_dialog)
    TextView dialog;
    @BindView(R.id.sb_member_sideBar)
    SideBar sideBar;
    @BindView(R.id.selected_member_choice_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_patrol_check_all)
    ImageView checkAll;

    /**
     * 全部人员list.
     */
    private List<PatrolMemberChoiceResponse.MSGBODYBean.ResultBean> list = new ArrayList<>();

    /**
     * 选择的人员集合list.
     */
    private List<PatrolMemberChoiceResponse.MSGBODYBean.ResultBean> selectedList;

    /**
     * 用户自定义list排序.
     */
    private PinyinComparator pinyinComparator;

    /**
     * Kept as a field so that onTouchingLetterChanged can scroll the list to a section's first
     * position.
     */
    private LinearLayoutManager linearLayoutManager;
    private PatrolMemberChoiceAdapter patrolMemberChoiceAdapter;
    /**
     * True while the adapter shows the full list and false while it shows filterDateList.
     * onItemClick reads it so that a tapped position indexes the same list the adapter is showing.
     */
    private boolean flag = true;
    /**
     * Holds the filtered items, which are the same objects as in list, so a check made while
     * filtering is still seen by confirm when it scans list.
     */
    private List<PatrolMemberChoiceResponse.MSGBODYBean.ResultBean> filterDateList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_patrol_member_choice;
    }

    @Override
    public BasePresenter initPresenter() {
        // Returns no presenter; the screen drives its network call directly through
        // RetrofitRequest.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, which is expected to have set the layout and bound the views,
        // since initNavigationBar uses navigationBar at once.
        initNavigationBar();
    }

    private void initNavigationBar() {
        // Reads the "common_data" list from the "common_bun" bundle; this becomes selectedList, so
        // it is both the pre-selection input and the list confirm returns.
        Bundle bundle = getIntent().getBundleExtra("common_bun");
        selectedList = (List<PatrolMemberChoiceResponse.MSGBODYBean.ResultBean>) bundle.getSerializable("common_data");
        navigationBar.setTitle("检查组成员");
        initUserList();
    }

    private void initUserList() {
        pinyinComparator = new PinyinComparator();
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter starts on the same list instance that getUserListAll refills in place, so
        // notifyDataSetChanged alone shows the fetched data.
        patrolMemberChoiceAdapter = new PatrolMemberChoiceAdapter(this, list);
        patrolMemberChoiceAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(patrolMemberChoiceAdapter);

        sideBar.setTextView(dialog);
        //设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(this);
        //根据输入框输入值的改变来过滤搜索
        clearEditText.addTextChangedListener(this);
        // The fetch starts only after the adapter and listeners are in place, because the response
        // handler updates list and notifies the adapter.
        getUserListAll();
    }

    /**
     * 检查组成员.
     */
    private void getUserListAll() {
        // Sends a request with an empty body; no filter is passed to the server.
        PatrolPersonRequest patrolPersonRequest = new PatrolPersonRequest();
        patrolPersonRequest.setMSG_BODY(new PatrolPersonRequest.MSGBODYBean());
        showLoadingDialog("");
        RetrofitRequest.getRetrofit().api().getUserListAll(patrolPersonRequest).enqueue(new Callback<PatrolMemberChoiceResponse>() {
            @Override
            public void onResponse(Call<PatrolMemberChoiceResponse> call, Response<PatrolMemberChoiceResponse> response) {
                // The loading dialog is dismissed first on every response path, and likewise in
                // onFailure.
                dismissLoadingDialog();
                // A missing body, a missing SYS_HEAD or a missing RET each fall to the generic
                // server_fai message.
                if (response != null && response.body() != null) {
                    PatrolMemberChoiceResponse patrolMemberChoiceResponse = response.body();
                    if (patrolMemberChoiceResponse.getSYS_HEAD() != null && patrolMemberChoiceResponse.getSYS_HEAD().getRET() != null) {
                        // Only "000000" replaces the list. On any other code the existing list
                        // stays as it is and the code and message are passed to commonFail.
                        if ("000000".equals(patrolMemberChoiceResponse.getSYS_HEAD().getRET().getRET_CODE())) {
                            // The list is cleared before addAll, so repeated responses replace the
                            // contents instead of appending duplicates.
                            list.clear();
                            list.addAll(patrolMemberChoiceResponse.getMSG_BODY().getResult());
                            // For each member this sets the section letter from the pinyin of its
                            // name and sets its check flag if any entry in selectedList has an
                            // equal acctNo. The scan takes list size times selection size
                            // comparisons.
                            for (int i = 0; i < list.size(); i++) {
                                String userName = list.get(i).getUserName();
                                String pinyin = TextUtils.isEmpty(userName) ? "" : PinyinUtils.getPingYin(userName);
                                // An empty pinyin falls under "#". Otherwise its first character, upper-cased,
                                // becomes the section letter, for example "abc" gives "A";
                                // anything outside A–Z falls under "#".
                                String Fpinyin = TextUtils.isEmpty(pinyin) ? "#" : pinyin.substring(0, 1).toUpperCase();
                                //正则表达式，判断首字母是否是英文字母
                                if (Fpinyin.matches("[A-Z]")) {
                                    list.get(i).setLetters(Fpinyin.toUpperCase());
                                } else {
                                    list.get(i).setLetters("#");
                                }
                                // A null selectedList only skips pre-checking here; confirm
                                // refuses to proceed later in that case.
                                if (selectedList != null) {
                                    for (int j = 0; j < selectedList.size(); j++) {
                                        if (list.get(i).getAcctNo().equals(selectedList.get(j).getAcctNo())) {
                                            list.get(i).setCheck(true);
                                        }
                                    }
                                }
                            }
                            //根据a-z进行排序源数据
                            Collections.sort(list, pinyinComparator);
                            // Notified once, after the letters, the check flags and the sort are
                            // all set, so the adapter never shows an unsorted state.
                            patrolMemberChoiceAdapter.notifyDataSetChanged();
                        } else if ("100403".equals(patrolMemberChoiceResponse.getSYS_HEAD().getRET().getRET_CODE())) {
                            commonFail(patrolMemberChoiceResponse.getSYS_HEAD().getRET().getRET_CODE() + " " + patrolMemberChoiceResponse.getSYS_HEAD().getRET().getRET_MSG(), true);
                        } else {
                            // Code 100403 goes to commonFail with true as the second argument,
                            // while every other non-success code, here and in the branches below,
                            // passes false.
                            commonFail(patrolMemberChoiceResponse.getSYS_HEAD().getRET().getRET_CODE() + " " + patrolMemberChoiceResponse.getSYS_HEAD().getRET().getRET_MSG(), false);
                        }
                    } else {
                        commonFail(getResources().getString(R.string.server_fai), false);
                    }
                } else {
                    commonFail(getResources().getString(R.string.server_fai), false);
                }
            }

            @Override
            public void onFailure(Call<PatrolMemberChoiceResponse> call, Throwable t) {
                dismissLoadingDialog();
                // A transport failure uses the get_data_fai message instead of server_fai, so the
                // two kinds of failure are shown differently.
                commonFail(getResources().getString(R.string.get_data_fai), false);
            }
        });
    }


    @Override
    public void onItemClick(int position) {
        // Picks the backing list by flag, because adapter positions refer to filterDateList while
        // a filter is active.
        if (flag) {
            if (list.get(position).isCheck()) {
                list.get(position).setCheck(false);
            } else {
                list.get(position).setCheck(true);
            }
        } else {
            if (filterDateList.get(position).isCheck()) {
                filterDateList.get(position).setCheck(false);
            } else {
                filterDateList.get(position).setCheck(true);
            }
        }
        // The whole list is redrawn because a single tap changes only one row, and no per-item
        // notify is used.
        patrolMemberChoiceAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.btn_patrol_confirm, R.id.tv_patrol_check_all, R.id.iv_patrol_check_all})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_patrol_check_all:
            case R.id.tv_patrol_check_all:
                // The ImageView's selected state is the only record of check-all mode. Tapping
                // flips it, and every member whose agent is "true" is set to match. Members with
                // any other agent value keep their own check flag.
                if (checkAll.isSelected()) {
                    checkAll.setSelected(false);
                    for (int i = 0; i < list.size(); i++) {
                        if ("true".equals(list.get(i).getAgent())) {
                            list.get(i).setCheck(false);
                        }
                    }
                } else {
                    checkAll.setSelected(true);
                    for (int i = 0; i < list.size(); i++) {
                        if ("true".equals(list.get(i).getAgent())) {
                            list.get(i).setCheck(true);
                        }
                    }
                }
                patrolMemberChoiceAdapter.notifyDataSetChanged();
                break;
            case R.id.btn_patrol_confirm:
                // Without a selection list from the intent there is nothing to return, so confirm
                // only shows a toast.
                if (selectedList == null) {
                    showToastMessage("数据有误，请稍后重试!");
                    return;
                }
                // The incoming list is cleared and refilled from the full list in its sorted
                // order, so members checked while a filter was active are still collected.
                selectedList.clear();
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isCheck()) {
                        selectedList.add(list.get(i));
                    }
                }
                // An empty selection keeps the screen open with a toast; only a non-empty
                // selection finishes with RESULT_OK.
                if (selectedList.size() == 0) {
                    showToastMessage("您还未选择检查组成员");
                } else {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // The cast to Serializable relies on the concrete list type passed in; the
                    // result goes back under the same "common_data" and "common_bun" keys it was
                    // read from.
                    bundle.putSerializable("common_data", (Serializable) selectedList);
                    intent.putExtra("common_bun", bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        //该字母首次出现的位置
        int position = patrolMemberChoiceAdapter.getPositionForSection(s.charAt(0));
        // A result of -1 means no section starts with that letter, and the scroll is then left
        // unchanged. Otherwise the section's first row is placed at the top with zero offset.
        if (position != -1) {
            linearLayoutManager.scrollToPositionWithOffset(position, 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        //当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
        filterData(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    private void filterData(String filterStr) {
        // Clearing the filter restores the full list in the adapter and sets flag back, so taps
        // again index list.
        if (TextUtils.isEmpty(filterStr)) {
            flag = true;
            Collections.sort(list, pinyinComparator);
            patrolMemberChoiceAdapter.updateList(list);
        } else {
            // Set before the adapter switches, so any tap after this point is resolved against
            // filterDateList.
            flag = false;
            //过滤出新的列表
            filterDateList.clear();
            for (PatrolMemberChoiceResponse.MSGBODYBean.ResultBean patrolMemberChoice : list) {
                String name = patrolMemberChoice.getUserName();
                // Members with an empty name never appear in a filtered view, although they remain
                // in the full list.
                if (TextUtils.isEmpty(name)) {
                    continue;
                }
                // A member matches when its name contains the filter text, or when its first-spell
                // string, as is or in lower or upper case, starts with the filter. For example,
                // the filter "zs" matches a first spell of "ZS" through the lowercase check.
                if (name.indexOf(filterStr.toString()) != -1
                        || PinyinUtils.getFirstSpell(name).startsWith(filterStr.toString())
                        || PinyinUtils.getFirstSpell(name).toLowerCase().startsWith(filterStr.toString())
                        || PinyinUtils.getFirstSpell(name).toUpperCase().startsWith(filterStr.toString())) {
                    filterDateList.add(patrolMemberChoice);
                }
            }
            // The matches are re-sorted and handed to the adapter as a separate list, while the
            // full list keeps its own order.
            Collections.sort(filterDateList, pinyinComparator);
            patrolMemberChoiceAdapter.updateList(filterDateList);
        }
    }
}
