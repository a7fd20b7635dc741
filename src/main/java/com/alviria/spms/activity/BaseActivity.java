/*
 * Base for the app's screens. onCreate sets the layout from getLayoutId, binds views with
 * ButterKnife, creates the dialog helper and the presenter, and prepares two reusable toasts.
 * onDestroy detaches the presenter, drops the dialog helper and unbinds the views. The class also
 * handles runtime-permission requests reported through a PermissionListener, shared alert dialogs,
 * and a failure handler that either forces re-login or shows a toast. Lifecycle and touch hooks
 * report page enter, page leave and activity to one static Statistics object shared by every
 * screen, including whether the user is leaving the app.
 */
package com.alviria.spms.activity;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alviria.spms.R;
import com.alviria.spms.config.UserConfig;
import com.alviria.spms.interfaces.BasePresenter;
import com.alviria.spms.interfaces.BaseView;
import com.alviria.spms.interfaces.PermissionListener;
import com.alviria.spms.util.CommonDialog;
import com.alviria.spms.util.DialogUtil;
import com.alviria.spms.util.NetworkUtil;
import com.alviria.spms.util.ScreenManager;
import com.alviria.spms.util.Statistics;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements BaseView {

    /**
     * Returned by ButterKnife.bind in onCreate and used in onDestroy to clear the bound fields.
     */
    private Unbinder mButterKnife;

    public DialogUtil dialogUtil;

    protected P presenter;

    protected Toast toast;

    protected Toast toastLong;

    private static final String TAG = "page_life_time";

    /**
     * Set by onUserLeaveHint, then read and reset by the next onPause.
     */
    private boolean mUserLeaving;

    /**
     * A single instance, created when the class loads and shared by all screens.
     */
    private static Statistics statistics;

    static {
        statistics = new Statistics();
    }

    protected abstract int getLayoutId();

    /**
     * May return null, as AccidentUnitActivity does; onDestroy checks for that.
     */
    public abstract P initPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before binding so the ids exist. Subclasses must call super.onCreate
        // before touching their bound fields.
        setContentView(getLayoutId());
        mButterKnife = ButterKnife.bind(this);
        dialogUtil = new DialogUtil(this);
        presenter = initPresenter();
        // Each toast is built once and reused, so every message updates the same Toast object
        // instead of creating a new one.
        toast = Toast.makeText(this, null, Toast.LENGTH_SHORT);
        toastLong = Toast.makeText(this, null, Toast.LENGTH_LONG);
    }

    public void showToastMessage(String message) {
        if (toast != null) {
            toast.setText(message);
            toast.show();
        }
    }

    public void showToastLongMessage(String message) {
        if (toastLong != null) {
            toastLong.setText(message);
            toastLong.show();
        }
    }

    public void hideToastMessage() {
        toast.cancel();
    }

    protected PermissionListener permissionListener;

    /**
     * Only permissions not yet granted are requested. If all are already granted, onGranted runs
     * at once and synchronously, so listener must be non-null in that case.
     */
    public void requestRuntimePermission(String[] permissions, PermissionListener listener) {
        // Each call overwrites the stored listener, so only the most recent request's listener
        // hears the result.
        permissionListener = listener;
        List<String> permissionList = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(permission);
            }
        }
        if (!permissionList.isEmpty()) {
            // Request code 1 is what onRequestPermissionsResult matches on.
            ActivityCompat.requestPermissions(this, permissionList.toArray(new String[permissionList.size()]), 1);
        } else {
            permissionListener.onGranted();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            // An empty result array calls neither onGranted nor onDenied.
            if (grantResults.length > 0) {
                List<String> deniedList = new ArrayList<>();
                // Permissions and results are paired by index. For example, [CAMERA, LOCATION]
                // with [GRANTED, DENIED] reports onDenied([LOCATION]).
                for (int i = 0; i < grantResults.length; i++) {
                    int grantResult = grantResults[i];
                    String permission = permissions[i];
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        deniedList.add(permission);
                    }
                }
                if (deniedList.isEmpty()) {
                    if (permissionListener != null) {
                        permissionListener.onGranted();
                    }
                } else {
                    if (permissionListener != null) {
                        permissionListener.onDenied(deniedList);
                    }
                }
            }
        }
    }

    /**
     * @param title         标题
     * @param message       消息
     * @param postClick     确定按钮事件
     * @param negativeClick 取消按钮事件
     */
    public void showCommonAlertDialog(String title, String message, final View.OnClickListener postClick, final View.OnClickListener negativeClick) {
        // Both callbacks are null-checked. The dialog cannot be dismissed by back or an outside
        // touch, so the user must press a button.
        new CommonDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (postClick != null) {
                            postClick.onClick(v);
                        }
                    }
                })
                .setNegativeButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (negativeClick != null) {
                            negativeClick.onClick(v);
                        }
                    }
                })
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .show();
    }

    /**
     * @param title     标题
     * @param message   消息
     * @param postClick 确定按钮事件
     */
    public void showCommonAlertDialog(String title, String message, final View.OnClickListener postClick) {
        // Single-button variant with the same non-dismissable behaviour.
        new CommonDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setShowOneButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (postClick != null) {
                            postClick.onClick(v);
                        }
                    }
                })
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .show();
    }

    /**
     * 接口调用失败
     */
    public void commonFail(String msg, boolean isTokenOverdue) {
        // On an expired token, msg is ignored. Pressing the button clears the token, resets the
        // to-home flag, closes every activity ScreenManager tracks, and opens the login screen.
        if (isTokenOverdue) {
            new CommonDialog.Builder(BaseActivity.this)
                    .setTitle(R.string.reminder_name)
                    .setMessage("当前用户登录已过期,请重新登录!")
                    .setShowOneButton(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UserConfig.getInstance().clearToken();
                            UserConfig.getInstance().setIsToHome(false);
                            ScreenManager.getScreenManager().killAllActivity();
                            Intent intent = new Intent(BaseActivity.this, LoginActivity.class);
                            ScreenManager.getScreenManager().startPage(BaseActivity.this, intent, false);
                        }
                    })
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .show();
        } else {
            // The no-network message takes precedence over msg, and an empty msg shows nothing.
            if (!NetworkUtil.isNetworkAvailable(BaseActivity.this)) {
                showToastMessage(getResources().getString(R.string.no_network_name));
            } else {
                if (!TextUtils.isEmpty(msg)) {
                    showToastMessage(msg);
                }
            }
        }

    }

    @Override
    public void showLoadingDialog(String message) {
        if (dialogUtil != null) {
            dialogUtil.showProgress(message);
        }
    }

    @Override
    public void dismissLoadingDialog() {
        if (dialogUtil != null) {
            dialogUtil.dismissProgress();
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached and dropped before the views are unbound.
        if (presenter != null) {
            presenter.detach();
            presenter = null;
        }
        if (dialogUtil != null) {
            dialogUtil = null;
        }
        // After this, bound view fields are null, so subclasses must not use them once onDestroy
        // has started.
        if (mButterKnife != null) {
            mButterKnife.unbind();
        }
        super.onDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch is reported before dispatch, whether or not a view consumes it.
        statistics.onMove();
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onResume() {
        Log.i(TAG, "onResume: " + getClass().getSimpleName().intern());
        // The page is identified by the activity's simple class name and recorded before
        // super.onResume.
        statistics.pageEnter(getClass().getSimpleName().intern());
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Leaving counts as true if a user-leave hint arrived since the last pause, or if the
        // screen is locked. Pressing Home sets mUserLeaving, so this onPause reports true and
        // resets it; moving to another screen inside the app gives no hint, so it reports false
        // unless the screen is locked.
        statistics.setLeaveApp(mUserLeaving || isScreenOff(this));
        mUserLeaving = false;
        Log.i(TAG, "onPause: " + getClass().getSimpleName().intern());
        statistics.pageLeave(getClass().getSimpleName().intern());
        super.onPause();
    }

    @Override
    protected void onStop() {
        Log.d(TAG, "onStop: " + getClass().getSimpleName().intern());
        super.onStop();
    }

    @Override
    public void onUserLeaveHint() {
        Log.d(TAG, "onUserLeaveHint: " + getClass().getSimpleName().intern());
        // The flag is also set here, and onPause then re-evaluates it.
        statistics.setLeaveApp(true);
        mUserLeaving = true;
        super.onUserLeaveHint();
    }

    /**
     * 判断是否锁屏
     */
    public static boolean isScreenOff(Context context) {
        // Reports locked whenever the keyguard's restricted input mode is on.
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return km.inKeyguardRestrictedInputMode();
    }

}
