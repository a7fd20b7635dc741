/*
 * Defines the three outcomes a permission lookup can report.
 */
package common.photo.picker.utils.runtimepermissions;

enum Permissions {
    GRANTED, DENIED, NOT_FOUND
}
