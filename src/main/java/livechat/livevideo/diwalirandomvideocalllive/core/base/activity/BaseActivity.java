/*
 * Base screen with a shared QBUsers handle and a navigation hook: navigateNext calls
 * startNextActivity, which does nothing unless a subclass overrides it.
 */
package livechat.livevideo.diwalirandomvideocalllive.core.base.activity;

import androidx.appcompat.app.AppCompatActivity;

import com.quickblox.users.QBUsers;

public class BaseActivity extends AppCompatActivity {
    /** Sign-up and sign-in on the call service. */
    protected final QBUsers users = new QBUsers();

    protected boolean canProceed() {
        // Returns false once the activity is finishing.
        return !isFinishing();
    }

    protected void navigateNext() {
        startNextActivity();
    }

    protected void startNextActivity() {
    }
}
