/*
 * Shows the user's referral code and lets them copy it or send it through a share sheet or two
 * fixed messaging apps. onCreateView sets up a banner and an interstitial shown by
 * InviteAdListener on load, derives the code from the stored id and wires four click listeners;
 * both ads are destroyed in onDestroyView. The listeners read the code back from referCodeText
 * rather than from a variable.
 */
package app.tabs;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.dortetro.R;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;

import app.api.PrefsManager;

public class InviteFragment extends Fragment {
    public TextView referCodeText;
    public ImageView shareButton;
    public ImageView facebookShareButton;
    public ImageView whatsappShareButton;
    public ImageView copyButton;
    public PrefsManager prefs;
    public LinearLayout bannerContainer;
    public InterstitialAd interstitialAd;
    public AdView bannerAdb1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_invite, container, false);
        // The container is emptied first so only this banner sits in it.
        bannerContainer = view.findViewById(R.id.banner_ad_fb);
        bannerAdb1 = new AdView(h(), s().getString(R.string.fb_b1), AdSize.BANNER_HEIGHT_50);
        bannerContainer.removeAllViews();
        bannerContainer.addView(bannerAdb1);
        bannerAdb1.loadAd();

        interstitialAd = new InterstitialAd(h(), h().getString(R.string.fb_int_Ad));
        interstitialAd.setAdListener(new InviteAdListener(this));
        interstitialAd.loadAd();
        referCodeText = view.findViewById(R.id.refer_code);
        shareButton = view.findViewById(R.id.share);
        facebookShareButton = view.findViewById(R.id.share_fb);
        whatsappShareButton = view.findViewById(R.id.share_wp);
        copyButton = view.findViewById(R.id.copy_btn);
        prefs = new PrefsManager(h());
        // Declared final so the copy listener below can capture it.
        final Vibrator vibrator = (Vibrator) h().getSystemService(Context.VIBRATOR_SERVICE);
        // The code is the stored id offset by 100000, so a stored id of "42" gives 100042; the
        // stored value must parse as an integer, or Integer.valueOf throws NumberFormatException
        // here.
        int id = 100000 + Integer.valueOf(prefs.getPref(getString(R.string.id)));
        String referCode = String.valueOf(id);
        referCodeText.setText(referCode);
        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager cb = (ClipboardManager) h().getSystemService(Context.CLIPBOARD_SERVICE);
                // The label only describes the clipboard entry; the copied text is the code
                // exactly as displayed.
                ClipData clip = ClipData.newPlainText("refer_code_daily_game_App", referCodeText.getText().toString());
                cb.setPrimaryClip(clip);
                Toast.makeText(h(), "Copied", Toast.LENGTH_SHORT).show();
                // A 200 ms vibration confirms the copy alongside the toast.
                vibrator.vibrate(200);
            }
        });
        whatsappShareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent wpIntent = new Intent(Intent.ACTION_SEND);
                wpIntent.setType("text/plain");
                // Setting the package sends the intent straight to that one app instead of a
                // chooser; if it is not installed, startActivity throws ActivityNotFoundException,
                // caught below with an install prompt.
                wpIntent.setPackage("com.whatsapp");
                wpIntent.putExtra(Intent.EXTRA_SUBJECT, "Share");
                // The message is invite_msg, a space, the code, a space, then invite_msg_end.
                String shareBody = s().getString(R.string.invite_msg) + " " + referCodeText.getText().toString() + " " + s().getString(R.string.invite_msg_end);
                wpIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                try{
                    startActivity(wpIntent);
                }catch (ActivityNotFoundException e){
                    Toast.makeText(h(), "Install Whatsapp", Toast.LENGTH_SHORT).show();
                }
            }
        });
        facebookShareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent fbIntent = new Intent(Intent.ACTION_SEND);
                fbIntent.setType("text/plain");
                // Same pattern as the previous button, aimed at a different fixed package with its
                // own install prompt.
                fbIntent.setPackage("com.facebook.katana");
                fbIntent.putExtra(Intent.EXTRA_SUBJECT, "Share");
                String shareBody = s().getString(R.string.invite_msg) + " " + referCodeText.getText().toString() + " " + s().getString(R.string.invite_msg_end);
                fbIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                try{
                    startActivity(fbIntent);
                }catch (ActivityNotFoundException e){
                    Toast.makeText(h(), "Install Facebook", Toast.LENGTH_SHORT).show();
                }
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Earnjoy");
                String shareBody = s().getString(R.string.invite_msg) + " " + referCodeText.getText().toString() + " " + s().getString(R.string.invite_msg_end);
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                // The chooser lets the user pick any app that accepts plain text, so no target
                // package is set here.
                startActivity(Intent.createChooser(sharingIntent, "Share via"));
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        // Both ads created in onCreateView are released together when the view goes away.
        bannerAdb1.destroy();
        interstitialAd.destroy();
    }

}
