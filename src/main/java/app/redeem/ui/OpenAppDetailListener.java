/*
 * Click listener that opens AppDetailActivity for one offer. It passes the AppOffer as the "data"
 * extra and starts the activity from the adapter's context.
 */
package app.redeem.ui;

import android.content.Intent;
import android.view.View;

import app.api.model.AppOffer;

import com.dortetro.AppDetailActivity;

public class OpenAppDetailListener implements View.OnClickListener {

    public final OfferAppsAdapter adapter;
    public final AppOffer item;

    public OpenAppDetailListener(OfferAppsAdapter adapter, AppOffer item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, AppDetailActivity.class);
        intent.putExtra("data", item);
        adapter.context.startActivity(intent);
    }
}
