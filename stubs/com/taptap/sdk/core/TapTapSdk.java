// Stand-in for the TapTap SDK, which no registry here serves: there is no service to start, so init does nothing.
package com.taptap.sdk.core;

import android.content.Context;

import com.taptap.sdk.compliance.option.TapTapComplianceOptions;

public class TapTapSdk {

    public static void init(Context context, TapTapSdkOptions options, TapTapComplianceOptions complianceOptions) {
    }
}
