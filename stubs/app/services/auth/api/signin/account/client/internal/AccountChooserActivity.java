// Stand-in for Google Play services' account picker: lists the device's Google accounts,
// stores the picked one as the signed-in account.
package app.services.auth.api.signin.account.client.internal;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AccountChooserActivity extends Activity {

    public static final String PREFS = "signin_account";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        for (final Account account : AccountManager.get(this).getAccountsByType("com.google")) {
            TextView row = new TextView(this);
            row.setText(account.name);
            row.setPadding(pad, pad, pad, pad);
            row.setClickable(true);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pick(account.name);
                }
            });
            list.addView(row);
        }
        setContentView(list);
    }

    public void pick(String name) {
        int at = name.indexOf('@');
        getSharedPreferences(PREFS, MODE_PRIVATE).edit()
                .putString("id", String.valueOf(name.hashCode() & 0xffffffffL))
                .putString("email", name)
                .putString("name", at < 0 ? name : name.substring(0, at))
                .apply();
        setResult(RESULT_OK);
        finish();
    }
}
