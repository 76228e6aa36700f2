/*
 * Reports whether any given permission is denied for the stored context, stopping at the first
 * denial.
 */
package livechat.livevideo.diwalirandomvideocalllive.helper;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class PermissionChecker {
    private final Context context;

    public PermissionChecker(Context context) {
        this.context = context;
    }

    public boolean lacksPermissions(String[] permissions) {
        for (String permission : permissions) {
            // For CAMERA granted and RECORD_AUDIO denied, this returns true at the second entry.
            // An empty array returns false.
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED) {
                return true;
            }
        }
        return false;
    }
}
