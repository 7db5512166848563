// Stands in for the device's media store: SQLite-backed video and audio tables under content://media/external/.
package com.calmelix.kapwing.host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import com.coremedia.iso.IsoFile;
import com.coremedia.iso.boxes.MovieHeaderBox;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

/**
 * Serves the media authority from an in-memory SQLite database. Each call finds its table from the
 * URI path, and every insert, update and delete calls notifyChange, so cursors and loaders
 * watching these URIs learn of changes.
 */
public class MediaStoreProvider extends ContentProvider
{
    /**
     * Created in onCreate, so each register() starts with empty tables and nothing persists
     * between registrations.
     */
    private SQLiteDatabase db;

    public static MediaStoreProvider register()
    {
        // create("media") binds the provider to the media authority, so resolver calls on
        // MediaStore's external content URIs land here; callers use the returned instance for
        // addVideo and addAudio.
        return Robolectric.buildContentProvider(MediaStoreProvider.class).create("media").get();
    }

    @Override
    public boolean onCreate()
    {
        db = SQLiteDatabase.create(null);
        // Both tables get the same columns, named by the Video constants. DURATION is TEXT holding
        // milliseconds as a decimal string, or null when unknown.
        for (String table : new String[]{"video", "audio"})
            db.execSQL("CREATE TABLE " + table + " (" + MediaStore.Video.Media._ID + " INTEGER PRIMARY KEY, "
                    + MediaStore.Video.Media.DATE_TAKEN + " INTEGER, " + MediaStore.Video.Media.DATE_MODIFIED + " INTEGER, "
                    + MediaStore.Video.Media.MIME_TYPE + " TEXT, " + MediaStore.Video.Media.DURATION + " TEXT, "
                    + MediaStore.Video.Media.DATA + " TEXT, " + MediaStore.Video.Media.DISPLAY_NAME + " TEXT)");
        return true;
    }

    public Uri addVideo(File mp4)
    {
        return add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, mp4, "video/mp4", durationMs(mp4));
    }

    public Uri addAudio(File file)
    {
        String name = file.getName().toLowerCase();
        // Only names ending in .mp4 or .m4a, compared lower-cased, are parsed for a duration. Any
        // other audio file is stored with a null duration.
        boolean iso = name.endsWith(".mp4") || name.endsWith(".m4a");
        return add(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, file, "audio/mpeg", iso ? durationMs(file) : null);
    }

    /**
     * Inserts through the content resolver rather than straight into db, so insert() runs and
     * sends its change notification. Returns the new row's URI, for example .../audio/media/3.
     */
    private Uri add(Uri table, File file, String mimeType, String duration)
    {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Video.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Video.Media.MIME_TYPE, mimeType);
        // DATE_MODIFIED is in seconds while DATE_TAKEN keeps milliseconds. A file modified at
        // 1_600_000_000_000 ms stores 1_600_000_000 and 1_600_000_000_000.
        values.put(MediaStore.Video.Media.DATE_MODIFIED, file.lastModified() / 1000);
        values.put(MediaStore.Video.Media.DATE_TAKEN, file.lastModified());
        values.put(MediaStore.Video.Media.DURATION, duration);
        return getContext().getContentResolver().insert(table, values);
    }

    private static String durationMs(File file)
    {
        try (IsoFile isoFile = new IsoFile(file.getAbsolutePath()))
        {
            MovieHeaderBox header = isoFile.getMovieBox().getMovieHeaderBox();
            // Converts header units to milliseconds: duration 195000 at timescale 3000 gives
            // 195000 * 1000 / 3000 = 65000. Multiplying first keeps precision before the integer
            // division. A zero timescale throws ArithmeticException.
            return Long.toString(header.getDuration() * 1000 / header.getTimescale());
        }
        catch (IOException e)
        {
            throw new RuntimeException(e);
        }
    }

    /** Table named by .../external/(video|audio)/media[/id]. */
    private static String table(Uri uri)
    {
        String table = uri.getPathSegments().get(1);
        if (!table.equals("video") && !table.equals("audio"))
            throw new IllegalArgumentException("Unknown uri " + uri);
        return table;
    }

    private static Uri tableUri(Uri uri)
    {
        // Drops a trailing id, so a row URI maps to its table URI; a table URI comes back
        // unchanged.
        return uri.getPathSegments().size() > 3 ? Uri.parse("content://media/external/" + table(uri) + "/media") : uri;
    }

    /** The selection, narrowed to the row when the uri ends in an id. */
    private static String where(Uri uri, String selection)
    {
        List<String> segments = uri.getPathSegments();
        if (segments.size() <= 3)
            return selection;
        // Long.parseLong turns the id segment into a number before it enters the SQL; a
        // non-numeric segment throws NumberFormatException.
        String byId = MediaStore.Video.Media._ID + " = " + Long.parseLong(segments.get(3));
        // The caller's selection is wrapped in parentheses so an OR inside it cannot escape the id
        // filter. For example, "a=1 OR b=2" on row 5 becomes "(a=1 OR b=2) AND _id = 5".
        return selection == null ? byId : "(" + selection + ") AND " + byId;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
    {
        Cursor cursor = db.query(table(uri), projection, where(uri, selection), selectionArgs, null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri)
    {
        // Only row URIs have a type; a table URI gives null.
        if (uri.getPathSegments().size() <= 3)
            return null;
        try (Cursor cursor = query(uri, new String[]{MediaStore.Video.Media.MIME_TYPE}, null, null, null))
        {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values)
    {
        long id = db.insert(table(uri), null, values);
        getContext().getContentResolver().notifyChange(uri, null);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
    {
        int count = db.update(table(uri), values, where(uri, selection), selectionArgs);
        // Notifies the table URI even when a row URI was given, so observers of the whole table
        // hear of the change.
        getContext().getContentResolver().notifyChange(tableUri(uri), null);
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs)
    {
        int count = db.delete(table(uri), where(uri, selection), selectionArgs);
        getContext().getContentResolver().notifyChange(tableUri(uri), null);
        return count;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException
    {
        try (Cursor cursor = query(uri, new String[]{MediaStore.Video.Media.DATA}, null, null, null))
        {
            if (!cursor.moveToFirst())
                throw new FileNotFoundException("No row for " + uri);
            // Opens the stored DATA path read-only and never consults mode. A path that no longer
            // exists makes ParcelFileDescriptor.open throw FileNotFoundException.
            return ParcelFileDescriptor.open(new File(cursor.getString(0)), ParcelFileDescriptor.MODE_READ_ONLY);
        }
    }
}
