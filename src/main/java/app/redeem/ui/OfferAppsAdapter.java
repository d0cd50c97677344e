/*
 * Binds a list of AppOffer items to rows inflated from row_offer_apps. Each row gets its name,
 * amount, description and logo, fades in, and has its install button wired to open
 * AppDetailActivity for that offer. b(ViewGroup, int) creates OfferViewHolder instances, b(q.d0,
 * int) fills them, and a() reports the list size. delay and animateAll together decide how long
 * each row waits before fading in.
 */
package app.redeem.ui;

import a.q.c.q;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.api.model.AppOffer;

import com.dortetro.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class OfferAppsAdapter extends q.f_2 {
    public List<AppOffer> items;
    public Context context;
    /**
     * Base fade delay in milliseconds; each row's start delay is derived from it.
     */
    public long delay = 100;
    /**
     * When true, later positions start fading later. When false, every row waits half of delay.
     */
    public boolean animateAll = true;

    public OfferAppsAdapter(Context context, List<AppOffer> items) {
        this.items = items;
        this.context = context;
    }


    @Override
    public q.d0 b(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_offer_apps, parent, false);
        return new OfferViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void b(q.d0 viewHolder, int position) {
        OfferViewHolder holder = (OfferViewHolder) viewHolder;

        AppOffer item = items.get(position);

        holder.titleView.setText(item.name);
        // The amount is prefixed with the rs string resource and a space.
        holder.amountView.setText(context.getString(R.string.rs) + " " + item.getAmount());
        holder.descView.setText(item.getDescription());

        // Picasso loads the logo asynchronously into the ImageView; the null argument means no
        // load callback.
        Picasso.with(context)
                .load(item.getLogoUrl())
                .into(holder.logoView, null);

        View view = holder.a_5;
        // -1 gives every row the same short delay when not animating all rows
        int adapterPosition = animateAll ? position : -1;

        // Alpha is set to 0 first, so a view that is still visible from earlier use starts the
        // fade from transparent.
        view.setAlpha(0);
        AnimatorSet animatorSet = new AnimatorSet();

        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 0, 0.5f, 1.0f);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(view, "alpha", 0);
        animator2.start();

        // With delay 100 and animateAll on, position 0 waits (1*100)/3 = 33 ms and position 5
        // waits 600/3 = 200 ms, since long division truncates. With animateAll off, every row
        // waits 50 ms.
        animator.setStartDelay(adapterPosition == -1 ? delay / 2 : ((adapterPosition + 1) * delay / 3));
        animator.setDuration(500);

        animatorSet.play(animator);
        animator.start();

        // A new listener on each bind captures this row's item, so a tap opens the offer currently
        // shown.
        holder.installButton.setOnClickListener(new OpenAppDetailListener(this, item));

    }

    @Override
    public int a() {
        return items.size();
    }

    public class OfferViewHolder extends q.d0 {

        public TextView titleView, amountView, descView;
        public ImageView logoView;
        public Button installButton;

        public OfferViewHolder(View itemView) {
            super(itemView);

            // Views are looked up once per holder, so each bind only sets values.
            titleView = itemView.findViewById(R.id.row_app_name);
            amountView = itemView.findViewById(R.id.row_app_amount);
            descView = itemView.findViewById(R.id.row_app_desc);
            logoView = itemView.findViewById(R.id.row_app_logo);
            installButton = itemView.findViewById(R.id.row_install_button);

        }
    }
}
