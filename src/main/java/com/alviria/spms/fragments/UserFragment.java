/*
 * Shows the signed-in user's header and routes the profile menu to its screens or to log out.
 * onCreateView first shows the locally stored name, then asks the server for the user's details. A
 * successful reply stores the department number in UserConfig and, if the fragment is still
 * attached, rewrites the header as name and department on two lines. Log out tells the server,
 * then clears the local session and restarts at the login screen whatever the server's outcome.
 */
package com.alviria.spms.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alviria.spms.R;
import com.alviria.spms.activity.AboutAppActivity;
import com.alviria.spms.activity.LoginActivity;
import com.alviria.spms.activity.ModifyPasswordActivity;
import com.alviria.spms.activity.UserInfoActivity;
import com.alviria.spms.config.UserConfig;
import com.alviria.spms.entity.ModifyPasswordResponse;
import com.alviria.spms.entity.UserInfoResponse;
import com.alviria.spms.http.RetrofitRequest;
import com.alviria.spms.util.ScreenManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 我的: the user's name and department, entries for user info, password change and about, and log out.
 * Loading the user's details here stores the department number (dpNo) that Statistics and the
 * examine lists read.
 */
public class UserFragment extends Fragment implements View.OnClickListener {

    /**
     * Kept as a field so the async reply can rewrite it after onCreateView has returned.
     */
    private TextView header;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user, container, false);
        header = view.findViewById(R.id.tv_user_header);
        header.setText(UserConfig.getInstance().getUserName());
        view.findViewById(R.id.tv_user_info).setOnClickListener(this);
        view.findViewById(R.id.tv_modify_password).setOnClickListener(this);
        view.findViewById(R.id.tv_about_app).setOnClickListener(this);
        view.findViewById(R.id.btn_logout).setOnClickListener(this);
        RetrofitRequest.getRetrofit().api().queryUserInfo().enqueue(new Callback<UserInfoResponse>() {
            @Override
            public void onResponse(Call<UserInfoResponse> call, Response<UserInfoResponse> response) {
                UserInfoResponse body = response.body();
                if (body != null && body.getSYS_HEAD() != null && body.getSYS_HEAD().getRET() != null
                        && "000000".equals(body.getSYS_HEAD().getRET().getRET_CODE())
                        && body.getMSG_BODY().getResult().getUser() != null) {
                    UserInfoResponse.MSGBODYBean.ResultBean.UserBean user = body.getMSG_BODY().getResult().getUser();
                    // Stored before the isAdded check, so the department number is saved even if
                    // the user has already left this screen.
                    UserConfig.getInstance().setDpNo(user.getDpNo());
                    if (isAdded()) {
                        // Only touches the view while attached, since the reply may outlive the
                        // view that made the request.
                        header.setText(user.getUserName() + "\n" + user.getDpName());
                    }
                }
            }

            @Override
            public void onFailure(Call<UserInfoResponse> call, Throwable t) {
            }
        });
        return view;
    }

    @Override
    public void onClick(View v) {
        // Each view given this listener in onCreateView has a case here; any other id does
        // nothing.
        switch (v.getId()) {
            case R.id.tv_user_info:
                open(UserInfoActivity.class);
                break;
            case R.id.tv_modify_password:
                open(ModifyPasswordActivity.class);
                break;
            case R.id.tv_about_app:
                open(AboutAppActivity.class);
                break;
            case R.id.btn_logout:
                UserConfig config = UserConfig.getInstance();
                // The server call is only a notice: onResponse and onFailure both call
                // backToLogin, so the user is logged out locally even when the server errs or
                // cannot be reached.
                RetrofitRequest.getRetrofit().api().logoutToken(config.getAcctNo(), config.getUserType()).enqueue(new Callback<ModifyPasswordResponse>() {
                    @Override
                    public void onResponse(Call<ModifyPasswordResponse> call, Response<ModifyPasswordResponse> response) {
                        backToLogin();
                    }

                    @Override
                    public void onFailure(Call<ModifyPasswordResponse> call, Throwable t) {
                        backToLogin();
                    }
                });
                break;
        }
    }

    private void open(Class<?> screen) {
        ScreenManager.getScreenManager().startPage(getActivity(), new Intent(getActivity(), screen), true);
    }

    /** Ends the session as BaseActivity's token-expiry path does. */
    private void backToLogin() {
        // The reply can arrive after the fragment has left its activity; with no activity there is
        // no context to start the login screen from.
        if (getActivity() == null) {
            return;
        }
        UserConfig.getInstance().clearToken();
        UserConfig.getInstance().setIsToHome(false);
        ScreenManager.getScreenManager().killAllActivity();
        ScreenManager.getScreenManager().startPage(getActivity(), new Intent(getActivity(), LoginActivity.class), false);
    }
}
