/*
 * Shows a full-screen splash with a progress bar while it starts app-wide services and ad SDKs and
 * asks for phone-state and camera permissions. It then shows an interstitial ad before moving on.
 * showFacebookAd loads a Facebook interstitial and shows it as soon as it loads; a load error
 * falls back to showStartAppAd. Dismissal of either ad, or StartApp failing to display one, calls
 * proceedAfterAd, which defers to the inherited canProceed and navigateNext, and startNextActivity
 * opens Login_Activity. Without a connection a dialog points to the Wi-Fi settings, and onResume
 * starts the ad flow once a connection exists.
 */
package livechat.livevideo.diwalirandomvideocalllive.activities;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import com.facebook.FacebookSdk;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.onesignal.OneSignal;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import ir.alirezabdn.wp7progress.WP7ProgressBar;

import livechat.livevideo.diwalirandomvideocalllive.AddClass.GifImageView;
import livechat.livevideo.diwalirandomvideocalllive.AddClass.ActivityHelper;
import livechat.livevideo.diwalirandomvideocalllive.AddClass.AdIds;
import livechat.livevideo.diwalirandomvideocalllive.AddClass.InterstitialAdManager;
import livechat.livevideo.diwalirandomvideocalllive.App;
import livechat.livevideo.diwalirandomvideocalllive.R;
import livechat.livevideo.diwalirandomvideocalllive.core.base.activity.BaseActivity;
import livechat.livevideo.diwalirandomvideocalllive.core.utils.SessionManager;
import livechat.livevideo.diwalirandomvideocalllive.config.AppInitializer;
import livechat.livevideo.diwalirandomvideocalllive.util.PrefsHelper;

public class SplashActivity extends BaseActivity {

    ActivityHelper activityHelper;
    InterstitialAd facebookInterstitial;

    private SessionManager sessionManager;


    /**
     * Built at field initialisation with the activity as its context, and reused by every
     * showStartAppAd call.
     */
    StartAppAd startAppAd = new StartAppAd(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        ((WP7ProgressBar) findViewById(R.id.progressBar)).showProgressBar();
        activityHelper = new ActivityHelper(this);
        AppInitializer.init(getApplicationContext());
        // Stores false under PrefsHelper.PREF_KEY each time the splash starts.
        PrefsHelper.save(PrefsHelper.PREF_KEY, false, this);

        StartAppAd.disableSplash();
        StartAppAd.disableAutoInterstitial();
        FacebookSdk.sdkInitialize(getApplicationContext());
        AdSettings.addTestDevice(AdIds.extraId);
        InterstitialAdManager.loadInterstitial(this);
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();
        // Runtime permission checks apply only from API 23 on. If either permission is denied,
        // both are requested together under request code 1.
        if (Build.VERSION.SDK_INT >= 23) {
            int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
            int permissionCheckFile = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            if (permissionCheck == PackageManager.PERMISSION_DENIED || permissionCheckFile == PackageManager.PERMISSION_DENIED) {
                requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA}, 1);
            }
        }
        if (activityHelper.isInternetAvailable()) {
             showFacebookAd();
        } else {
            // With no connection no ad is requested here; onResume starts the ad flow once the
            // user is back from the Wi-Fi settings with a connection.
            showNoInternetDialog(this);
        }
    }

    /**
     * Reached from three places: the Facebook interstitial being dismissed, the StartApp ad being
     * hidden, or the StartApp ad not being displayed.
     */
    private void proceedAfterAd(){
        sessionManager = SessionManager.getInstance();
        App.getInstance().splashShown = true;
        if (canProceed()) {
            navigateNext();
        }

    }

    @Override
    protected void startNextActivity() {
        startActivity(new Intent(SplashActivity.this, Login_Activity.class));
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        App.getInstance().splashShown = true;
        // facebookInterstitial stays null until an ad flow starts. When onCreate found a
        // connection the field is already set, so the onResume that follows does not start a
        // second flow. When onCreate found none, each resume tries again until a connection
        // appears.
        if (facebookInterstitial == null && activityHelper.isInternetAvailable()) {
            showFacebookAd();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the Facebook ad only when one was ever created.
        if (facebookInterstitial != null) {
            facebookInterstitial.destroy();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        if (requestCode == 1) {
            // Any answer other than two grants asks once more, under request code 2, whose answer
            // is not asked about again.
            if (grantResults.length != 2 || grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA}, 2);
            }
        } else {
            // Any request code other than 1, including the repeat request under code 2, goes to
            // the base handling.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

    /**
     * Any exception while building or showing the dialog is only printed, and the splash stays as
     * it is. The OK button opens the Wi-Fi settings and closes the dialog, which otherwise cannot
     * be cancelled.
     */
    public void showNoInternetDialog(Activity act) {
        try {
            View noDialog = LayoutInflater.from(act).inflate(
                    R.layout.dialog_no_internet, (ViewGroup) act.findViewById(android.R.id.content), false);
            final AlertDialog.Builder alertDialog = new AlertDialog.Builder(act);
            alertDialog.setView(noDialog);
            final AlertDialog dialog = alertDialog.create();
            dialog.setCancelable(false);
            dialog.show();

            GifImageView wifi = noDialog.findViewById(R.id.GifImageView);
            wifi.setGifImageResource(R.drawable.wifigif);
            Button btnOk = noDialog.findViewById(R.id.btnOk);
            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                    dialog.dismiss();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showFacebookAd(){
        facebookInterstitial = new InterstitialAd(this, AdIds.interstitialAdId);
        facebookInterstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                proceedAfterAd();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Logs the failure and falls back to the StartApp ad, so a failed Facebook load
                // still leads on to proceedAfterAd through StartApp's display listener.
                Log.e("FB","Add Error");
                Log.e("FB",""+adError.getErrorMessage());
                showStartAppAd();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Shows the ad as soon as it is loaded, so the splash waits only for the load.
                facebookInterstitial.show();
                Log.e("FB","Add Loaded");
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        facebookInterstitial.loadAd();
    }

    public void showStartAppAd(){
        // showAd is called right after loadAd rather than from onReceiveAd, and both load
        // callbacks only log. Navigation depends only on the display listener, where adHidden and
        // adNotDisplayed both call proceedAfterAd.
        startAppAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                Log.e("Start","onReceiveAd");
            }

            @Override
            public void onFailedToReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                Log.e("Start","onFailedToReceiveAd");
            }
        });
        startAppAd.showAd(new AdDisplayListener() {
            @Override
            public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                proceedAfterAd();
            }

            @Override
            public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {

            }

            @Override
            public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {

            }

            @Override
            public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                proceedAfterAd();
            }
        });
    }
    @Override
    public void onBackPressed() {
        // finishAffinity closes this task's activities on API 16 and above, and System.exit then
        // ends the process on every version.
        if (android.os.Build.VERSION.SDK_INT >= 16) finishAffinity();
        System.exit(0);
    }

}
