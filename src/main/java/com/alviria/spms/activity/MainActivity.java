/*
 * Hosts the Home, Data and User pages in a pager with a tab bar kept in step with it. On creation
 * it opens password change when the saved password fails the strength rules, deletes a leftover
 * update APK, and selects Home. Tab clicks go through setCurTab(TabTag), which moves both the tabs
 * and the pager. Swipes come back through onPageSelected, which only moves the tabs. onResume
 * registers the push alias until the shared success flag is set, and a second back press within
 * two seconds exits the process.
 */
package com.alviria.spms.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.jpush.android.api.JPushInterface;

import com.alviria.spms.R;
import com.alviria.spms.adapter.MyFragmentPagerAdapter;
import com.alviria.spms.config.UserConfig;
import com.alviria.spms.fragments.DataFragment;
import com.alviria.spms.fragments.HomeFragment;
import com.alviria.spms.fragments.UserFragment;
import com.alviria.spms.interfaces.BasePresenter;
import com.alviria.spms.util.ScreenManager;
import com.alviria.spms.util.Statics;
import com.alviria.spms.views.CustomViewPager;
import com.alviria.spms.views.TabGroupLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 主Activity
 */
public class MainActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    /**
     * The ordinals 0, 1 and 2 must match the order of fragmentList, because setCurTab uses
     * ordinal() as the page index.
     */
    private enum TabTag {Home, Data, User}

    private TabGroupLayout tabGroupLayout;
    private CustomViewPager viewPager;
    private ArrayList<Fragment> fragmentList;
    private long exitTime = 0;
    Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opens password change but keeps building this screen, so the tabs exist when the user
        // comes back.
        if(!isNormal(UserConfig.getInstance().getPass())){
            Intent intent = new Intent(this, ModifyPasswordActivity.class);

            ScreenManager.getScreenManager().startPage(this, intent, false);
        }
        // The cache directory can be null when external storage is unavailable, and then the file
        // step is skipped.
        File cacheDir = this.getExternalCacheDir();
        File file = cacheDir == null ? null : new File(cacheDir.getPath() + "/version_Update.apk");
        if(file != null && file.exists())
            file.delete();
        fragmentList = new ArrayList<>();
        fragmentList.add(new HomeFragment());
        fragmentList.add(new DataFragment());
        fragmentList.add(new UserFragment());
        viewPager = (CustomViewPager) findViewById(R.id.tab_viewpager);
        viewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList));
        viewPager.addOnPageChangeListener(this);
        // A limit equal to the page count (3) keeps every fragment alive while switching tabs.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        this.tabGroupLayout = (TabGroupLayout) findViewById(R.id.main_tabs_layout);
        this.tabGroupLayout.setOnClickListener(this);
        setCurTab(TabTag.Home);   // 默认显示首页
    }

    public void setCurTab(TabTag tab) {
        int index = tab.ordinal();
        setCurTab(index);
        // The pager is moved without animation. onPageSelected then only updates the tabs, so the
        // two never call each other in a loop.
        this.viewPager.setCurrentItem(index, false);
    }

    private void setCurTab(int index) {
        tabGroupLayout.select(index);
    }

    public void onPageScrollStateChanged(int state) {

    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    public void onPageSelected(int position) {

        setCurTab(position);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_tab1_layout://首页
                setCurTab(TabTag.Home);
                break;
            case R.id.main_tab2_layout://数据
                setCurTab(TabTag.Data);
                break;
            case R.id.main_tab3_layout://我的
                setCurTab(TabTag.User);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The alias is set to the stored account number with sequence 1. This repeats on each
        // resume while Statics.isAliasSuccess is false, which login() resets.
        if (!Statics.isAliasSuccess) {
            JPushInterface.setAlias(this, 1, UserConfig.getInstance().getAcctNo());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 监听系统的返回键
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // The first press records the time and shows a hint. A press at most 2000 ms later
            // ends every activity and the process; for example, presses 1500 ms apart exit.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                showToastMessage(getResources().getString(R.string.exit_program_name));
                exitTime = System.currentTimeMillis();
            } else {
                ScreenManager.getScreenManager().killAllActivity();
                MainActivity.this.finish();
                android.os.Process.killProcess(android.os.Process.myPid());
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * 判断密码是否同时含有数字、字母、大写字母和特殊字符
     * */
    public static boolean isNormal(String value) {
        //判断是否含有数字
        Pattern pattern1 = Pattern.compile(".*[0-9]+.*");
        Pattern pattern2 = Pattern.compile(".*[a-zA-Z]+.*");    //判断是否包含字母
        Matcher m1 = pattern1.matcher(value);
        // 判断长度是否至少为8位
        Matcher m2 = Pattern.compile(".{8,}").matcher(value);
        Matcher m3 = pattern2.matcher(value);
        boolean flag1 = false;
        boolean up = false;
        boolean special = false;
        String[] strUp = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W","X","Y","Z"};
        String[] specialStr = {"@", "!", "%", "$", "*", "?", "&","."};
        for (int i=0;i<strUp.length;i++){
            int flg = value.indexOf(strUp[i]);
            if (flg != -1){
                Log.d("regexregexregex","包含该字符串");
                up=true;
                break;
            }
        }
        for (int i=0;i<specialStr.length;i++){
            int flg = value.indexOf(specialStr[i]);
            if (flg != -1){
                Log.d("regexregexregex","包含该字符串");
                special=true;
                break;
            }
        }
    //大小写
        if (m1.matches() && m3.matches() && m2.matches() && up && special) {
            flag1=true;
        }

        return flag1;
    }


}
