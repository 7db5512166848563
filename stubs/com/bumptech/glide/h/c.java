// Stand-in for Glide's MediaStoreSignature (shrunk name h.c): key from mime type, date and orientation.
package com.bumptech.glide.h;

import java.util.Objects;

/**
 * Writes no disk cache key bytes, unlike Glide's signature, so only equals and hashCode tell
 * instances apart.
 */
public class c implements com.bumptech.glide.load.g
{
    private final String mimeType;
    private final long dateModified;
    private final int orientation;

    public c(String mimeType, long dateModified, int orientation)
    {
        this.mimeType = mimeType;
        this.dateModified = dateModified;
        this.orientation = orientation;
    }

    @Override
    public boolean equals(Object o)
    {
        if (!(o instanceof c)) return false;
        c other = (c) o;
        return dateModified == other.dateModified && orientation == other.orientation
                && Objects.equals(mimeType, other.mimeType);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(mimeType, dateModified, orientation);
    }
}
