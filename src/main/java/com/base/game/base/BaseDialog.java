/*
 * Base dialog with the custom theme that ignores outside touches and the back key, so the user can
 * leave it only through the dialog's own controls.
 */
package com.base.game.base;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;

import com.evtavia.byc.R;

public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context, R.style.CustomDialogTheme);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
