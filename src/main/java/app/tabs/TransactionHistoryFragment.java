/*
 * Lists the user's transactions. onCreateView sets up the RecyclerView and an empty list, then
 * starts a get_transactions ApiTask with the stored user id. onResult parses the response's data
 * array into Transaction objects, binds them through a new TransactionHistoryAdapter, and switches
 * between the list and the empty-state view. onResult uses the views and the list that
 * onCreateView assigns.
 */
package app.tabs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dortetro.R;
import com.chauthai.overscroll.RecyclerViewBouncy;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiTask;
import app.api.PrefsManager;
import app.api.model.Transaction;
import app.redeem.ui.TransactionHistoryAdapter;

public class TransactionHistoryFragment extends Fragment implements ApiTask.ResultCallback {

    public PrefsManager session;
    public RecyclerViewBouncy transactionList;
    public LinearLayout emptyView;
    public List<Transaction> transactions;


    @Override
    public void onResult(String result, String method) {
        // Results for any other method are ignored.
        if (method.equals(getString(R.string.get_transactions))) {
            try {
                JSONObject responseObject = new JSONObject(result);
                boolean error = responseObject.getBoolean("error");
                if (!error) {

                    JSONArray data = responseObject.getJSONArray("data");
                    // An empty array shows the no_history view and hides the list. The current
                    // list contents and adapter are left unchanged.
                    if (data.length() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                        transactionList.setVisibility(View.GONE);
                    } else {

                        // Cleared first, so a repeated result replaces the entries instead of
                        // appending to them.
                        this.transactions.clear();
                        for (int i = 0; i < data.length(); i++) {

                            JSONObject jsonObject = data.getJSONObject(i);
                            Transaction transaction = new Transaction();
                            transaction.title = jsonObject.getString("title");
                            transaction.time = jsonObject.getString("time");
                            transaction.amount = jsonObject.getString("amount");
                            this.transactions.add(transaction);
                        }
                        // A new adapter is built on each result, over the same transactions list.
                        TransactionHistoryAdapter adapter = new TransactionHistoryAdapter(h(), this.transactions);
                        this.transactionList.setAdapter(adapter);

                        emptyView.setVisibility(View.GONE);
                        transactionList.setVisibility(View.VISIBLE);
                    }
                }else{
                    // On a server error only the msg is shown; the list and empty view keep their
                    // visibility.
                    final String error_msg = responseObject.getString("msg");
                    Toast.makeText(h(), error_msg, Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                // Parsing failures end here with a retry toast, including a missing error, data,
                // title, time or amount field.
                Toast.makeText(h(), "Please Retry", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_transaction_history, container, false);

        this.session = new PrefsManager(h());
        this.emptyView = view.findViewById(R.id.no_history);

        this.transactionList = view.findViewById(R.id.transaction_history_list);
        // Tells RecyclerView that adapter content changes don't change its own size, so it can
        // skip some layout passes.
        this.transactionList.setHasFixedSize(true);
        this.transactionList.setLayoutManager(new LinearLayoutManager(h()));

        // Assigned before the request starts, so onResult has a list to clear and fill.
        this.transactions = new ArrayList<>();

        new ApiTask(h(), this, getString(R.string.get_transactions), true).execute(this.session.getPref(getString(R.string.user_id)));

        return view;
    }
}
