/*
 * Wraps a RecyclerView row view and finds its child views by id, either with a fresh lookup on
 * every call or through a per-holder SparseArray cache. The setText helpers build on the cached
 * lookup to fill TextViews, falling back to a default when the text is empty.
 */
package com.alviria.spms.adapter;

import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 功能：封装RecyclerView通用的ViewHolder
 * ****************************************
 */

public class RecyclerViewBaseViewHolder extends RecyclerView.ViewHolder {
    /**
     * Maps view id to child view and is filled lazily by getView; it lives as long as the holder,
     * so a recycled row reuses the same views.
     */
    private SparseArray<View> mViews;
    private View mConvertView;

    public RecyclerViewBaseViewHolder(View itemView) {
        super(itemView);

        mConvertView = itemView;
        mViews = new SparseArray<>();
    }

    /**
     * 通过控件的Id直接查找对应的控件，不做缓存
     **/
    public <K extends View> K findView(int viewId) {
        View view = itemView.findViewById(viewId);
        // The cast is unchecked, so a wrong type argument fails with ClassCastException at the
        // caller's assignment, not here.
        return (K) view;
    }

    /**
     * 通过控件的Id获取对应的控件，如果没有则加入views
     **/
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        // A miss stores whatever findViewById returned, even null, so an id that is absent is
        // looked up again on every call.
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    /**
     * 设置TextView的文字，文字为空时显示空串
     *
     * @param viewId 控件Id
     * @param text   文字
     */
    public void setText(int viewId, String text) {
        TextView tv_text = (TextView) getView(viewId);
        if (TextUtils.isEmpty(text)) {
            tv_text.setText("");
        } else {
            tv_text.setText(text);
        }
    }

    /**
     * Prefixes text with defText; when text is null or empty only defText is shown, e.g. ("Tag: ",
     * null) shows "Tag: " and ("Tag: ", "x") shows "Tag: x".
     */
    public void setText(int viewId, String defText, String text) {
        TextView tv_text = (TextView) getView(viewId);
        if (TextUtils.isEmpty(text)) {
            tv_text.setText(defText);
        } else {
            tv_text.setText(defText + text);
        }
    }
}
