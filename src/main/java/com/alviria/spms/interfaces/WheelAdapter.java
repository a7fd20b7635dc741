package com.alviria.spms.interfaces;

/**
 * Wheel adapter interface.
 */

public interface WheelAdapter {

    /**
     * 获取Item个数
     * @return the count of wheel items
     */

    int getItemsCount();

    /**
     * 获取Item数值
     * @param index the item index
     * @return the wheel item text
     */

    String getItem(int index);

    /**
     * 获取Item的最大长度
     * @return the maximum length of item text
     */
    int getMaximumLength();
}
