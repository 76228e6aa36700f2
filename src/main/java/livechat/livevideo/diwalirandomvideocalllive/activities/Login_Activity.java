/*
 * Registers the device with the app's server and signs the user into QuickBlox, then opens
 * CallKaro_Activity. Tapping the go button calls loginOnServer, which saves the returned user id
 * and turns it into a QuickBlox user for createUser. A successful sign-up, or a 422 error followed
 * by sign-in, leads to preparePassword. That step keeps the user in pendingUser and starts
 * CallService with a pending result. onActivityResult then saves the room name and signs in again,
 * and that sign-in sends the QuickBlox id to updateUser; if updateUser succeeds, the next screen
 * opens. Every failure shows the form again, hides the spinner and shows an alert.
 */
package livechat.livevideo.diwalirandomvideocalllive.activities;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quickblox.core.QBEntityCallback;
import com.quickblox.core.exception.QBResponseException;
import com.quickblox.core.helper.StringifyArrayList;
import com.quickblox.users.model.QBUser;
import com.wang.avi.AVLoadingIndicatorView;

import livechat.livevideo.diwalirandomvideocalllive.AddClass.AdLoader;
import livechat.livevideo.diwalirandomvideocalllive.AddClass.InterstitialAdManager;
import livechat.livevideo.diwalirandomvideocalllive.App;
import livechat.livevideo.diwalirandomvideocalllive.R;
import livechat.livevideo.diwalirandomvideocalllive.core.base.activity.BaseActivity;
import livechat.livevideo.diwalirandomvideocalllive.api.ApiClient;
import livechat.livevideo.diwalirandomvideocalllive.api.ApiService;
import livechat.livevideo.diwalirandomvideocalllive.core.utils.KeyboardUtil;
import livechat.livevideo.diwalirandomvideocalllive.core.utils.SessionManager;
import livechat.livevideo.diwalirandomvideocalllive.helper.PrefManager;
import livechat.livevideo.diwalirandomvideocalllive.helper.UserCallback;
import livechat.livevideo.diwalirandomvideocalllive.model.ApiResponse;
import livechat.livevideo.diwalirandomvideocalllive.services.CallService;
import livechat.livevideo.diwalirandomvideocalllive.util.PrefsHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Login_Activity extends BaseActivity {
    private EditText userNameInput;
    /**
     * Carries the user from preparePassword to onActivityResult, where it is saved and signed in.
     */
    private QBUser pendingUser;
    /**
     * Static reference to the most recently created instance, set in onCreate.
     */
    public static Login_Activity instance;
    LinearLayout userContainer;

    private String androidId;
    AVLoadingIndicatorView progressView;
    PrefManager prefs3;
    ImageView maleImage, femaleImage, moreImage;
    /**
     * 1 when the male image is chosen, 2 for female. Starts at 1 and is sent with the register
     * call.
     */
    int gender = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        instance = this;

        InterstitialAdManager.showInterstitial(this);
        AdLoader.loadBannerAd(this, (ViewGroup) findViewById(R.id.ad_view));
        AdLoader.loadNativeAd(getApplicationContext(), (ViewGroup) findViewById(R.id.NativeContainer), (ImageView) findViewById(R.id.ad_img));
        prefs3 = new PrefManager(this);
        Bundle params1 = new Bundle();
        params1.putString("item_id", "1");
        params1.putString("value", "FIRST_SCREEN_OPENED");

        // Stored so FindUserAc can send it to the findUser and leaveQueue endpoints. It also forms
        // the QuickBlox password.
        androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        PrefsHelper.putString(PrefsHelper.ANDROID_ID, androidId, this);
        progressView = (AVLoadingIndicatorView) findViewById(R.id.stylishProgress);

        userContainer = (LinearLayout) findViewById(R.id.userContainer);
        moreImage = (ImageView) findViewById(R.id.ivMore);

        findViewById(R.id.ivLetsGO).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an exactly empty name is blocked; a name made of spaces passes.
                if (userNameInput.getText().toString().equals("")) {
                    App.getInstance().showAlert(Login_Activity.this, "Username Requires", "Please enter username or nickname to meet the strangers.");
                } else {
                    if (App.getInstance().isNetworkAvailable()) {
                        // The form stays hidden and the spinner stays visible until a failure
                        // handler brings the form back.
                        userContainer.setVisibility(View.GONE);
                        progressView.setVisibility(View.VISIBLE);
                        hideKeyboard();
                        loginOnServer();
                    } else {
                        App.getInstance().showAlert(Login_Activity.this, "Internet Requires!", "Internet requires to get connected..");
                    }
                }
            }
        });


        femaleImage = (ImageView) findViewById(R.id.female);
        maleImage = (ImageView) findViewById(R.id.male);
        maleImage = (ImageView) findViewById(R.id.male);
        maleImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Also swaps both images so only the chosen one shows its selected drawable.
                gender = 1;
                maleImage.setImageResource(R.drawable.male_select);
                femaleImage.setImageResource(R.drawable.female);
            }
        });

        femaleImage = (ImageView) findViewById(R.id.female);
        femaleImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gender = 2;
                femaleImage.setImageResource(R.drawable.female_select);
                maleImage.setImageResource(R.drawable.male);
            }
        });
        setupUserNameWatcher();
    }

    private void setupUserNameWatcher() {
        userNameInput = (EditText) findViewById(R.id.user_name);
        userNameInput.addTextChangedListener(new Login_Activity.UserNameWatcher(userNameInput));
    }

    private void hideKeyboard() {
        KeyboardUtil.hide(userNameInput);
    }

    private void createUser(final QBUser user) {
        // A successful sign-up continues to preparePassword. Errors other than 422 restore the
        // form.
        users.signUp(user, new QBEntityCallback() {
            @Override
            public void onSuccess(Object o, Bundle bundle) {
                QBUser user1 = (QBUser) o;
                handleUser(user1, bundle);
            }

            public void handleUser(QBUser newUser, Bundle bundle) {
                preparePassword(newUser);
            }

            @Override
            public void onError(QBResponseException e) {
                // On 422 sign in instead of signing up.
                if (e.getHttpStatusCode() == 422) {
                    loginUser(user, true);
                } else {
                    userContainer.setVisibility(View.VISIBLE);
                    progressView.setVisibility(View.GONE);
                    App.getInstance().showAlert(Login_Activity.this, "Something went wrong!", "Please try again to get connected");
                }
            }
        });
    }


    private void preparePassword(final QBUser user) {

        Log.v("Userid:=====", "UserPass" + PrefsHelper.getInt(PrefsHelper.USER_ID, 0, this));
        // Sets the Android-ID based password on the user that sign-up or sign-in returned. It is
        // the same value buildUserFromId uses, and it is set before the user goes to CallService.
        user.setPassword("UserPass" + androidId);
        pendingUser = user;
        startCallService(user);

    }

    private void openCallKaro() {
        startActivity(new Intent(Login_Activity.this, CallKaro_Activity.class));
    }


    private void saveRoomName(QBUser user) {
        SessionManager sessionManager = SessionManager.getInstance();
        // The first tag becomes the room name that FindUserAc shows as its title.
        sessionManager.save("current_room_name", user.getTags().get(0));
        sessionManager.saveUser(user);
    }

    private QBUser buildCurrentUser() {
        // USER_ID is saved by loginOnServer. If it was never saved, the default 0 produces
        // "UserName0".
        return buildUserFromId(String.valueOf(PrefsHelper.getInt(PrefsHelper.USER_ID, 0, this)));
    }


    /**
     * Builds the login and full name from the id; for example, id 57 gives UserName57 for both,
     * with the single tag DemoChat. Returns null only for an empty id.
     */
    private QBUser buildUserFromId(String id) {
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        StringifyArrayList<String> tags = new StringifyArrayList<>();
        tags.add("DemoChat");
        QBUser user = new QBUser();
        user.setFullName("UserName" + id);
        user.setLogin("UserName" + id);
        user.setPassword("UserPass" + androidId);
        user.setTags(tags);

        return user;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the 1002 result from the pending intent created in startCallService.
        if (resultCode == 1002) {
            boolean loginResult = data.getBooleanExtra("login_result", false);
            data.getStringExtra("login_error_message");

            // On success, the room name is saved before the second sign-in, which passes isNewUser
            // false and so continues to updateUser.
            if (loginResult) {
                saveRoomName(pendingUser);
                loginUser(pendingUser, false);
            } else {
                userContainer.setVisibility(View.VISIBLE);
                progressView.setVisibility(View.GONE);
                App.getInstance().showAlert(Login_Activity.this, "Something went wrong!", "Please try again to get connected");
            }
        }
    }

    /**
     * isNewUser true is used after a 422 error and sends the signed-in user through
     * preparePassword, as a fresh sign-up would. isNewUser false is used after CallService reports
     * success and moves on to updateUser.
     */
    private void loginUser(final QBUser loginUser, final boolean isNewUser) {
        users.signIn(loginUser, new UserCallback() {
            @Override
            public void onSuccess(Object o, Bundle bundle) {
                QBUser user = (QBUser) o;
                handleUser(user, bundle);
            }

            public void handleUser(QBUser user, Bundle bundle) {
                if (isNewUser) {
                    preparePassword(user);
                } else {
                    // With no network, the chain stops here and the form returns.
                    if (App.getInstance().isNetworkAvailable()) {
                        loginWithUserId(user.getId());
                    } else {
                        userContainer.setVisibility(View.VISIBLE);
                        progressView.setVisibility(View.GONE);
                        App.getInstance().showAlert(Login_Activity.this, "Internet Requires!", "Internet requires to get connected..");
                    }

                }
            }

            @Override
            public void onError(QBResponseException e) {
                userContainer.setVisibility(View.VISIBLE);
                progressView.setVisibility(View.GONE);
                App.getInstance().showAlert(Login_Activity.this, "Something went wrong!", "Please try again to get connected");
            }
        });
    }

    // The login result comes back through onActivityResult with result code 1002.
    private void startCallService(QBUser loginUser) {
        // createPendingResult ties the service's result to this activity under request code 1002,
        // with flags set to 0.
        PendingIntent pendingIntent = createPendingResult(1002, new Intent(this, CallService.class), 0);
        CallService.start(this, loginUser, pendingIntent);
    }

    void loginOnServer() {
        // Registers with the Android ID, the typed name and the gender. On success, it saves the
        // server's user id and the logged-in flag before starting the QuickBlox steps.
        ApiClient.getClient().create(ApiService.class).register(androidId, userNameInput.getText().toString(), gender).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> responseCall, Response<ApiResponse> response) {
                try {
                    if (response.body() != null && response.body().getStatus()) {
                        PrefsHelper.putInt(PrefsHelper.USER_ID, response.body().getData().getUserId(), Login_Activity.this);
                        PrefsHelper.putBoolean(PrefsHelper.LOGGED_IN, true, Login_Activity.this);
                        QBUser currentUser = buildCurrentUser();
                        createUser(currentUser);
                        // The typed nickname is stored under "user_id", not the server id, and the
                        // gender is stored beside it.
                        prefs3.putString("user_id", userNameInput.getText().toString());
                        prefs3.putInt("gender", gender);
                    } else {
                        userContainer.setVisibility(View.VISIBLE);
                        progressView.setVisibility(View.GONE);
                        App.getInstance().showAlert(Login_Activity.this, "Something went wrong!", "Please try again to get connected");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                userContainer.setVisibility(View.VISIBLE);
                progressView.setVisibility(View.GONE);
                App.getInstance().showAlert(Login_Activity.this, "Something went wrong!", "Please try again to get connected");
            }
        });
    }

    void loginWithUserId(int user_id) {
        // Sends the Android ID, the QuickBlox user id and the typed name. On success it opens
        // CallKaro_Activity, and this screen stays on the back stack.
        ApiClient.getClient().create(ApiService.class).updateUser(androidId, user_id, userNameInput.getText().toString()).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                try {
                    if (response.body() != null && response.body().getStatus()) {
                        openCallKaro();
                    } else {
                        userContainer.setVisibility(View.VISIBLE);
                        progressView.setVisibility(View.GONE);
                        App.getInstance().showAlert(Login_Activity.this, "Something went wrong!", "Please try again to get connected");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                userContainer.setVisibility(View.VISIBLE);
                progressView.setVisibility(View.GONE);
                App.getInstance().showAlert(Login_Activity.this, "Something went wrong!", "Please try again to get connected");
            }
        });


    }


    /**
     * Clears the field's error whenever its text changes; the other two callbacks do nothing.
     */
    private class UserNameWatcher implements TextWatcher {

        private EditText editText;

        private UserNameWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            editText.setError(null);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Marks the app as in the foreground on the App singleton, as FindUserAc also does.
        App.getInstance().inForeground = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
