// Stand-in for the TapTap SDK's compliance check (TapTap's sign-in and real-name service, not rebuilt
// here): startup lets the user in, answering every callback registered by then with code 500.
package com.taptap.sdk.compliance;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TapTapCompliance {

    public static final int LOGIN_SUCCESS = 500;

    private static final List<TapTapComplianceCallback> callbacks = new ArrayList<>();

    /**
     * The answer is posted to the main thread, so a callback registered right after startup gets it.
     */
    public static void startup(Activity activity, String userId) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (TapTapComplianceCallback callback : new ArrayList<>(callbacks)) {
                callback.onComplianceResult(LOGIN_SUCCESS, Collections.emptyMap());
            }
        });
    }

    public static void registerComplianceCallback(TapTapComplianceCallback callback) {
        callbacks.add(callback);
    }
}
