/*
 * Checks the invite tab: the refer code is shown, and copy puts it on the clipboard with a toast
 * and a 200 ms vibration. Share opens a chooser with the invite text, and WhatsApp sharing without
 * WhatsApp installed asks to install it.
 */
package com.dortetro;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class InviteTest extends HomeTabBase {

    @Test
    public void referCodeIsShownCopiedAndShared() {
        signedInUser();
        open(4);
        MainActivity a = main;
        TextView code = a.findViewById(R.id.refer_code);
        // 100001 is 100000 plus id 1, the id signedInUser gives the first user on a fresh backend.
        assertEquals("100001", code.getText().toString());
        a.findViewById(R.id.copy_btn).performClick();
        ClipboardManager cb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("100001", cb.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied", ShadowToast.getTextOfLatestToast());
        assertEquals(200, shadowOf((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        a.findViewById(R.id.share).performClick();
        Intent c = nextStarted(a);
        assertEquals(Intent.ACTION_CHOOSER, c.getAction());
        assertEquals(a.getString(R.string.invite_msg) + " 100001 " + a.getString(R.string.invite_msg_end),
                ((Intent) c.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        // With activity checks on, starting an intent that nothing resolves throws, so the
        // WhatsApp launch takes its install-prompt path.
        shadowOf(a.getApplication()).checkActivities(true);
        a.findViewById(R.id.share_wp).performClick();
        assertEquals("Install Whatsapp", ShadowToast.getTextOfLatestToast());
    }
}
