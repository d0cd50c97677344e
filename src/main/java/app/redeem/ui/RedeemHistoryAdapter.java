/*
 * Shows redeem requests as rows with a title, a shifted display time, a status label and an
 * amount. Each bind reparses the stored timestamp, moves it forward five and a half hours and
 * reformats it. If parsing fails, it falls back to the raw string. The status code is mapped to a
 * coloured label.
 */
package app.redeem.ui;

import a.q.c.q;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.api.model.RedeemHistory;

import com.dortetro.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class RedeemHistoryAdapter extends q.f_2 {
    public List<RedeemHistory> items;
    
    /**
     * Keeps the caller's list itself rather than a copy; a() and each bind read it directly.
     */
    public RedeemHistoryAdapter(Context context, List<RedeemHistory> items) {
        this.items = items;
    }

    @Override
    public q.d0 b(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_redeem_hisory, parent, false);
        return new RedeemHistoryViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void b(q.d0 viewHolder, int position) {
        RedeemHistoryViewHolder holder = (RedeemHistoryViewHolder) viewHolder;
        RedeemHistory item = items.get(position);
        holder.titleView.setText(item.title);

        String oldDateString = item.getDate();
        String oldDateFormat = "yyyy-MM-dd HH:mm:ss";

        // Both formatters use the device's default time zone, so the fixed shift is applied on top
        // of however the device reads the string.
        SimpleDateFormat df = new SimpleDateFormat(oldDateFormat);
        Date myDate;
        try {
            myDate = df.parse(oldDateString);

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(myDate);
            // Adds 5 h 30 min. A stored 23:00:00 shows as 04:30 AM, because Calendar rolls the
            // date forward to the next day.
            calendar.add(Calendar.HOUR, 5);
            calendar.add(Calendar.MINUTE, 30);


            // Output uses a 12-hour clock with an AM/PM marker.
            String newDateFormat = "dd-MM-yyyy hh:mm a";
            SimpleDateFormat sdf = new SimpleDateFormat(newDateFormat);
            holder.getTimeView().setText(sdf.format(calendar.getTime()));

        } catch (ParseException e) {
            e.printStackTrace();
            // An unparseable timestamp is shown unchanged instead of leaving the field blank.
            holder.getTimeView().setText(item.getDate());
        }

        // Status "0" shows Pending in red and "1" shows Success in green. Any other value shows
        // Cancel in red.
        if (item.getStatus().equals("0")) {
            holder.statusView.setText("Pending");
            holder.statusView.setTextColor(Color.RED);

        } else if (item.getStatus().equals("1")) {
            holder.statusView.setText("Success");
            holder.statusView.setTextColor(Color.GREEN);

        } else {
            holder.statusView.setText("Cancel");
            holder.statusView.setTextColor(Color.RED);
        }

        holder.amountView.setText(item.amount);
    }

    @Override
    public int a() {
        return items.size();
    }
    
    public class RedeemHistoryViewHolder extends q.d0 {

        public TextView titleView, timeView, statusView, amountView;

        public RedeemHistoryViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.title);
            timeView = itemView.findViewById(R.id.time);
            amountView = itemView.findViewById(R.id.amount);
            statusView = itemView.findViewById(R.id.status);
        }

        public TextView getTimeView() {
            return timeView;
        }
    }
}
