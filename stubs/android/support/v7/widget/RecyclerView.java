// Stand-in for the support RecyclerView: a vertical LinearLayout making and binding one holder per item.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.Map;

public class RecyclerView extends LinearLayout {
    private final Map<View, w> holders = new HashMap<>();
    private a_2 adapter;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(a_2 adapter) {
        if (this.adapter != null) this.adapter.view = null;
        this.adapter = adapter;
        if (adapter != null) adapter.view = this;
        rebuild();
    }

    public w getChildViewHolder(View child) {
        return holders.get(child);
    }

    @SuppressWarnings("unchecked")
    private void rebuild() {
        // Makes and binds a holder for every item at once and never recycles views, unlike
        // RecyclerView, which binds only what is on screen.
        removeAllViews();
        holders.clear();
        for (int p = 0, n = adapter == null ? 0 : adapter.a(); p < n; p++) {
            w holder = adapter.a(this, adapter.a(p));
            holder.position = p;
            adapter.a(holder, p);
            holders.put(holder.itemView, holder);
            addView(holder.itemView);
        }
    }

    public abstract static class a_2<VH extends w> {
        private RecyclerView view;

        public abstract int a();

        public abstract VH a(ViewGroup parent, int viewType);

        public abstract void a(VH holder, int position);

        public int a(int position) {
            return 0;
        }

        public long b(int position) {
            return -1;
        }

        public void a(boolean hasStableIds) {
        }

        public final void notifyDataSetChanged() {
            if (view != null) view.rebuild();
        }
    }

    public abstract static class w {
        public final View itemView;
        private int position = -1;

        public w(View itemView) {
            this.itemView = itemView;
        }

        public final int e() {
            return position;
        }
    }
}
