/*
 * Consent dialog whose two buttons report agree (true) or disagree (false) to one registered
 * listener and then dismiss the dialog. As a BaseDialog it ignores back presses and outside
 * touches, so the user leaves it only through these buttons.
 */
package com.base.game.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.base.game.base.BaseDialog;
import com.evtavia.byc.R;

public class PrivacyAgreementDialog extends BaseDialog {

    public PrivacyAgreementDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_custom_agreement);
        findViewById(R.id.btn_agree).setOnClickListener(v -> {
            // The listener is optional; with none set, either button just closes the dialog
            // without reporting a choice.
            if (onSubmitListener != null) {
                onSubmitListener.onSubmit(true);
            }
            dismiss();
        });
        findViewById(R.id.btn_disagree).setOnClickListener(v -> {
            if (onSubmitListener != null) {
                onSubmitListener.onSubmit(false);
            }
            dismiss();
        });
        ((TextView) findViewById(R.id.tv_privacy_content)).setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Only one listener is kept; a later setOnSubmitListener call replaces the earlier one.
     */
    private OnSubmitListener onSubmitListener;

    public void setOnSubmitListener(OnSubmitListener onSubmitListener) {
        this.onSubmitListener = onSubmitListener;
    }

    public interface OnSubmitListener{
        void onSubmit(boolean isAgree);
    }
}
