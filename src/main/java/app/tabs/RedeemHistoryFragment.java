/*
 * Fetches the user's redeem history from the server and lists it. onCreateView prepares the list
 * and starts the request with the stored user id. onResult parses the reply into records from each
 * entry's title, time, amount and status, then attaches a new RedeemHistoryAdapter, or shows the
 * empty view when the data array is empty.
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
import app.api.model.RedeemHistory;
import app.redeem.ui.RedeemHistoryAdapter;

public class RedeemHistoryFragment extends Fragment implements ApiTask.ResultCallback {

    public RecyclerViewBouncy historyList;
    public List<RedeemHistory> records;
    public PrefsManager prefs;
    public LinearLayout emptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_redeem_history, container, false);
        prefs = new PrefsManager(h());
        emptyView = view.findViewById(R.id.no_history);
        historyList = view.findViewById(R.id.transaction_history_list);
        historyList.setHasFixedSize(true);
        historyList.setLayoutManager(new LinearLayoutManager(h()));
        // records must exist before the request starts, since onResult clears and refills it.
        records = new ArrayList<>();
        new ApiTask(h(), this, getString(R.string.get_redeems), true)
                .execute(prefs.getPref(getString(R.string.user_id)));
        return view;

    }

    @Override
    public void onResult(String result, String from) {
        // Only replies tagged with the get_redeems string are handled; any other tag is ignored.
        if (from.equals(getString(R.string.get_redeems))) {
            try {
                JSONObject resp = new JSONObject(result);
                // With error true the method does nothing further: no toast, and the views keep
                // their state from inflation.
                if (!resp.getBoolean("error")) {
                    JSONArray dataArray = resp.getJSONArray("data");
                    // An empty array shows the empty view and hides the list.
                    if (dataArray.length() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                        historyList.setVisibility(View.GONE);
                    } else {
                        records.clear();
                        for (int i = 0; i < dataArray.length(); i++) {
                            // Every field is read with getString, so an entry missing any key
                            // throws JSONException before the adapter is replaced; the catch shows
                            // the retry toast.
                            JSONObject row = dataArray.getJSONObject(i);
                            RedeemHistory record = new RedeemHistory();
                            record.title = row.getString("title");
                            record.time = row.getString("time");
                            record.amount = row.getString("amount");
                            record.status = row.getString("status");
                            records.add(record);
                        }
                        // A new adapter is attached on each successful reply rather than updating
                        // an existing one.
                        RedeemHistoryAdapter adapter = new RedeemHistoryAdapter(h(), records);
                        historyList.setAdapter(adapter);
                        emptyView.setVisibility(View.GONE);
                        historyList.setVisibility(View.VISIBLE);
                    }
                }

            } catch (JSONException e) {
                Toast.makeText(h(), "Please Retry", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        }

    }

}
