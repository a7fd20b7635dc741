/*
 * Lets an adapter that wraps another expose the inner RecyclerView adapter.
 */
package com.alviria.spms.adapter;

import androidx.recyclerview.widget.RecyclerView;

public interface WrapperAdapter {

    RecyclerView.Adapter getWrappedAdapter();

}
