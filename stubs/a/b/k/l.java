// Stand-in for AndroidX AppCompat's AlertDialog (obfuscated a.b.k.l): a platform AlertDialog built from its Builder's params.
package a.b.k;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

public class l extends AlertDialog {

    protected l(Context context) {
        super(context);
    }

    // The Builder (a_2), its params held in a_5.
    public static class a_2 {
        public final Params a_5;

        public a_2(Context context) {
            a_5 = new Params(context);
        }

        // create()
        public l a() {
            Params p = a_5;
            // Only the title, message, two buttons and view carry over. The library's create also
            // applies cancel, dismiss and key listeners.
            l dialog = new l(p.context);
            if (p.f != null) dialog.setTitle(p.f);
            if (p.h != null) dialog.setMessage(p.h);
            if (p.i != null) dialog.setButton(BUTTON_POSITIVE, p.i, p.k);
            if (p.l != null) dialog.setButton(BUTTON_NEGATIVE, p.l, p.n);
            if (p.z != null) {
                dialog.setView(p.z);
            } else if (p.y != 0) {
                dialog.setView(LayoutInflater.from(p.context).inflate(p.y, null));
            }
            dialog.setCancelable(p.r);
            if (p.r) dialog.setCanceledOnTouchOutside(true);
            return dialog;
        }
    }

    public static class Params {
        public final Context context;
        public CharSequence f;                      // title
        public CharSequence h;                      // message
        public CharSequence i;                      // positive button text
        public DialogInterface.OnClickListener k;   // positive button listener
        public CharSequence l;                      // negative button text
        public DialogInterface.OnClickListener n;   // negative button listener
        public boolean r = true;                    // cancelable
        public View z;                              // custom view
        public int y;                               // custom view layout id
        public boolean E;                           // view spacing given (no spacing values are held here)

        public Params(Context context) {
            this.context = context;
        }
    }
}
