/*
 * Trampoline screen that its caller starts for result with request code 1003. It asks the system
 * for the permission names in its extra, and the caller reads the single RESULT_OK or
 * RESULT_CANCELED in onActivityResult.
 */
package livechat.livevideo.diwalirandomvideocalllive.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/** Asks for the given permissions and closes with RESULT_OK when all are granted. */
public class PermissionsAt extends AppCompatActivity {
    public static void start(Activity activity, boolean isOutgoingCall, String[] permissions) {
        // Only the permission array travels in the intent; 1003 is the request code the caller
        // sees.
        activity.startActivityForResult(new Intent(activity, PermissionsAt.class).putExtra("permissions", permissions), 1003);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A runtime permission request; the system answers through onRequestPermissionsResult.
        requestPermissions(getIntent().getStringArrayExtra("permissions"), 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        int result = RESULT_OK;
        // One denial is enough for RESULT_CANCELED; an empty grantResults array leaves RESULT_OK.
        for (int grant : grantResults) {
            if (grant != PackageManager.PERMISSION_GRANTED) result = RESULT_CANCELED;
        }
        setResult(result);
        // Finishing right after setResult delivers the answer to the caller at once.
        finish();
    }
}
