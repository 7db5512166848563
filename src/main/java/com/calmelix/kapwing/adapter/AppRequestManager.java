/*
 * Subclass of the com.bumptech.glide manager type that returns AppRequestBuilder from its load and
 * type methods. Short-named overrides forward to named methods, which call super and cast. asType
 * is the one place that constructs an AppRequestBuilder directly, passing this manager and the
 * inherited fields a and b. Options set through a(e) are first converted to AppRequestOptions.
 */
package com.calmelix.kapwing.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.d.h;
import com.bumptech.glide.e_2;
import com.bumptech.glide.l;
import com.bumptech.glide.m;

public class AppRequestManager extends m
{
    public AppRequestManager(e_2 glide, h lifecycle, com.bumptech.glide.d.m treeNode, Context context)
    {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public l a(Class cls)
    {
        return asType(cls);
    }

    @Override
    public l a(Integer integer)
    {
        return loadResourceId(integer);
    }

    @Override
    public l a(String str)
    {
        return loadPath(str);
    }

    @Override
    protected void a(com.bumptech.glide.g.e toSet)
    {
        // Plain options are wrapped by applying them onto a new AppRequestOptions. An argument
        // that is already AppRequestOptions reaches super unchanged.
        if (!(toSet instanceof AppRequestOptions)) toSet = new AppRequestOptions().applyOptions(toSet);
        super.a(toSet);
    }
    /**
     * @see m#a(Integer)
     */
    public AppRequestBuilder<Drawable> loadResourceId(Integer id)
    {
        // The cast fails with ClassCastException if super.a returns another builder type. The same
        // holds for loadPath, asBitmap and asDrawable.
        return (AppRequestBuilder<Drawable>) super.a(id);
    }
    /**
     * @see m#a(String)
     */
    public AppRequestBuilder<Drawable> loadPath(String string)
    {
        return (AppRequestBuilder<Drawable>) super.a(string);
    }
    /**
     * @see m#a(Class)
     */
    public <ResourceType> AppRequestBuilder<ResourceType> asType(Class<ResourceType> resourceClass)
    {
        // By position, a and b fill the constructor's glide and context slots. A new builder is
        // created on every call.
        return new AppRequestBuilder<ResourceType>(a, this, resourceClass, b);
    }

    @Override
    public l f()
    {
        return asBitmap();
    }

    @Override
    public l g()
    {
        return asDrawable();
    }
    /**
     * @see m#f()
     */
    public AppRequestBuilder<Bitmap> asBitmap()
    {
        return (AppRequestBuilder<Bitmap>) super.f();
    }
    /**
     * @see m#g()
     */
    public AppRequestBuilder<Drawable> asDrawable()
    {
        return (AppRequestBuilder<Drawable>) super.g();
    }
}
