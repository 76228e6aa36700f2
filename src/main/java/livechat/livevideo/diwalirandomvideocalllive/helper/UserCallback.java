package livechat.livevideo.diwalirandomvideocalllive.helper;

import com.quickblox.core.QBEntityCallback;

/** The answer to a sign-in on the call service. */
public interface UserCallback extends QBEntityCallback {
}
