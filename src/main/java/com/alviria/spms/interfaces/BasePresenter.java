/*
 * Contract for presenters to release their view and cancel subscriptions.
 */
package com.alviria.spms.interfaces;

public interface BasePresenter {
    void detach();                  //界面销毁时释放引用，避免内存泄漏

    void unDisposable();            //取消订阅
}
