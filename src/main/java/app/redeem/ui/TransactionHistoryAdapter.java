/*
 * Lists transactions with a title, a shifted time and an amount. Rows are inflated from
 * row_transaction_hisory, b(q.d0, int) fills each one, and a() reports the list size. The time
 * conversion is the same as in the redeem history list, but there is no status column.
 */
package app.redeem.ui;

import a.q.c.q;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.api.model.Transaction;

import com.dortetro.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TransactionHistoryAdapter extends q.f_2 {
    public List<Transaction> items;

    public TransactionHistoryAdapter(Context context, List<Transaction> items) {
        this.items = items;
    }

    @Override
    public q.d0 b(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_transaction_hisory, parent, false);
        return new TransactionViewHolder(view);
    }

    @Override
    public void b(q.d0 viewHolder, int position) {
        TransactionViewHolder holder = (TransactionViewHolder) viewHolder;
        Transaction item = items.get(position);
        holder.titleView.setText(item.title);

        // The timestamp is parsed as yyyy-MM-dd HH:mm:ss in the default zone, moved forward 5 h 30
        // min, and shown as dd-MM-yyyy hh:mm a. For example, 10:15:00 becomes 03:45 PM on the same
        // day.
        String oldDateString = item.getDate();
        String oldDateFormat = "yyyy-MM-dd HH:mm:ss";

        SimpleDateFormat df = new SimpleDateFormat(oldDateFormat);
        Date myDate;
        try {
            myDate = df.parse(oldDateString);

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(myDate);
            calendar.add(Calendar.HOUR, 5);
            calendar.add(Calendar.MINUTE, 30);


            String newDateFormat = "dd-MM-yyyy hh:mm a";
            SimpleDateFormat sdf = new SimpleDateFormat(newDateFormat);
            holder.getTimeView().setText(sdf.format(calendar.getTime()));

        } catch (ParseException e) {
            e.printStackTrace();
            // On a parse failure, the raw timestamp string is displayed.
            holder.getTimeView().setText(item.getDate());
        }

        // The amount is shown exactly as stored, with no currency prefix.
        holder.amountView.setText(item.amount);
    }

    @Override
    public int a() {
        return items.size();
    }

    /**
     * Row views are looked up once per holder, and getTimeView exposes the time field to the bind
     * code.
     */
    public class TransactionViewHolder extends q.d0 {

        public TextView titleView, timeView, amountView;

        public TransactionViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.title);
            timeView = itemView.findViewById(R.id.time);
            amountView = itemView.findViewById(R.id.amount);
        }

        public TextView getTimeView() {
            return timeView;
        }
    }
}
