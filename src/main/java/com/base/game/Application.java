/*
 * Holds the process-wide Application instance and sets up the TapTap SDK with the client
 * credentials, logging off and the given compliance options whenever initTapTap is called.
 */
package com.base.game;

import com.taptap.sdk.compliance.option.TapTapComplianceOptions;
import com.taptap.sdk.core.TapTapSdk;
import com.taptap.sdk.core.TapTapSdkOptions;

public class Application extends android.app.Application {

    public static String clientId = "YOUR_CLIENT_ID";
    public static String clientToken = "YOUR_CLIENT_TOKEN";
    private static Application instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }


    /**
     * Must run only after onCreate, because init receives getInstance(), which is null until
     * onCreate stores it; MainActivity calls this once privacy consent is known.
     */
    public static void initTapTap() {
        TapTapSdkOptions tapOption = new TapTapSdkOptions(clientId, clientToken, 0);
        tapOption.setEnableLog(false);
        TapTapComplianceOptions complianceOptions =new TapTapComplianceOptions(false,true);
        TapTapSdk.init(Application.getInstance(), tapOption, complianceOptions);
    }

    public static Application getInstance() {
        return instance;
    }
}
