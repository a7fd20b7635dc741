/*
 * Lets the user pick one handler from the full user list fetched from the server, then returns
 * that pick to the caller. The caller's earlier choices arrive in the "common_bun" bundle and are
 * pre-checked once the list loads. The list is shown sorted through PinyinComparator. A SideBar
 * letter index scrolls to a section, and a search box swaps the adapter to a filtered subset. The
 * flag field records which of the two lists is on screen, so click positions are read from the
 * matching list. The confirm button gathers every checked item of the full list and returns it
 * with RESULT_OK under the same bundle keys.
 */
package com.alviria.spms.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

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
 * 选择经办人
 */
public class RectifyPersonActivity extends BaseActivity implements RecyclerViewBaseAdapter.OnItemClickListener,
        SideBar.OnTouchingLetterChangedListener, TextWatcher {

    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;

    @BindView(R.id.edit_filter_responsibility)
    CommonClearEditText clearEditText;

    @BindView(R.id.rectify_responsibility_person)
    RecyclerView recyclerView;

    @BindView(R.id.tv_responsibility_dialog)
    TextView dialog;

    @BindView(R.id.sb_responsibility_sideBar)
    SideBar sideBar;

    /**
     * Full user list from the server. The adapter is built over this same instance, so it is
     * refilled in place rather than replaced.
     */
    private List<PatrolMemberChoiceResponse.MSGBODYBean.ResultBean> list = new ArrayList<>();

    private ResponsibilityPersonAdapter responsibilityPersonAdapter;

    private PinyinComparator pinyinComparator;

    //判断点击过滤条件和不点的状态
    private boolean flag = true;

    /**
     * Search matches for the current text. It holds the same objects as list, so a check set
     * through either list shows in both. It is cleared only when a new non-empty filter runs.
     */
    private List<PatrolMemberChoiceResponse.MSGBODYBean.ResultBean> filterDateList = new ArrayList<>();

    private LinearLayoutManager linearLayoutManager;

    /**
     * Choices handed in by the caller. They are used to pre-check loaded items, then cleared and
     * refilled in place when the user confirms. This stays null if the bundle has no "common_data"
     * entry.
     */
    private List<PatrolMemberChoiceResponse.MSGBODYBean.ResultBean> selectedList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the intent, builds the confirm button, and chains into list setup and the server
        // request.
        initNavigationBar();
    }

    private void initNavigationBar() {
        Intent intent = getIntent();
        // The launching intent must carry this bundle. getBundleExtra returns null otherwise, and
        // the next line then throws NullPointerException.
        Bundle bundle = intent.getBundleExtra("common_bun");
        //选中数据
        selectedList = (List<PatrolMemberChoiceResponse.MSGBODYBean.ResultBean>) bundle.getSerializable("common_data");
        String other = bundle.getString("common_other");
        // The title is replaced only when a non-empty "common_other" string is supplied; otherwise
        // it is left as is.
        if (!TextUtils.isEmpty(other)) {
            navigationBar.setTitle(other);
        }
        //初始化导航栏
        TextView tv = new TextView(this);
        tv.setText(getResources().getString(R.string.title_right_confirm));
        tv.setTextSize(15);
        tv.setTextColor(ContextCompat.getColor(this, R.color.color_dl));
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a selectedList from the caller there is nothing to collect into, so the
                // click only shows a toast.
                if (selectedList==null){
                    showToastMessage("数据有误，请稍后重试!");
                    return;
                }
                // Reads checks from the full list, not the filtered one. Both lists share the same
                // objects, so a pick made while filtering is still included.
                selectedList.clear();
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isCheck()) {
                        selectedList.add(list.get(i));
                    }
                }
                // With nothing checked the screen stays open. Otherwise the refilled list goes
                // back to the caller and the activity closes.
                if (selectedList.size() == 0) {
                    showToastMessage("您还未选择经办人");
                } else {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("common_data", (Serializable) selectedList);
                    intent.putExtra("common_bun", bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        //确认按钮
        navigationBar.addRightView(tv);

        // List setup is chained here, after selectedList has been read, because the response
        // handler needs selectedList for pre-checking.
        initUserList();
    }

    /**
     * 初始化用户信息
     */
    private void initUserList() {
        //拼音排序比较器
        pinyinComparator = new PinyinComparator();
        // Kept in a field because onTouchingLetterChanged scrolls through it.
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        //构建适配器类
        responsibilityPersonAdapter = new ResponsibilityPersonAdapter(this, list);
        //设置适配器点击监听器
        responsibilityPersonAdapter.setOnItemClickListener(this);
        //添加适配器控制器
        recyclerView.setAdapter(responsibilityPersonAdapter);

        //设置 SideBar
        sideBar.setTextView(dialog);
        //设置右侧 SideBar 触摸滑动事件监听
        sideBar.setOnTouchingLetterChangedListener(this);
        //搜索框中添加文字监听器
        clearEditText.addTextChangedListener(this);
        // Fetched last, after the adapter and listeners are in place, so the response notifies an
        // adapter that is already attached.
        getUserListAll();
    }

    /**
     * @describe 获取经办人列表
     */
    private void getUserListAll() {
        // The request carries an empty message body. The call is asynchronous, and the loading
        // dialog stays up until one of the callbacks dismisses it.
        PatrolPersonRequest requestBean = new PatrolPersonRequest();
        requestBean.setMSG_BODY(new PatrolPersonRequest.MSGBODYBean());
        showLoadingDialog("");
        Call<PatrolMemberChoiceResponse> call = RetrofitRequest.getRetrofit().api().getUserListAll(requestBean);
        call.enqueue(new Callback<PatrolMemberChoiceResponse>() {
            @Override
            public void onResponse(Call<PatrolMemberChoiceResponse> call, Response<PatrolMemberChoiceResponse> response) {
                dismissLoadingDialog();
                //判断数据是否正常返回
                if (response == null || response.body() == null) {
                    commonFail(getResources().getString(R.string.server_fai), false);
                    return;
                }
                PatrolMemberChoiceResponse res = response.body();
                if (res.getSYS_HEAD() == null || res.getSYS_HEAD().getRET() == null) {
                    commonFail(getResources().getString(R.string.server_fai), false);
                    return;
                }
                // Only "000000" fills the list. "100403" and any other code show the code and
                // message through commonFail, with true as the second argument only for "100403".
                if ("000000".equals(res.getSYS_HEAD().getRET().getRET_CODE())) {
                    list.clear();
                    //添加获取到的返回数据
                    list.addAll(res.getMSG_BODY().getResult());

                    //设置首字母
                    for (int i = 0; i < list.size(); i++) {
                        //字符串转拼音工具类
                        String pinyin = PinyinUtils.getPingYin(list.get(i).getUserName());
                        //将首字母大写
                        String sortString = TextUtils.isEmpty(pinyin) ? "#" : pinyin.substring(0, 1).toUpperCase();
                        //正则表达式，判断首字母是否是英文字母
                        if (sortString.matches("[A-Z]")) {
                            // For example, if getPingYin returns "zhangsan", sortString is "Z" and
                            // is stored as the letters. A pinyin starting with a digit or symbol,
                            // or an empty one, gives "#".
                            list.get(i).setLetters(sortString.toUpperCase());
                        } else {
                            list.get(i).setLetters("#");
                        }

                        //判断选中回显
                        if (selectedList != null) {
                            // Matching is by account number: a loaded item equal to any of the
                            // caller's choices is checked.
                            for (int j = 0; j < selectedList.size(); j++) {
                                if (list.get(i).getAcctNo().equals(selectedList.get(j).getAcctNo())) {
                                    list.get(i).setCheck(true);
                                }
                            }
                        }
                    }

                    //根据A-Z排序
                    Collections.sort(list, pinyinComparator);
                    //刷新适配器，改变数据源，list更改时，adapter数据源也会更改
                    responsibilityPersonAdapter.notifyDataSetChanged();
                } else if ("100403".equals(res.getSYS_HEAD().getRET().getRET_CODE())) {
                    commonFail(res.getSYS_HEAD().getRET().getRET_CODE() + " " + res.getSYS_HEAD().getRET().getRET_MSG(), true);
                } else {
                    commonFail(res.getSYS_HEAD().getRET().getRET_CODE() + " " + res.getSYS_HEAD().getRET().getRET_MSG(), false);
                }
            }

            @Override
            public void onFailure(Call<PatrolMemberChoiceResponse> call, Throwable t) {
                // A failed call lands here, and the list is left as it was.
                dismissLoadingDialog();
                commonFail(getResources().getString(R.string.get_data_fai), false);
            }
        });
    }

    @Override
    public BasePresenter initPresenter() {
        // No presenter is used; this screen calls the server directly through RetrofitRequest.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_rectify;
    }

    @Override
    public void onItemClick(int position) {
        // Single choice: the clicked item and any item with the same account number are checked,
        // and all others are unchecked. When flag is true the position indexes list; otherwise it
        // indexes filterDateList, matching what the adapter was last given.
        if (flag) {
            //单选
            PatrolMemberChoiceResponse.MSGBODYBean.ResultBean bean = list.get(position);
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getAcctNo().equals(bean.getAcctNo())) {
                    list.get(i).setCheck(true);
                } else {
                    list.get(i).setCheck(false);
                }
            }
        } else {
            // In filtered mode the full list is also rewritten, so only items with the picked
            // account number stay checked, and hidden items lose any earlier check. Example: with
            // A checked, filtering down to B and C and tapping C leaves only C checked in both
            // lists.
            PatrolMemberChoiceResponse.MSGBODYBean.ResultBean bean = filterDateList.get(position);
            for (int i = 0; i < filterDateList.size(); i++) {
                if (filterDateList.get(i).getAcctNo().equals(bean.getAcctNo())) {
                    filterDateList.get(i).setCheck(true);
                    for (int j = 0; j < list.size(); j++) {
                        if (filterDateList.get(i).getAcctNo().equals(list.get(j).getAcctNo())) {
                            list.get(j).setCheck(true);
                        } else {
                            list.get(j).setCheck(false);
                        }
                    }
                } else {
                    filterDateList.get(i).setCheck(false);
                }
            }
        }
        responsibilityPersonAdapter.notifyDataSetChanged();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Filters on every keystroke; beforeTextChanged and afterTextChanged are left empty.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        //调用过滤方法
        filterData(s.toString());
    }

    /**
     * @param s
     * @describe 使用SideBar时点击某个字母获取当前的索引位置
     */
    @Override
    public void onTouchingLetterChanged(String s) {
        //获取该字母首次出现的位置，未找到时返回-1
        int num = responsibilityPersonAdapter.getPositionForSection(s.charAt(0));
        // A letter with no section yields -1, and the list does not move. Otherwise offset 0 puts
        // the first item of that letter at the top. The letter string must not be empty, since its
        // first char is read.
        if (num != -1) {
            linearLayoutManager.scrollToPositionWithOffset(num, 0);
        }
    }

    /**
     * @param filterStr
     * @describe 根据输入框中的值来过滤数据并更新RecyclerView
     */
    private void filterData(String filterStr) {
        // Empty text returns to the full list. Each checked filtered item is copied into list by
        // account number, unchecking the rest, and then list is re-sorted and handed back to the
        // adapter.
        if (TextUtils.isEmpty(filterStr)) {
            //当过滤文本框中的字符为空的话，表示返回未过滤数据界面
            flag = true;
            //未过滤数据时点击选中，过滤数据时也要判断状态为选中的将其状态填充到ist中
            for (int i = 0; i < filterDateList.size(); i++) {
                if (filterDateList.get(i).isCheck()) {
                    for (int j = 0; j < list.size(); j++) {
                        if (filterDateList.get(i).getAcctNo().equals(list.get(j).getAcctNo())) {
                            list.get(j).setCheck(true);
                        } else {
                            list.get(j).setCheck(false);
                        }
                    }
                }
            }
            Collections.sort(list, pinyinComparator);
            responsibilityPersonAdapter.updateList(list);
        } else {
            //改变flag的值，区分过滤数据与未过滤数据点击事件
            flag = false;
            //清除原有的过滤数据
            filterDateList.clear();
            // An item matches when its name contains the text, or when getFirstSpell of the name,
            // as is, lower-cased or upper-cased, starts with it. Example: if getFirstSpell gives
            // "ZS", typing "zs" or "ZS" matches but "Zs" does not. Items with an empty name never
            // match.
            for (PatrolMemberChoiceResponse.MSGBODYBean.ResultBean sortModel : list) {
                String name = sortModel.getUserName();
                if (TextUtils.isEmpty(name)) {
                    continue;
                }
                if (name.indexOf(filterStr.toString()) != -1 || PinyinUtils.getFirstSpell(name).startsWith(filterStr.toString()) || PinyinUtils.getFirstSpell(name).toLowerCase().startsWith(filterStr.toString()) || PinyinUtils.getFirstSpell(name).toUpperCase().startsWith(filterStr.toString())) {
                    filterDateList.add(sortModel);
                }
            }
            // The matches are sorted with the same comparator before being shown. Positions
            // clicked from now on index this list.
            Collections.sort(filterDateList, pinyinComparator);
            responsibilityPersonAdapter.updateList(filterDateList);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
