package livechat.livevideo.diwalirandomvideocalllive.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimatedImageDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.widget.ImageView;

import livechat.livevideo.diwalirandomvideocalllive.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowConnectivityManager;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends Base {
    @Test
    public void asksPermissionsAgainAfterRefusalAndOpensSignIn() throws Exception {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        ShadowActivity shadow = shadowOf(splash);
        String[] asked = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA};
        // Phone state and camera are asked for together, in this order.
        assertArrayEquals(asked, shadow.getLastRequestedPermission().requestedPermissions);
        // The ads answer at once with no fill, so the sign-in screen opens behind the request.
        assertEquals(Login_Activity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        // The splash finishes after opening sign-in, yet it still receives the permission result
        // below.
        assertTrue(splash.isFinishing());
        // The host answers the request: phone state granted, camera refused.
        Intent request = shadow.getNextStartedActivity();
        // These extras use the platform's own keys for a permission answer, with one result per
        // requested name, in the same order.
        Intent refused = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        // Feeding the refusal back must make the splash repeat the request.
        shadow.receiveResult(request, Activity.RESULT_OK, refused);
        Intent again = shadow.getNextStartedActivity();
        // The same action shows that the second started intent is again a permission request.
        assertEquals(request.getAction(), again.getAction());
        shadow.receiveResult(again, Activity.RESULT_OK, refused);
        // A second refusal starts nothing, so the request is repeated only once.
        assertNull(shadow.getNextStartedActivity());
    }

    /**
     * Native graphics let ImageDecoder produce a real AnimatedImageDrawable for the dialog's
     * image.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void noNetworkShowsAnimatedWifiDialogThatOpensSettings() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The connected network info is kept so it can be restored later in the test.
        NetworkInfo connected = manager.getActiveNetworkInfo();
        ShadowConnectivityManager network = shadowOf(manager);
        // A null active network makes App.isNetworkAvailable return false.
        network.setActiveNetworkInfo(null);
        // setup takes the splash through create, start and resume, and the no-network dialog is
        // shown by the end.
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's GifImageView must hold a decoded animated drawable that has already been
        // started.
        AnimatedImageDrawable gif = (AnimatedImageDrawable) ((ImageView) dialog.findViewById(R.id.GifImageView)).getDrawable();
        assertTrue(gif.isRunning());

        // The OK button must open wifi settings and dismiss the dialog.
        dialog.findViewById(R.id.btnOk).performClick();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(splash).getNextStartedActivity().getAction());
        assertFalse(dialog.isShowing());
        settle();
        // With still no network after pending work has run, no further screen opens.
        assertNull(startedActivity(splash));
        // Back from the settings with a connection, the splash moves on.
        network.setActiveNetworkInfo(connected);
        // Pausing and resuming imitates the return from settings, after which the splash must move
        // on to sign-in.
        controller.pause().resume();
        settle();
        assertEquals(Login_Activity.class.getName(), startedActivity(splash));
    }
}
