// Stand-in for Glide's RequestOptions (shrunk name g.e): records each option set; a() copies.
package com.bumptech.glide.g;

import android.graphics.Bitmap;

import com.bumptech.glide.j;
import com.bumptech.glide.load.b.i;
import com.bumptech.glide.load.g;
import com.bumptech.glide.load.h;
import com.bumptech.glide.load.l;

import java.util.HashMap;
import java.util.Map;

/**
 * Only records choices: l reads just transform, so every other field leaves the shown image
 * unchanged, unlike Glide, which applies them when loading.
 */
public class e implements Cloneable
{
    /** Null means not set. transform is "centerCrop", "fitCenter", "circleCrop" or "none". */
    public Float sizeMultiplier;
    public Integer placeholderId, overrideWidth, overrideHeight;
    public j priority;
    public com.bumptech.glide.load.d.a.j downsample;
    public Map<h, Object> options = new HashMap<>();
    public l<Bitmap> transformation;
    public String transform;
    public Boolean animate, skipMemoryCache, onlyRetrieveFromCache;
    public i diskCacheStrategy;
    public g signature;
    public Class<?> decodeType;

    public e a()
    {
        try
        {
            e copy = (e) super.clone();
            copy.options = new HashMap<>(options);
            return copy;
        }
        catch (CloneNotSupportedException ex)
        {
            throw new AssertionError(ex);
        }
    }

    public e a(float v) { sizeMultiplier = v; return this; }

    public e a(int resourceId) { placeholderId = resourceId; return this; }

    public e a(int width, int height) { overrideWidth = width; overrideHeight = height; return this; }

    public e a(j v) { priority = v; return this; }

    public e a(com.bumptech.glide.load.d.a.j v) { downsample = v; return this; }

    public e a(h option, Object value) { options.put(option, value); return this; }

    public e a(l<Bitmap> v) { transformation = v; return this; }

    public e a(boolean v) { animate = v; return this; }

    public e b(i v) { diskCacheStrategy = v; return this; }

    public e b(g v) { signature = v; return this; }

    public e b(Class<?> v) { decodeType = v; return this; }

    public e b(boolean v) { skipMemoryCache = v; return this; }

    public e d() { animate = false; return this; }

    public e e() { transform = "centerCrop"; return this; }

    public e f() { transform = "fitCenter"; return this; }

    public e g() { transform = "circleCrop"; return this; }

    public e h() { skipMemoryCache = true; diskCacheStrategy = i.NONE; return this; }

    public e i() { onlyRetrieveFromCache = true; return this; }

    public e j() { transform = "none"; transformation = null; return this; }

    public e a(e o)
    {
        if (o.sizeMultiplier != null) sizeMultiplier = o.sizeMultiplier;
        if (o.placeholderId != null) placeholderId = o.placeholderId;
        if (o.overrideWidth != null) { overrideWidth = o.overrideWidth; overrideHeight = o.overrideHeight; }
        if (o.priority != null) priority = o.priority;
        if (o.downsample != null) downsample = o.downsample;
        options.putAll(o.options);
        if (o.transformation != null) transformation = o.transformation;
        if (o.transform != null) transform = o.transform;
        if (o.animate != null) animate = o.animate;
        if (o.skipMemoryCache != null) skipMemoryCache = o.skipMemoryCache;
        if (o.onlyRetrieveFromCache != null) onlyRetrieveFromCache = o.onlyRetrieveFromCache;
        if (o.diskCacheStrategy != null) diskCacheStrategy = o.diskCacheStrategy;
        if (o.signature != null) signature = o.signature;
        if (o.decodeType != null) decodeType = o.decodeType;
        return this;
    }
}
