// Stand-in for the support FileProvider: maps files under declared roots to content:// Uris and back.
package android.support.v4.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.webkit.MimeTypeMap;

import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FileProvider extends ContentProvider {
    public static Uri getUriForFile(Context context, String authority, File file) {
        try {
            String path = file.getCanonicalPath();
            for (String[] root : roots(context, authority)) {
                // The first matching root wins here, while the library picks the longest matching
                // root path.
                if (path.startsWith(root[1] + "/")) {
                    return Uri.parse("content://" + authority + "/" + Uri.encode(root[0]) + "/"
                            + Uri.encode(path.substring(root[1].length() + 1), "/"));
                }
            }
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
        throw new IllegalArgumentException("No configured root contains " + file);
    }

    // {name, canonical path} of each external-path, files-path and cache-path declared for the authority.
    private static List<String[]> roots(Context context, String authority) {
        PackageManager pm = context.getPackageManager();
        ProviderInfo info = pm.resolveContentProvider(authority, PackageManager.GET_META_DATA);
        if (info == null) throw new IllegalArgumentException(authority);
        List<String[]> roots = new ArrayList<>();
        try {
            XmlResourceParser in = info.loadXmlMetaData(pm, "android.support.FILE_PROVIDER_PATHS");
            for (int t; (t = in.next()) != XmlPullParser.END_DOCUMENT; ) {
                String tag = t == XmlPullParser.START_TAG ? in.getName() : "";
                // Only these three tags are read, while the library also accepts root-path and the
                // external files, cache and media paths.
                File base = tag.equals("external-path") ? Environment.getExternalStorageDirectory()
                        : tag.equals("files-path") ? context.getFilesDir()
                        : tag.equals("cache-path") ? context.getCacheDir() : null;
                if (base != null) {
                    roots.add(new String[]{in.getAttributeValue(null, "name"),
                            new File(base, in.getAttributeValue(null, "path")).getCanonicalPath()});
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
        return roots;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        String path = uri.getEncodedPath().substring(1);
        int slash = path.indexOf('/');
        for (String[] root : roots(getContext(), uri.getAuthority())) {
            if (root[0].equals(Uri.decode(path.substring(0, slash)))) {
                return ParcelFileDescriptor.open(new File(root[1], Uri.decode(path.substring(slash + 1))),
                        ParcelFileDescriptor.parseMode(mode));
            }
        }
        throw new FileNotFoundException("No configured root for " + uri);
    }

    @Override
    public String getType(Uri uri) {
        // An unknown extension gives null here, where the library falls back to
        // application/octet-stream.
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                MimeTypeMap.getFileExtensionFromUrl(uri.toString()).toLowerCase());
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        // Returns null here, while the library answers with a cursor of the file's display name
        // and size.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }
}
