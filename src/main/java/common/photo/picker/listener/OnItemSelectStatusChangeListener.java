package common.photo.picker.listener;

import common.photo.picker.entity.Photo;

public interface OnItemSelectStatusChangeListener {
    /**
     * @param isSelect    whether the item is selected before the tap
     * @param selectCount number of selected items before the tap
     * @return true to accept the change
     */
    boolean onItemSelectStatusChange(int position, Photo item, boolean isSelect, int selectCount);
}
