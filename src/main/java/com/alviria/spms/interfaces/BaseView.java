/*
 * Contract for views that can show and hide a loading dialog.
 */
package com.alviria.spms.interfaces;

public interface BaseView {

    /** 显示加载对话框 */
    void showLoadingDialog(String msg);

    /** 隐藏加载对话框 */
    void dismissLoadingDialog();
}
