/*
 * Shows a dialog explaining why a runtime permission is needed and offering to open system
 * settings so the user can grant it. askForPermission turns four known permission strings into
 * localized descriptions, or keeps the raw string for any other, and hands that text to
 * showRationaleDialog. That method puts the text into an explanatory template. It builds a dialog
 * the user must answer with a button, and its settings button opens this app's details page, or
 * the general settings screen on older releases.
 */
package common.photo.picker.utils.runtimepermissions;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.alviria.spms.R;

public class PermissionsUIHelper {
    /**
     * Show a dialog explaining why a certain permission is necessary and offering
     * to open the app settings so the user can grant it.
     *
     * @param permission The permission to be explained
     */
    protected static void askForPermission(Context context, String permission, Permissions permissions) {
        //TODO Use the permissions constants in Manifest instead of hard coded
        if ("android.permission.RECORD_AUDIO".equals(permission)) {
            // Matching is exact on the full permission string, and the localized description
            // replaces it in the message.
            showRationaleDialog(context, context.getResources().getString(R.string.permissions_record));

        } else if ("android.permission.CAMERA".equals(permission)) {
            showRationaleDialog(context, context.getResources().getString(R.string.permissions_camera));

        } else if ("android.permission.WRITE_EXTERNAL_STORAGE".equals(permission)) {
            showRationaleDialog(context, context.getResources().getString(R.string.permissions_storage));

        } else if ("android.permission.ACCESS_FINE_LOCATION".equals(permission)) {
            showRationaleDialog(context, context.getResources().getString(R.string.permissions_location));

        } else {
            // For any other permission the raw name, such as a full android.permission string, is
            // logged and shown as-is in the message.
            Log.d("Kestrel", "permission:"+permission);
            showRationaleDialog(context, permission);
            return;
        }


    }

    /**
     * The second argument is display text, not a permission name; String.format substitutes it
     * into the explain template.
     */
    private static void showRationaleDialog(final Context context, String permission) {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(context);
       String temp = context.getResources().getString(R.string.permissions_Explain);
        String str = String.format(temp, permission);
        mBuilder.setTitle("");
        mBuilder.setMessage(str);
        // Back presses and outside touches will not dismiss the dialog; only one of the two
        // buttons closes it.
        mBuilder.setCancelable(false);
        mBuilder.setNegativeButton(context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        mBuilder.setPositiveButton(context.getString(R.string.setting), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // From API 20 on, a package URI targets this app's own settings page.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.parse("package:" + context.getPackageName());
                    intent.setData(uri);
                    context.startActivity(intent);
                } else {
                    context.startActivity(new Intent(Settings.ACTION_SETTINGS));
                }

            }
        });
        // Create the AlertDialog object and show it
        AlertDialog dialog = mBuilder.create();
        dialog.show();
    }

}
