// Stand-in for the TapTap SDK, which no registry here serves: init only keeps the context and options.
package com.taptap.sdk.core;

import android.content.Context;

import com.taptap.sdk.compliance.option.TapTapComplianceOptions;

public class TapTapSdk {

    private static Context context;
    private static TapTapSdkOptions options;
    private static TapTapComplianceOptions complianceOptions;

    public static void init(Context context, TapTapSdkOptions options, TapTapComplianceOptions complianceOptions) {
        TapTapSdk.context = context;
        TapTapSdk.options = options;
        TapTapSdk.complianceOptions = complianceOptions;
    }
}
