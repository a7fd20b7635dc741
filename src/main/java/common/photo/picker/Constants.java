package common.photo.picker;

/**
 * Picker options, set from the launching Intent by PhotoPickerActivity.
 */
public class Constants {
    public static int MAX_PICKER_PHOTO_COUNT = 9;
    public static int GRID_COLUMN_COUNT = 4;
    public static boolean IS_CROP = false;
    public static boolean IS_PREVIEW_ENABLE = true;
    public static boolean IS_SHOW_GIF = false;
    public static boolean IS_SHOW_CAMERA = true;
    /** Path the crop writes to; set when a crop is started. */
    public static String CUT_PHOTO;
    public static final int REQUEST_CROP_CODE = 1001;
}
