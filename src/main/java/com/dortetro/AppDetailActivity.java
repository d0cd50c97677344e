/*
 * Shows one app offer, passed in as a serialized AppOffer under the "data" extra, with a banner ad
 * above it. onCreate loads the banner, fills the icon, name, reward text, description and detail
 * views, and wires the install button. The button stores the offer's package name in PrefsManager
 * under installing_app, then opens the offer URL with an ACTION_VIEW intent. The up arrow finishes
 * the activity, and onDestroy releases the ad view that onCreate created.
 */
package com.dortetro;

import support.compat.app.CompatActivity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.PrefsManager;
import app.api.model.AppOffer;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class AppDetailActivity extends CompatActivity {

    public TextView appNameView, amountView, descView, detailView;
    public Button installButton;
    public ImageView iconView;
    public PrefsManager prefs;
    public LinearLayout adContainer;
    public AdView adView;
    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_detail);
        adContainer = findViewById(R.id.banner_ad_fb);

        adView = new AdView(AppDetailActivity.this,
                getResources().getString(R.string.fb_b1),
                AdSize.BANNER_HEIGHT_50);

        // The container is emptied first so that the new banner is its only child.
        adContainer.removeAllViews();
        adContainer.addView(adView);
        adView.loadAd();

        iconView = findViewById(R.id.app_icon);
        installButton = findViewById(R.id.start_offer_btn);
        appNameView = findViewById(R.id.app_name);
        amountView = findViewById(R.id.app_amount);
        descView = findViewById(R.id.app_desc);
        detailView = findViewById(R.id.offer_detail);

        prefs = new PrefsManager(this);

        getCompatActionBar().setDisplayHomeAsUpEnabled(true);
        getCompatActionBar().setDisplayShowHomeEnabled(true);

        Intent intent = getIntent();
        // The extra must be present, because the next line reads offer.name with no null check.
        final AppOffer offer = (AppOffer)intent.getSerializableExtra("data");
        setTitle(offer.name);

        // Picasso shows the bundled app_icon until the logo loads, and the null callback means
        // nothing is told whether the load worked.
        RequestCreator iconRequest = Picasso.with(this).load(offer.logo);
        iconRequest.placeholder(R.drawable.app_icon);
        iconRequest.into(iconView, null);
        appNameView.setText(offer.name);
        // The amount sits right after the rs string with no space added, so the text ends in the
        // currency string followed by the amount.
        amountView.setText("Complete this offer & get " + getString(R.string.rs) + offer.amount);
        descView.setText(offer.description);
        detailView.setText(offer.offerDetail);

        installButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is written before the viewer opens, so the pending package name is already
                // saved even if this activity is destroyed while the user is away.
                prefs.putPref(getString(R.string.installing_app), offer.packageName);
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(offer.url));
                startActivity(i);
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // adView always exists here because onCreate creates it every time, and it is destroyed
        // before the superclass teardown.
        adView.destroy();
        super.onDestroy();
    }
}
