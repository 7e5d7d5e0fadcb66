// Stand-in for the TapTap SDK, which no registry here serves: it only keeps the two flags.
package com.taptap.sdk.compliance.option;

public class TapTapComplianceOptions {

    private final boolean showSwitchAccount;
    private final boolean useAgeRange;

    public TapTapComplianceOptions(boolean showSwitchAccount, boolean useAgeRange) {
        this.showSwitchAccount = showSwitchAccount;
        this.useAgeRange = useAgeRange;
    }
}
