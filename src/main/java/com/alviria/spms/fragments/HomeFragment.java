/*
 * Builds the home screen's grid of modules and keeps each module's badge count current.
 * onCreateView fills three parallel lists through entry(), so index i of models, screens and
 * countKeys all describe the i-th grid cell, and a click's position picks the screen to open.
 * onResume starts three independent requests whose callbacks can arrive in any order. Each
 * callback passes its numbers to setCount, which matches them to cells by key, updates the shared
 * HomeModel objects and redraws the grid through the adapter.
 */
package com.alviria.spms.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.alviria.spms.R;
import com.alviria.spms.activity.AccidentActivity;
import com.alviria.spms.activity.BaseActivity;
import com.alviria.spms.activity.MessageActivity;
import com.alviria.spms.activity.NewsActivity;
import com.alviria.spms.activity.PatrolActivity;
import com.alviria.spms.activity.RectificationActivity;
import com.alviria.spms.activity.SecurityActivity;
import com.alviria.spms.activity.WorkActivity;
import com.alviria.spms.adapter.HomePageAdapter;
import com.alviria.spms.config.UserConfig;
import com.alviria.spms.entity.HomeIndexResponse;
import com.alviria.spms.entity.HomeModel;
import com.alviria.spms.entity.MessageUnreadNumberResponse;
import com.alviria.spms.entity.NoticeUnreadNumberResponse;
import com.alviria.spms.entity.request.HomeIndexRequest;
import com.alviria.spms.entity.request.MessageUnreadNumberRequest;
import com.alviria.spms.entity.request.NoticeUnreadNumberRequest;
import com.alviria.spms.http.RetrofitRequest;
import com.alviria.spms.util.ScreenManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 首页: the module grid. Each entry is one entry(...) line in onCreateView: icon, name, the screen
 * it opens, and the key of its count badge (a homeIndex field: inspect/improve/work/accident,
 * or "news"/"notice" for the unread counts; null for no badge). Counts reload on every resume.
 */
public class HomeFragment extends Fragment {

