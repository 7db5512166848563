// Stand-in for Glide's RequestManager (shrunk name m): makes request builders carrying its default options.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public class m
{
    protected final e_2 a;
    protected final Context b;
    com.bumptech.glide.g.e requestOptions;

    public m(e_2 glide, com.bumptech.glide.d.h lifecycle, com.bumptech.glide.d.m treeNode, Context context)
    {
        a = glide;
        b = context;
        // Lifecycle and tree node are dropped, so requests are never paused or cleared, unlike
        // Glide's manager.
        a(new com.bumptech.glide.g.e());
    }

    protected void a(com.bumptech.glide.g.e options)
    {
        requestOptions = options;
    }

    public l a(Class cls)
    {
        return new l(a, this, cls, b);
    }

    public l a(Integer resourceId)
    {
        return g().a(resourceId);
    }

    public l a(String path)
    {
        return g().a(path);
    }

    public l f()
    {
        return a(Bitmap.class);
    }

    public l g()
    {
        return a(Drawable.class);
    }
}
