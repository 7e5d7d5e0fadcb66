/*
 * Robolectric tests of MainActivity's first launch: a privacy dialog blocks the start button until
 * the user agrees. Agreeing stores an agree flag and a userId in SharedPreferences and enables the
 * button once queued main-looper work has run. Disagreeing shows a toast and stores nothing. Later
 * launches skip the dialog, and the dialog cannot be dismissed with back or an outside touch.
 */
package com.base.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.TextView;

import com.evtavia.byc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Opens the named preference files the activity is expected to use, so tests can seed and
     * check them directly.
     */
    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @Test
    public void firstLaunchShowsPrivacyDialogAndDisablesStart() {
        // setupActivity takes the activity through create, start and resume, so the dialog is
        // already showing. The two URLSpans are the links in its text.
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("用户协议与隐私政策", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        CharSequence content = ((TextView) dialog.findViewById(R.id.tv_privacy_content)).getText();
        assertEquals(2, ((Spanned) content).getSpans(0, content.length(), URLSpan.class).length);
        assertEquals("同意", ((Button) dialog.findViewById(R.id.btn_agree)).getText().toString());
        assertEquals("不同意", ((Button) dialog.findViewById(R.id.btn_disagree)).getText().toString());
        assertFalse(activity.findViewById(R.id.btnGame).isEnabled());
    }

    @Test
    public void agreeSavesFlagMakesUserIdAndEnablesStart() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_agree).performClick();
        assertTrue(prefs("agree").getBoolean("agree", false));
        // The pattern accepts an optionally negative number, an underscore and digits, such as
        // 7_1700000000000.
        assertTrue(prefs("my_prefs").getString("userId", "").matches("-?\\d+_\\d+"));
        assertFalse(dialog.isShowing());
        // The button is still disabled here because enabling waits on work posted to the main
        // looper; idle() runs that work.
        assertFalse(activity.findViewById(R.id.btnGame).isEnabled());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.findViewById(R.id.btnGame).isEnabled());
    }

    @Test
    public void laterLaunchSkipsDialogAndKeepsUserId() {
        // commit writes synchronously, so both values exist before the activity is created.
        prefs("agree").edit().putBoolean("agree", true).commit();
        prefs("my_prefs").edit().putString("userId", "7_1700000000000").commit();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        // With the flag already stored, no dialog is shown and the existing userId is left
        // unchanged.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("7_1700000000000", prefs("my_prefs").getString("userId", ""));
        assertTrue(activity.findViewById(R.id.btnGame).isEnabled());
    }

    @Test
    public void disagreeShowsToastAndSavesNothing() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_disagree).performClick();
        assertEquals("不同意隐私政策，无法正常使用App，请退出App，重新进入。", ShadowToast.getTextOfLatestToast());
        // contains checks that nothing was written at all, not only that no true value was stored.
        assertFalse(prefs("agree").contains("agree"));
        assertFalse(prefs("my_prefs").contains("userId"));
        assertFalse(activity.findViewById(R.id.btnGame).isEnabled());
    }

    @Test
    public void dialogIgnoresBackKeyAndOutsideTouch() {
        Robolectric.setupActivity(MainActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A full back press (down and up) and then a touch outside the window must both leave the
        // dialog showing, so only its buttons close it.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        dialog.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, -10, -10, 0));
        assertTrue(dialog.isShowing());
    }
}
