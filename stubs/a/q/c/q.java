// Stand-in for AndroidX RecyclerView (obfuscated a.q.c.q): a scrolling vertical list with a row view per adapter item.
package a.q.c;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.recyclerview.widget.LinearLayoutManager;

public class q extends ScrollView {

    // The Adapter.
    public abstract static class f_2 {
        public final Observable b_4 = new Observable();

        // onCreateViewHolder
        public abstract d0 b(ViewGroup parent, int viewType);

        // onBindViewHolder
        public abstract void b(d0 holder, int position);

        // getItemCount
        public abstract int a();
    }

    // The adapter's data observable: a() is notifyDataSetChanged.
    public static class Observable {
        q list;

        public void a() {
            if (list != null) list.fill();
        }
    }

    // The ViewHolder.
    public static class d0 {
        public final View a_5;

        public d0(View itemView) {
            a_5 = itemView;
        }
    }

    private final LinearLayout rows;
    private f_2 adapter;

    public q(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    // Rows are always laid out by the inner LinearLayout, so the size hint changes nothing.
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    // The list is always the vertical linear layout.
    public void setLayoutManager(LinearLayoutManager layoutManager) {
    }

    public void setAdapter(f_2 adapter) {
        this.adapter = adapter;
        adapter.b_4.list = this;
        fill();
    }

    void fill() {
        rows.removeAllViews();
        for (int i = 0; i < adapter.a(); i++) {
            // The view type is always 0 and every row gets a new holder. The library asks
            // getItemViewType and reuses holders.
            d0 holder = adapter.b(rows, 0);
            adapter.b(holder, i);
            rows.addView(holder.a_5);
        }
    }
}
