// Stand-in for the QuickBlox call-service SDK (a sign-in and call service, not rebuilt): a result callback.
package com.quickblox.core;

import android.os.Bundle;

import com.quickblox.core.exception.QBResponseException;

public interface QBEntityCallback<T> {
    void onSuccess(T result, Bundle params);

    void onError(QBResponseException e);
}
