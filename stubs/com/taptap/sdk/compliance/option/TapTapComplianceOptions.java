// Stand-in for the TapTap SDK, which no registry here serves: nothing reads the flags, so none are kept.
package com.taptap.sdk.compliance.option;

public class TapTapComplianceOptions {

    public TapTapComplianceOptions(boolean showSwitchAccount, boolean useAgeRange) {
    }
}
