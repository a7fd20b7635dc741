/*
 * Click callback that passes the position of the selected item.
 */
package com.alviria.spms.interfaces;

public interface SelectImageClickListener {
	// 定义点击方法对应的接口
	void onSelectClick(int position);
}
