// Stand-in for the TapTap SDK, which no registry here serves: nothing reads the options, so none are kept.
package com.taptap.sdk.core;

public class TapTapSdkOptions {

    public TapTapSdkOptions(String clientId, String clientToken, int region) {
    }

    public void setEnableLog(boolean enableLog) {
    }
}
