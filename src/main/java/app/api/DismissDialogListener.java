/*
 * Click listener that dismisses the dialog given to its constructor whenever the bound view is
 * tapped.
 */
package app.api;

import a.b.k.l;

import android.view.View;

import com.dortetro.MainActivity;

public class DismissDialogListener implements View.OnClickListener {

    public final l dialog;

    public DismissDialogListener(MainActivity activity, l dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
