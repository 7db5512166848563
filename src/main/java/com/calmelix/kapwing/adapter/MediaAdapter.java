/*
 * Binds a list of media items to a RecyclerView. A video holder shows a thumbnail and a formatted
 * duration, and an image holder shows a thumbnail. The constructor makes one drawable builder with
 * asDrawable().circleCrop(). Every load then calls signature and centerCrop on
 * requestBuilder.cloneRequest(), never on requestBuilder itself, because those methods assign into
 * the builder they are called on. The adapter also overrides methods from h_2.a_2 and h_2.b, which
 * return a request for an item, a size array, and the items at a position. Clicks pass the bound
 * item to MediaStoreCallback.onMediaSelected.
 */
package com.calmelix.kapwing.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.aalsiapps.video.R;
import com.bumptech.glide.h_2;
import com.bumptech.glide.l;
import com.calmelix.kapwing.listener.MediaStoreCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Future;

/**
 * Custom adapter implementation to bind data to view holders
 */
public class MediaAdapter extends RecyclerView.a_2<RecyclerView.w>
        implements h_2.a_2<MediaStoreDataLoader.MediaStoreData>, h_2.b<MediaStoreDataLoader.MediaStoreData>
{
    private final List<MediaStoreDataLoader.MediaStoreData> mediaItems;

    private final AppRequestBuilder<Drawable> requestBuilder;

    private int[] preloadSize;

    private MediaStoreCallback listener;

    public MediaAdapter(Context context, List<MediaStoreDataLoader.MediaStoreData> items, AppRequestManager requestManager)
    {
        this.mediaItems = items;
        this.requestBuilder = requestManager.asDrawable().circleCrop();
        a(true);
    }

    @Override
    public int a()
    {
        return mediaItems.size();
    }

    @Override
    public int a(int position)
    {
        final MediaStoreDataLoader.MediaStoreData dataModel = mediaItems.get(position);
        // VIDEO maps to view type 1 and IMAGE to 0. MediaType has only those two constants, so the
        // exception is reached only for an item whose type is null.
        if (dataModel.type == MediaStoreDataLoader.MediaStoreData.MediaType.VIDEO)
            return 1;
        else if (dataModel.type == MediaStoreDataLoader.MediaStoreData.MediaType.IMAGE)
            return 0;
        else throw new RuntimeException("Item type mismatch");
    }

    @Override
    public RecyclerView.w a(ViewGroup parent, int viewType)
    {
        RecyclerView.w viewHolder;
        // These view types must match a(int): 0 builds an ImageViewHolder from recycler_item_image
        // and 1 builds a VideoViewHolder from recycler_item_video. Each new holder gets the
        // current listener.
        if (viewType == 0)
        {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_image, parent, false);
            viewHolder = new ImageViewHolder(view, listener);
        }
        else if (viewType == 1)
        {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_video, parent, false);
            viewHolder = new VideoViewHolder(view, listener);
        }
        else
            throw new RuntimeException("there is no type that matches the type "
                    + viewType + " + make sure your using types correctly");

        return viewHolder;
    }
    /**
     * Default preload implementation
     */
    @Override
    public l<Drawable> a(MediaStoreDataLoader.MediaStoreData item)
    {
        // The signature is built from mimeType, dateModified and orientation, the same three
        // fields the holders use in bind.
        final com.bumptech.glide.h.c signature = new com.bumptech.glide.h.c(item.mimeType, item.dateModified, item.orientation);
        // signature is applied to the cloneRequest() result, not to requestBuilder, because it
        // assigns into the builder it is called on.
        return requestBuilder.cloneRequest()
                .signature(signature)
                .loadUri(item.uri);
    }

    @Override
    public void a(RecyclerView.w holder, int position)
    {
        // Dispatch goes by holder class, so a holder of any other type is left unbound.
        final MediaStoreDataLoader.MediaStoreData mediaItem = mediaItems.get(position);

        if (holder instanceof VideoViewHolder)
        {
            ((VideoViewHolder) holder).bind(mediaItem, requestBuilder);
        }
        else if (holder instanceof ImageViewHolder)
        {
            ((ImageViewHolder) holder).bind(mediaItem, requestBuilder);
        }
    }

    public void setListener(MediaStoreCallback listener)
    {
        this.listener = listener;
    }

    @Override
    public int[] a(MediaStoreDataLoader.MediaStoreData item, int adapterPosition, int perItemPosition)
    {
        return preloadSize;
    }

    @Override
    public long b(int position)
    {
        // The item ID is the _ID column value that MediaStoreDataLoader read for the row.
        return mediaItems.get(position).rowId;
    }

    @Override
    public List<MediaStoreDataLoader.MediaStoreData> c(int adapterPosition)
    {
        // A position at or past the end gives an empty list and not an exception. A valid position
        // gives a one-element list holding that item.
        if (adapterPosition < mediaItems.size())
            return Collections.singletonList(mediaItems.get(adapterPosition));
        else
            return new ArrayList<>();
    }

    /**
     * Holds the image view
     */
    static final class ImageViewHolder extends RecyclerView.w implements View.OnClickListener
    {
        private final ImageView thumbnail;

        private MediaStoreDataLoader.MediaStoreData media;

        private MediaStoreCallback listener;

        ImageViewHolder(View view, MediaStoreCallback listener)
        {
            super(view);
            this.thumbnail = view.findViewById(R.id.image);
            this.listener = listener;
            view.setOnClickListener(this);
        }

        private void bind(MediaStoreDataLoader.MediaStoreData item, AppRequestBuilder<Drawable> requestBuilder)
        {
            // The item is kept so onClick can report it. A click before the first bind reports
            // null.
            this.media = item;

            final com.bumptech.glide.h.c signature = new com.bumptech.glide.h.c(item.mimeType, item.dateModified, item.orientation);
            requestBuilder.cloneRequest()
                    .signature(signature)
                    .loadUri(item.uri)
                    .centerCrop()
                    .a(thumbnail);
        }

        @Override
        public void onClick(View v)
        {
            if (listener != null)
                listener.onMediaSelected(media);
        }
    }
    /**
     * Holds the video thumbnail and its duration
     */
    static final class VideoViewHolder extends RecyclerView.w implements View.OnClickListener
    {
        private final ImageView thumbnail;

        private final AppCompatTextView durationText;

        private MediaStoreDataLoader.MediaStoreData media;

        private StringBuilder durationBuilder;

        private MediaStoreCallback listener;

        VideoViewHolder(View view, MediaStoreCallback listener)
        {
            super(view);
            this.thumbnail = view.findViewById(R.id.image);
            this.durationText = view.findViewById(R.id.durationText);
            this.listener = listener;
            view.setOnClickListener(this);
            // 4 is only the initial capacity; the builder grows if the formatted text is longer.
            durationBuilder = new StringBuilder(4);
        }

        private void bind(MediaStoreDataLoader.MediaStoreData item, AppRequestBuilder<Drawable> requestBuilder)
        {
            this.media = item;
            final com.bumptech.glide.h.c signature = new com.bumptech.glide.h.c(item.mimeType, item.dateModified, item.orientation);
            requestBuilder.cloneRequest()
                    .signature(signature)
                    .loadUri(item.uri)
                    .centerCrop()
                    .a(thumbnail);

            // If item.duration is null, empty or not a number, the fallback of 1000 ms applies and
            // shows as 00:01. The parse exception goes to com.crashlytics.android.a_2.a and is not
            // rethrown.
            long duration = 1000;
            try
            {
                duration = Long.parseLong(item.duration);
            }
            catch (Exception e)
            {
                com.crashlytics.android.a_2.a(e);
            }
            // duration is in milliseconds and is cut to whole seconds, so "83500" becomes 83 and
            // formats as 01:23. The text, this view's text metrics params and a null third
            // argument go to a_2.a. durationBuilder is the reused buffer for formatElapsedTime.
            final Future<android.support.v4.d.a_2> textFuture = android.support.v4.d.a_2.a(DateUtils.formatElapsedTime(durationBuilder, duration / 1000),
                    durationText.getTextMetricsParamsCompat(),
                    null);
            // The view gets the Future through setTextFuture, not a plain string through setText.
            durationText.setTextFuture(textFuture);
        }

        @Override
        public void onClick(View v)
        {
            if (listener != null)
                listener.onMediaSelected(media);
        }
    }
}
