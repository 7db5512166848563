/*
 * Queries video entries from the device MediaStore and delivers them as a list of parcelable
 * MediaStoreData records, with the most recently modified first. d() runs loadSortedMedia, which
 * calls queryMedia on the video content URI and then sorts by dateModified. deliverItems forwards
 * results to super.b only when k() is false and i() is true. m() registers one content observer on
 * both the image and video content URIs. The observing flag keeps it registered at most once, and
 * s() and u() unregister it.
 */
package com.calmelix.kapwing.adapter;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MediaStoreDataLoader extends android.support.v4.content.a_2<List<MediaStoreDataLoader.MediaStoreData>>
{
    public static class MediaStoreData implements Parcelable
    {
        /**
         * Used to uniquely identify the Item
         */
        final long rowId;
        /**
         * Uri of the Item
         */
        final Uri uri;
        /**
         * path of the item
         */
        final String path;
        /**
         * Date the image was taken
         */
        final long dateTaken;
        /**
         * Date the media file was last modified
         */
        final long dateModified;
        /**
         * Media files mime type
         */
        final String mimeType;
        /**
         * Orientation of the media item
         */
        final int orientation;
        /**
         * Duration of the file
         */
        final String duration;
        /**
         * Type of the media item
         */
        final MediaType type;

        /**
         * queryMedia passes values in exactly this parameter order. dateTaken and dateModified are
         * both long, so swapping them would still compile.
         */
        MediaStoreData(long rowId, Uri uri, String mimeType, long dateTaken,
                long dateModified, int orientation, String duration,
                String path, MediaType type)
        {
            this.rowId = rowId;
            this.uri = uri;
            this.dateModified = dateModified;
            this.mimeType = mimeType;
            this.orientation = orientation;
            this.type = type;
            this.dateTaken = dateTaken;
            this.duration = duration;
            this.path = path;
        }

        public Uri getUri()
        {
            return uri;
        }

        public String getPath()
        {
            return path;
        }

        @Override
        public int describeContents()
        {
            return 0;
        }

        @Override
        public String toString()
        {
            // path is left out of the string form.
            return "MediaStoreData{" +
                    "rowId=" + rowId +
                    ", uri=" + uri +
                    ", mimeType='" + mimeType + '\'' +
                    ", dateModified=" + dateModified +
                    ", orientation=" + orientation +
                    ", type=" + type +
                    ", dateTaken=" + dateTaken +
                    ", duration=" + duration +
                    '}';
        }

        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            // Fields are written in a fixed order that the Parcel constructor reads back in the
            // same order, so adding a field means changing both. uri and type are written through
            // toString and name(), so a null uri or type throws NullPointerException here.
            dest.writeLong(rowId);
            dest.writeString(uri.toString());
            dest.writeString(mimeType);
            dest.writeLong(dateTaken);
            dest.writeLong(dateModified);
            dest.writeInt(orientation);
            dest.writeString(duration);
            dest.writeString(path);
            dest.writeString(this.type.name());
        }

        public MediaStoreData(Parcel in)
        {
            rowId = in.readLong();
            // Each read mirrors writeToParcel step by step. type comes back through
            // MediaType.valueOf, so the written name must match a constant exactly.
            uri = Uri.parse(in.readString());
            mimeType = in.readString();
            dateTaken = in.readLong();
            dateModified = in.readLong();
            orientation = in.readInt();
            duration = in.readString();
            path = in.readString();
            type = MediaType.valueOf(in.readString());
        }

        /**
         * CREATOR is the static field Android uses to rebuild MediaStoreData from a Parcel. It
         * delegates to the Parcel constructor.
         */
        public static final Parcelable.Creator<MediaStoreData> CREATOR =
                new Parcelable.Creator<MediaStoreData>()
                {
                    @Override
                    public MediaStoreData createFromParcel(Parcel in)
                    {
                        return new MediaStoreData(in);
                    }

                    @Override
                    public MediaStoreData[] newArray(int size)
                    {
                        return new MediaStoreData[size];
                    }
                };

        public enum MediaType
        {
            VIDEO,
            IMAGE
        }
    }

    private static final String[] IMAGE_PROJECTION = {MediaStore.MediaColumns._ID, MediaStore.Images.Media.DATE_TAKEN,
            MediaStore.MediaColumns.DATE_MODIFIED, MediaStore.MediaColumns.MIME_TYPE,
            MediaStore.Images.Media.ORIENTATION, MediaStore.MediaColumns.DATA};

    /**
     * This projection has no real orientation column for videos, so the constant expression adds
     * one under the image ORIENTATION name. queryMedia can then resolve it with
     * getColumnIndexOrThrow, and every video gets orientation 0.
     */
    private static final String[] VIDEO_PROJECTION = {MediaStore.MediaColumns._ID, MediaStore.Video.Media.DATE_TAKEN,
            MediaStore.MediaColumns.DATE_MODIFIED, MediaStore.MediaColumns.MIME_TYPE, MediaStore.Video.Media.DURATION,
            MediaStore.MediaColumns.DATA, "0 AS " + MediaStore.Images.Media.ORIENTATION};

    private List<MediaStoreData> mediaItems;

    /**
     * Records whether contentObserver is registered, so registerObserver and unregisterObserver
     * each act only on a change of state.
     */
    private boolean observing = false;

    private final android.support.v4.content.c<List<MediaStoreData>>.a_2 contentObserver = new android.support.v4.content.c.a_2();

    public MediaStoreDataLoader(Context context)
    {
        super(context);
    }

    private List<MediaStoreData> queryVideos()
    {
        // Column names map to queryMedia's parameters by position. DATE_TAKEN is passed twice, as
        // the sort column and as the date-taken column. The image ORIENTATION name is used to
        // match the alias in VIDEO_PROJECTION.
        return queryMedia(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, VIDEO_PROJECTION,
                MediaStore.Video.Media.DATE_TAKEN, MediaStore.MediaColumns._ID, MediaStore.Video.Media.DATE_TAKEN,
                MediaStore.Video.Media.DATE_MODIFIED, MediaStore.Video.Media.MIME_TYPE, MediaStore.Images.Media.ORIENTATION,
                MediaStore.Video.Media.DURATION, MediaStore.MediaColumns.DATA, MediaStoreData.MediaType.VIDEO);
    }

    private void registerObserver()
    {
        if (!observing)
        {
            final ContentResolver contentResolver = h().getContentResolver();
            // notifyForDescendants is false, so the observer hears changes notified on these URIs
            // themselves, not on item URIs beneath them.
            contentResolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, contentObserver);
            contentResolver.registerContentObserver(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, false, contentObserver);
            observing = true;
        }
    }

    private void unregisterObserver()
    {
        if (observing)
        {
            // The flag is cleared first. One unregisterContentObserver call removes the observer
            // from both URIs.
            observing = false;
            h().getContentResolver().unregisterContentObserver(contentObserver);
        }
    }

    private List<MediaStoreData> queryMedia(Uri baseUri, String[] projection, String sortColumn,
            String idColumn, String dateTakenColumn, String dateModifiedColumn, String mimeTypeColumn,
            String orientationColumn, String durationColumn, String dataColumn, MediaStoreData.MediaType type)
    {
        final List<MediaStoreData> result = new ArrayList<>();
        // Rows come back sorted by sortColumn DESC. A null cursor, which query can return, gives
        // an empty list.
        Cursor cursor = h().getContentResolver().query(baseUri, projection, null, null, sortColumn + " DESC");
        if (cursor == null)
            return result;
        // The finally block closes the cursor even when getColumnIndexOrThrow throws
        // IllegalArgumentException for a missing column.
        try
        {
            int idColumnIndex = cursor.getColumnIndexOrThrow(idColumn);
            int dateTakenColumnIndex = cursor.getColumnIndexOrThrow(dateTakenColumn);
            int dateModifiedColumnIndex = cursor.getColumnIndexOrThrow(dateModifiedColumn);
            int mimeTypeColumnIndex = cursor.getColumnIndex(mimeTypeColumn);
            int orientationColumnIndex = cursor.getColumnIndexOrThrow(orientationColumn);
            int durationColumnIndex = cursor.getColumnIndex(durationColumn);
            int dataColumnIndex = cursor.getColumnIndexOrThrow(dataColumn);

            while (cursor.moveToNext())
            {
                final long rowId = cursor.getLong(idColumnIndex);
                final long dateTaken = cursor.getLong(dateTakenColumnIndex);
                final String mimeType = cursor.getString(mimeTypeColumnIndex);
                final long dateModified = cursor.getLong(dateModifiedColumnIndex);
                final int orientation = cursor.getInt(orientationColumnIndex);
                String duration = "";
                // For a projection without the duration column, getColumnIndex returns -1 and
                // duration stays the empty string.
                if (durationColumnIndex >= 0)
                    duration = cursor.getString(durationColumnIndex);
                String path = cursor.getString(dataColumnIndex);

                final Uri uri = Uri.withAppendedPath(baseUri, Long.toString(rowId));

                result.add(new MediaStoreData(rowId, uri, mimeType, dateTaken, dateModified, orientation, duration, path, type));
            }
        }
        finally
        {
            cursor.close();
        }

        return result;
    }

    public void deliverItems(List<MediaStoreData> items)
    {
        if (k() || !i())
            return;

        super.b(items);
    }

    @Override
    public void b(List<MediaStoreData> items)
    {
        // Routing through deliverItems, which calls super.b, applies the k() and i() checks to
        // every b call without recursion.
        deliverItems(items);
    }

    @Override
    public List<MediaStoreData> d()
    {
        return loadSortedMedia();
    }

    @Override
    protected void m()
    {
        // Order: hand over any cached items first, then call o() when v() is true or nothing is
        // cached, and only then register the observer.
        if (mediaItems != null)
            deliverItems(mediaItems);

        if (v() || mediaItems == null)
            o();

        registerObserver();
    }

    @Override
    protected void q()
    {
        // u() also reaches n() through this method during teardown.
        n();
    }

    @Override
    protected void s()
    {
        super.s();
        unregisterObserver();
    }

    @Override
    protected void u()
    {
        // Teardown runs super.u(), then q(), then drops the cached list and unregisters the
        // observer. A later m() sees mediaItems null and calls o().
        super.u();
        q();
        mediaItems = null;
        unregisterObserver();
    }

    /**
     * Might be time consuming, so should be done on a background thread
     *
     * @return list of items sorted by recent first
     */
    public List<MediaStoreData> loadSortedMedia()
    {
        // Only videos are queried here. The query's DATE_TAKEN DESC order is then replaced by the
        // dateModified sort.
        List<MediaStoreData> items = queryVideos();

        Collections.sort(items, new Comparator<MediaStoreData>()
        {
            @Override
            public int compare(MediaStoreData left, MediaStoreData right)
            {
                return compareByDateModified(left, right);
            }

            private int compareByDateModified(MediaStoreData left, MediaStoreData right)
            {
                // Comparing right to left gives descending order: dateModified 200 sorts before
                // 100. Long.compareTo avoids the overflow risk of subtracting two longs and
                // narrowing to int. Collections.sort is stable, so items with equal dateModified
                // keep the date-taken order from the query.
                return Long.valueOf(right.dateModified).compareTo(left.dateModified);
            }
        });

        return items;
    }
}
