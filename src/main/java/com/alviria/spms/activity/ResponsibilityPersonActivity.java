/*
 * Lets the user pick one or more handling persons from a server-loaded list, narrow it by typed
 * text or jump to an initial letter, and send the picks back to the caller. onCreate reads the
 * caller's current selection, wires up the list, side bar and filter box, and then requests all
 * users. The response callback gives each entry an index letter, pre-checks entries already
 * selected by account number, and sorts the list. Row clicks, check-all and filtering all change
 * check flags on the same entry objects held in list. The confirm button collects the checked
 * entries from list into the result intent.
 */
package com.alviria.spms.activity;

import android.app.Activity;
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
import com.alviria.spms.adapter.RecyclerViewBaseAdapter;
import com.alviria.spms.adapter.ResponsibilityPersonAdapter;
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
 * Acts as its own row-click, side-bar letter and filter-text listener, so each of these inputs is
 * handled by a method of this class.
 */
public class ResponsibilityPersonActivity extends BaseActivity implements RecyclerViewBaseAdapter.OnItemClickListener, SideBar.OnTouchingLetterChangedListener,
        TextWatcher {
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.work_edit_filter_member)
    CommonClearEditText clearEditText;
    @BindView(R.id.work_selected_responsibility_person_recyclerView)
    RecyclerView recyclerView;
    private PinyinComparator pinyinComparator;
    private LinearLayoutManager linearLayoutManager;
    private ResponsibilityPersonAdapter responsibilityPersonAdapter;
    @BindView(R.id.work_tv_member_dialog)
    TextView dialog;
    @BindView(R.id.work_sb_member_sideBar)
    SideBar sideBar;
    /**
     * Full user list. The adapter is built on this instance, so loading refills it in place and
     * then calls notifyDataSetChanged instead of replacing it.
     */
    private List<PatrolMemberChoiceResponse.MSGBODYBean.ResultBean> list = new ArrayList<>();
    @BindView(R.id.iv_work_check_all)
    ImageView checkAll;
    /**
     * Selection handed in by the caller under "common_data". It is used to pre-check rows and, on
     * confirm, is cleared and refilled as the result; it may be null, and confirm rejects that
     * case.
     */
    private List<PatrolMemberChoiceResponse.MSGBODYBean.ResultBean> selectedList;
    /**
     * True while the adapter was last given list, false while it was given filterDateList;
     * onItemClick uses it so a clicked position indexes the list on screen.
     */
    private boolean flag = true;
    /**
     * Matches for the current filter text. It holds the same entry objects as list, so checking
     * one here also checks it in list.
     */
    private List<PatrolMemberChoiceResponse.MSGBODYBean.ResultBean> filterDateList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_responsibility_person;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initNavigationBar();
    }

    private void initNavigationBar() {
        // The launching intent must carry a bundle under "common_bun"; onClick uses the same keys
        // for the result.
        Bundle bundle = getIntent().getBundleExtra("common_bun");
        selectedList = (List<PatrolMemberChoiceResponse.MSGBODYBean.ResultBean>) bundle.getSerializable("common_data");
        navigationBar.setTitle("经办人");
        pinyinComparator = new PinyinComparator();
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        responsibilityPersonAdapter = new ResponsibilityPersonAdapter(this, list);
        responsibilityPersonAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(responsibilityPersonAdapter);
        sideBar.setTextView(dialog);
        sideBar.setOnTouchingLetterChangedListener(this);
        clearEditText.addTextChangedListener(this);
        getUserListAll();
    }

    /**
     * Posts a request with an empty message body for all users. The loading dialog shown here is
     * dismissed in both callbacks.
     */
    private void getUserListAll() {
        PatrolPersonRequest patrolPersonRequest = new PatrolPersonRequest();
        PatrolPersonRequest.MSGBODYBean msgbodyBean = new PatrolPersonRequest.MSGBODYBean();
        patrolPersonRequest.setMSG_BODY(msgbodyBean);
        showLoadingDialog("");
        RetrofitRequest.getRetrofit().api().getUserListAll(patrolPersonRequest).enqueue(new Callback<PatrolMemberChoiceResponse>() {
            @Override
            public void onResponse(Call<PatrolMemberChoiceResponse> call, Response<PatrolMemberChoiceResponse> response) {
                dismissLoadingDialog();
                if (null != response && null != response.body()) {
                    PatrolMemberChoiceResponse body = response.body();
                    if (null != body.getSYS_HEAD() && null != body.getSYS_HEAD().getRET()) {
                        // Only this return code fills the list. Any other code, or a missing
                        // header or body, ends in commonFail and leaves the current rows
                        // untouched.
                        if ("000000".equals(body.getSYS_HEAD().getRET().getRET_CODE())) {
                            list.clear();
                            list.addAll(body.getMSG_BODY().getResult());
                            for (int i = 0; i < list.size(); i++) {
                                String pinyin = PinyinUtils.getPingYin(list.get(i).getUserName());
                                // Takes the index letter from the first pinyin character: pinyin
                                // "li" gives "L". An empty pinyin gives "#", and a first character
                                // such as a digit fails the A-Z test below and also becomes "#".
                                String sortString = TextUtils.isEmpty(pinyin) ? "#" : pinyin.substring(0, 1).toUpperCase();
                                // 正则表达式，判断首字母是否是英文字母
                                if (sortString.matches("[A-Z]")) {
                                    list.get(i).setLetters(sortString.toUpperCase());
                                } else {
                                    list.get(i).setLetters("#");
                                }
                                // Pre-checks an entry when its account number equals that of any
                                // entry in the caller's selection. Every pair is compared, so the
                                // cost grows with the size of both lists.
                                if (null != selectedList) {
                                    for (int j = 0; j < selectedList.size(); j++) {
                                        if (list.get(i).getAcctNo().equals(selectedList.get(j).getAcctNo())) {
                                            list.get(i).setCheck(true);
                                        }
                                    }
                                }
                            }
                            // 根据a-z进行排序源数据
                            Collections.sort(list, pinyinComparator);
                            // Notifies only after sorting, so the adapter, which holds this same
                            // list, redraws in the new order.
                            responsibilityPersonAdapter.notifyDataSetChanged();
                        } else if ("100403".equals(body.getSYS_HEAD().getRET().getRET_CODE())) {
                            // Both failure branches report the code and message, but only this
                            // code passes true to commonFail.
                            commonFail(body.getSYS_HEAD().getRET().getRET_CODE() + " " + body.getSYS_HEAD().getRET().getRET_MSG(), true);
                        } else {
                            commonFail(body.getSYS_HEAD().getRET().getRET_CODE() + " " + body.getSYS_HEAD().getRET().getRET_MSG(), false);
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
                commonFail(getResources().getString(R.string.get_data_fai), false);
            }
        });
    }

    /**
     * Toggles the check flag of the tapped row in whichever list flag says is shown, then redraws.
     * Filtered entries are the same objects as in list, so the change survives clearing the
     * filter.
     */
    @Override
    public void onItemClick(int position) {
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
        responsibilityPersonAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.iv_work_check_all, R.id.tv_work_check_all, R.id.btn_work_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_work_confirm:
                // Without a caller selection there is no list to fill and return, so confirm stops
                // here.
                if (null == selectedList) {
                    showToastMessage("数据有误，请稍后重试!");
                    return;
                }
                // Rebuilds the result from list, not filterDateList, so rows checked before the
                // current filter hid them are kept.
                selectedList.clear();
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isCheck()) {
                        selectedList.add(list.get(i));
                    }
                }
                // An empty result keeps the screen open with a prompt instead of returning
                // nothing.
                if (selectedList.size() == 0) {
                    showToastMessage("您还未选择经办人");
                    return;
                } else {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // Returns the selection under the same bundle and key names it arrived with.
                    bundle.putSerializable("common_data", (Serializable) selectedList);
                    intent.putExtra("common_bun", bundle);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
                break;
            case R.id.iv_work_check_all:
            case R.id.tv_work_check_all:
                // The check-all image's selected state acts as the toggle. Each tap flips it and
                // sets every entry whose getAgent is the string "true" to match; other entries
                // keep their current check state.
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
                responsibilityPersonAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Refilters on every change, so the shown rows always follow the full current text.
        filterData(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onTouchingLetterChanged(String s) {
        // 该字母首次出现的位置
        int position = responsibilityPersonAdapter.getPositionForSection(s.charAt(0));
        // Scrolls only when the position is not -1, and places that row at the top with zero
        // offset.
        if (position != -1) {
            linearLayoutManager.scrollToPositionWithOffset(position, 0);
        }
    }

    /***
     * 根据输入框的值来过滤数据并更新RecyclerView
     *@param  str 筛选字段
     */
    private void filterData(String str) {
        // An empty filter switches back to the full list, re-sorted, and sets flag so clicks index
        // list again.
        if (TextUtils.isEmpty(str)) {
            flag = true;
            // 根据a-z进行排序源数据
            Collections.sort(list, pinyinComparator);
            responsibilityPersonAdapter.updateList(list);
        } else {
            flag = false;
            filterDateList.clear();
            // A name matches when it contains the text anywhere, or when its getFirstSpell
            // initials start with the text as typed, lowercased or uppercased. If getFirstSpell
            // gives "ZS", typing "zs" or "ZS" both match. Entries with an empty name never match.
            for (PatrolMemberChoiceResponse.MSGBODYBean.ResultBean sortModel : list) {
                String name = sortModel.getUserName();
                if (!TextUtils.isEmpty(name)) {
                    if (name.indexOf(str.toString()) != -1
                            || PinyinUtils.getFirstSpell(name).startsWith(str.toString())
                            || PinyinUtils.getFirstSpell(name).toLowerCase().startsWith(str.toString())
                            || PinyinUtils.getFirstSpell(name).toUpperCase().startsWith(str.toString())
                    ) {
                        filterDateList.add(sortModel);
                    }
                }
            }
            // 根据a-z进行排序
            Collections.sort(filterDateList, pinyinComparator);
            // The adapter now shows filterDateList, which is why flag was set false above.
            responsibilityPersonAdapter.updateList(filterDateList);
        }
    }
}
