package com.alviria.spms.interfaces;

import com.alviria.spms.views.WheelView;

/**
 * Wheel scrolled listener interface.
 * <p>The onScrollingStarted() and onScrollingFinished() methods are called when wheel view scrolling is started
 * and finished.
 */
public interface OnWheelScrollListener {
    /**
     * Callback method to be invoked when scrolling starts.
     *
     * @param wheel the wheel view whose state has changed.
     */
    void onScrollingStarted(WheelView wheel);

    /**
     * Callback method to be invoked when scrolling ends.
     *
     * @param wheel the wheel view whose state has changed.
     */
    void onScrollingFinished(WheelView wheel);
}
