/*
 * Shows a fixed grid of title and icon pairs, taken from two parallel arrays of resource IDs, and
 * reports taps by position. Each holder gets the listener when it is created. It binds the title
 * string, loads the icon through GlideHelper.withContext, and on a click passes e() to
 * onIndexSelected.
 */
package com.calmelix.kapwing.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.aalsiapps.video.R;
import com.calmelix.kapwing.listener.IndexCallback;

public class GridAdapter extends RecyclerView.a_2<RecyclerView.w>
{
    private final int[] iconIds;

    private final int[] titleIds;

    private Context context;

    private IndexCallback listener;

    public GridAdapter(Context context, int[] titleIds, int[] iconIds)
    {
        this.context = context;
        this.iconIds = iconIds;
        this.titleIds = titleIds;
    }

    @Override
    public int a()
    {
        // A null titleIds gives 0 items. Otherwise the count comes from iconIds.length, so
        // titleIds must be at least that long or bind indexes past its end.
        return titleIds == null ? 0 : iconIds.length;
    }

    @Override
    public RecyclerView.w a(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_view_item, parent, false);
        // The listener is captured here, so setListener must run before holders are created.
        // Holders made earlier keep the value they were given.
        return new GridViewHolder(view, listener);
    }

    @Override
    public void a(RecyclerView.w holder, int position)
    {
        if (holder instanceof GridViewHolder)
            ((GridViewHolder) holder).bind(titleIds[position], iconIds[position]);
    }

    public void setListener(IndexCallback listener)
    {
        this.listener = listener;
    }

    static final class GridViewHolder extends RecyclerView.w implements View.OnClickListener
    {
        private final ImageView icon;

        private final TextView title;

        private IndexCallback listener;

        GridViewHolder(View view, IndexCallback listener)
        {
            super(view);
            this.listener = listener;
            this.icon = view.findViewById(butterknife.R.id.icon);
            this.title = view.findViewById(butterknife.R.id.title);
            view.setOnClickListener(this);
        }

        private void bind(int titleResId, int iconResId)
        {
            title.setText(title.getContext().getString(titleResId));
            GlideHelper.withContext(title.getContext()).loadResourceId(iconResId).a(icon);
        }

        @Override
        public void onClick(View v)
        {
            // Clicks while the captured listener is null do nothing.
            if (listener != null)
                listener.onIndexSelected(e());
        }
    }
}
