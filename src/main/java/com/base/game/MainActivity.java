/*
 * Gates the start screen behind privacy consent and a compliance check. onCreate disables the
 * start button, then agreePrivacyPolicy either runs initTapTapAndCheck at once when consent is
 * stored or shows the consent dialog first. initTapTapAndCheck initialises the SDK, makes sure a
 * persisted user id exists, starts compliance for it and registers a callback that either enables
 * the button or ends the process. Only after that can startGame open GameActivity.
 */
package com.base.game;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.Toast;

import com.base.game.dialog.PrivacyAgreementDialog;
import com.evtavia.byc.R;
import com.taptap.sdk.compliance.TapTapCompliance;
import com.taptap.sdk.compliance.TapTapComplianceCallback;

import java.util.Map;
import java.util.Random;

public class MainActivity extends Activity {

    private Button btnGame;
    private static PrivacyAgreementDialog privacyPolicyDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        btnGame = findViewById(R.id.btnGame);
        btnGame.setOnClickListener(v -> startGame());
        // Stays disabled until the compliance callback reports code 500, so the game cannot be
        // launched before the check finishes.
        btnGame.setEnabled(false);
        btnGame.setClickable(false);
        agreePrivacyPolicy();

    }

    /**
     * 启动游戏
     */
    public void startGame() {
        Intent intent = new Intent(this, GameActivity.class);
        startActivity(intent);

    }

    private void agreePrivacyPolicy() {
        SharedPreferences sharedPreferences  = getSharedPreferences("agree", MODE_PRIVATE);
        boolean isAgreed = sharedPreferences.getBoolean("agree",false);
        if (isAgreed) {
            initTapTapAndCheck();
        }else{
            showPrivacyPolicyDialog();
        }
    }

    /**
     * Runs on every launch once consent is stored, so SDK init and compliance startup repeat each
     * time this activity is created.
     */
    private void initTapTapAndCheck() {
        Application.initTapTap();
        SharedPreferences prefs = getSharedPreferences("my_prefs", MODE_PRIVATE);
        String userId = prefs.getString("userId", "");
        // The empty default marks a first run; after that the stored id is reused, so compliance
        // sees the same user across launches.
        if (userId.isEmpty()) {
            // Joins a random int, which may be negative, to the current millisecond count, e.g.
            // "-42_" followed by those milliseconds.
            userId = new Random().nextInt() + "_" + System.currentTimeMillis();
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("userId", userId);
            editor.apply();
        }
        TapTapCompliance.startup(this, userId);
        // Codes 9002 and 1000 end the process and 500 enables the start button; any other code is
        // ignored and leaves the button disabled.
        TapTapCompliance.registerComplianceCallback(new TapTapComplianceCallback() {
            @Override
            public void onComplianceResult(int code, Map<String, ?> map) {
                switch (code) {
                    case 9002:
                        System.exit(0);
                        break;
                    case 1000:
                        System.exit(0);
                        break;
                    case 500:
                        btnGame.setEnabled(true);
                        btnGame.setClickable(true);
                        break;
                }
            }
        });
    }

    public void showPrivacyPolicyDialog() {
        privacyPolicyDialog = new PrivacyAgreementDialog(this);
        privacyPolicyDialog.setOnSubmitListener(isAgree -> {
            if (!isAgree) {
                String content = "不同意隐私政策，无法正常使用App，请退出App，重新进入。";
                Toast.makeText(MainActivity.this, content, Toast.LENGTH_SHORT).show();
                // Exit waits one second so the toast can be seen before the dialog closes and the
                // process ends.
                new Handler().postDelayed(() -> {
                    privacyPolicyDialog.dismiss();
                    System.exit(0);
                }, 1000);
            } else {
                //用户同意隐私协议,记录并初始化TapTap
                SharedPreferences sharedPreferences  = getSharedPreferences("agree", MODE_PRIVATE);
                // commit writes synchronously, so the flag is saved before initialisation starts
                // and later launches skip the dialog.
                sharedPreferences.edit().putBoolean("agree",true).commit();
                initTapTapAndCheck();
                privacyPolicyDialog.dismiss();
            }
        });
        privacyPolicyDialog.show();
    }
}
