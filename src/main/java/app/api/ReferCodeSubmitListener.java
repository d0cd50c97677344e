/*
 * Handles the submit button of a referral code dialog. It checks the typed code, closes the
 * dialog, and starts an ApiTask for the set_refer action with the stored user id and the code as
 * arguments.
 */
package app.api;

import a.b.k.l;

import android.view.View;
import android.widget.EditText;

import com.dortetro.MainActivity;
import com.dortetro.R;

public class ReferCodeSubmitListener implements View.OnClickListener {

    public final MainActivity activity;
    public final EditText input;
    public final l dialog;

    public ReferCodeSubmitListener(MainActivity activity, EditText input, l dialog) {
        this.activity = activity;
        this.input = input;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view)
    {
        // Codes under six characters keep the dialog open with an inline error. For example,
        // "AB12C" (5 characters) is rejected and "AB12CD" (6) is sent.
        if (input.getText().toString().length() < 6) {
            input.setError("Enter Valid Refer Code");
            input.requestFocus();

        } else {

            dialog.dismiss();

            new ApiTask(activity, activity, activity.getString(R.string.set_refer), true).execute(
                    activity.prefs.getPref(activity.getString(R.string.user_id)),
                    input.getText().toString()
            );
        }
    }
}
