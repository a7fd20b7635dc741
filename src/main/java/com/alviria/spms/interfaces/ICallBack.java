/*
 * Single-method callback that delivers a search result as a string.
 */
package com.alviria.spms.interfaces;

public interface ICallBack {
    void SearchAction(String result);
}
