/*
 * Callback receiving the position of an image to delete.
 */
package com.alviria.spms.interfaces;

public interface DeleteImageListener {
    // 删除照片接口
    void delete(int position);
}