    /**
     * Parallel to screens and countKeys; the adapter holds this same list, so changes made here
     * show on its next redraw.
     */
    private final List<HomeModel> models = new ArrayList<>();
    private final List<Class<?>> screens = new ArrayList<>();
    /**
     * Null for cells without a badge; setCount never matches those, because a non-null key never
     * equals null.
     */
    private final List<String> countKeys = new ArrayList<>();
    private HomePageAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // A fragment can outlive its view and get onCreateView again; without clearing, a second
        // call would append the seven entries again and double the grid.
        models.clear();
        screens.clear();
        countKeys.clear();
        // module entries
        entry(R.drawable.inspect, getString(R.string.check_up_name), PatrolActivity.class, "inspect");
        entry(R.drawable.daily, getString(R.string.daily_name), SecurityActivity.class, null);
        entry(R.drawable.rectify, getString(R.string.rectification_name), RectificationActivity.class, "improve");
        entry(R.drawable.work, getString(R.string.work_arrangement_name), WorkActivity.class, "work");
        entry(R.drawable.accident, getString(R.string.accident_name), AccidentActivity.class, "accident");
        entry(R.drawable.info, getString(R.string.news_name), NewsActivity.class, "news");
        entry(R.drawable.notice, getString(R.string.message_name), MessageActivity.class, "notice");
        // Created after the entries so it starts with the full list; setCount later calls
        // notifyDataSetChanged on this adapter.
        adapter = new HomePageAdapter(getActivity(), models);
        GridView grid = view.findViewById(R.id.gv_home);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
                // position indexes the screens list filled above, so tapping the third cell opens
                // RectificationActivity.
                ScreenManager.getScreenManager().startPage(getActivity(), new Intent(getActivity(), screens.get(position)), true);
            }
        });
        return view;
    }

    private void entry(int resId, String name, Class<?> screen, String countKey) {
        models.add(new HomeModel(resId, name));
        screens.add(screen);
        countKeys.add(countKey);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read once and shared by the two unread-count requests below.
        String acctNo = UserConfig.getInstance().getAcctNo();
        HomeIndexRequest homeRequest = new HomeIndexRequest();
        homeRequest.setMSG_BODY(new HomeIndexRequest.MSGBODYBean());
        // The three requests run concurrently, and onFailure is empty in each, so a failed request
        // leaves its badges at their last shown values.
        RetrofitRequest.getRetrofit().api().homeIndex(homeRequest).enqueue(new Callback<HomeIndexResponse>() {
            @Override
            public void onResponse(Call<HomeIndexResponse> call, Response<HomeIndexResponse> response) {
                HomeIndexResponse body = response.body();
                // isAdded() drops a reply that arrives after the fragment has left its activity,
                // when getActivity() would be null for the cast below.
                if (body == null || body.getSYS_HEAD() == null || body.getSYS_HEAD().getRET() == null || !isAdded()) {
                    return;
                }
                HomeIndexResponse.SYSHEADBean.RETBean ret = body.getSYS_HEAD().getRET();
                // Only "000000" reads counts, feeding the four homeIndex fields to the cells keyed
                // for them; "100403" hands code and message to the host's commonFail, which needs
                // the host to be a BaseActivity; any other code is ignored.
                if ("000000".equals(ret.getRET_CODE())) {
                    HomeIndexResponse.MSGBODYBean.ResultBean result = body.getMSG_BODY().getResult();
                    setCount("inspect", result.getInspect());
                    setCount("improve", result.getImprove());
                    setCount("work", result.getWork());
                    setCount("accident", result.getAccident());
                } else if ("100403".equals(ret.getRET_CODE())) {
                    ((BaseActivity) getActivity()).commonFail(ret.getRET_CODE() + " " + ret.getRET_MSG(), true);
                }
            }

            @Override
            public void onFailure(Call<HomeIndexResponse> call, Throwable t) {
            }
        });
        MessageUnreadNumberRequest messageRequest = new MessageUnreadNumberRequest();
        messageRequest.setMSG_BODY(new MessageUnreadNumberRequest.MSGBODYBean());
        messageRequest.getMSG_BODY().setAcctNo(acctNo);
        RetrofitRequest.getRetrofit().api().getMessageUnreadNumber(messageRequest).enqueue(new Callback<MessageUnreadNumberResponse>() {
            @Override
            public void onResponse(Call<MessageUnreadNumberResponse> call, Response<MessageUnreadNumberResponse> response) {
                MessageUnreadNumberResponse body = response.body();
                // The message unread count fills the badge keyed "news", which is the cell that
                // opens NewsActivity.
                if (body != null && body.getSYS_HEAD() != null && body.getSYS_HEAD().getRET() != null
                        && "000000".equals(body.getSYS_HEAD().getRET().getRET_CODE()) && isAdded()) {
                    setCount("news", body.getMSG_BODY().getResult());
                }
            }

            @Override
            public void onFailure(Call<MessageUnreadNumberResponse> call, Throwable t) {
            }
        });
        NoticeUnreadNumberRequest noticeRequest = new NoticeUnreadNumberRequest();
        noticeRequest.setMSG_BODY(new NoticeUnreadNumberRequest.MSGBODYBean());
        noticeRequest.getMSG_BODY().setRecipient(acctNo);
        RetrofitRequest.getRetrofit().api().getNoticeUnreadNumber(noticeRequest).enqueue(new Callback<NoticeUnreadNumberResponse>() {
            @Override
            public void onResponse(Call<NoticeUnreadNumberResponse> call, Response<NoticeUnreadNumberResponse> response) {
                NoticeUnreadNumberResponse body = response.body();
                // Same checks as above; the notice unread count fills the cell keyed "notice", the
                // one that opens MessageActivity.
                if (body != null && body.getSYS_HEAD() != null && body.getSYS_HEAD().getRET() != null
                        && "000000".equals(body.getSYS_HEAD().getRET().getRET_CODE()) && isAdded()) {
                    setCount("notice", body.getMSG_BODY().getResult());
                }
            }

            @Override
            public void onFailure(Call<NoticeUnreadNumberResponse> call, Throwable t) {
            }
        });
    }

    /** Shows count as the badge of the entries with this key; zero hides it. */
    private void setCount(String key, int count) {
        // Scans every cell rather than stopping at the first match, so several cells sharing one
        // key would all be updated.
        for (int i = 0; i < models.size(); i++) {
            if (key.equals(countKeys.get(i))) {
                // Example: count 3 sets the flag and number "3"; count 0 clears the flag, hiding
                // the badge, though number still becomes "0".
                models.get(i).setFlag(count > 0);
                models.get(i).setNumber(String.valueOf(count));
            }
        }
        // Runs once per call, so one successful homeIndex reply redraws the grid four times.
        adapter.notifyDataSetChanged();
    }
}
