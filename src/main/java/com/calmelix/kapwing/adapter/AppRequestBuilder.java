/*
 * Extends the com.bumptech.glide base builder so that load and option calls return
 * AppRequestBuilder. Each short-named override forwards to a named method, which calls the
 * matching super method and casts the result. signature, centerCrop and circleCrop work
 * differently: they rewrite the inherited field b through AppRequestOptions and return this, so
 * they change the builder they are called on. Code that shares one builder should call these on
 * the result of cloneRequest, not on the shared builder.
 */
package com.calmelix.kapwing.adapter;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.e_2;
import com.bumptech.glide.l;
import com.bumptech.glide.load.g;
import com.bumptech.glide.m;

public class AppRequestBuilder<TranscodeType> extends l<TranscodeType> implements Cloneable
{
    AppRequestBuilder(e_2 glide, m requestManager, Class<TranscodeType> transcodeClass, Context context)
    {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public l a(Uri uri)
    {
        return loadUri(uri);
    }

    @Override
    public l a(com.bumptech.glide.g.e other)
    {
        return applyOptions(other);
    }

    @Override
    public l a(Integer integer)
    {
        return loadResourceId(integer);
    }

    @Override
    public l a(Object object)
    {
        return loadObject(object);
    }

    @Override
    public l a(String str)
    {
        return loadPath(str);
    }

    public AppRequestBuilder<TranscodeType> signature(g signature)
    {
        AppRequestOptions options = null;
        // When a() already yields AppRequestOptions, those options are reused. Otherwise a new
        // AppRequestOptions takes in b through applyOptions, so the named setter can be called on
        // it.
        if (a() instanceof AppRequestOptions) options = (AppRequestOptions) a();
        else options = new AppRequestOptions().applyOptions(b);
        // The result replaces b and this is returned, so the call changes this builder and does
        // not produce a new one.
        b = options.signature(signature);
        return this;
    }

    @Override
    public l b()
    {
        return cloneRequest();
    }

    /**
     * @see com.bumptech.glide.l#a(Uri) 
     */
    public AppRequestBuilder<TranscodeType> loadUri(Uri uri)
    {
        // The named methods must call super and not this.a, because the override would route
        // straight back to them and recurse without end. The cast throws ClassCastException if
        // super returns another type.
        return (AppRequestBuilder<TranscodeType>) super.a(uri);
    }
    /**
     * @see com.bumptech.glide.l#a(com.bumptech.glide.g.e)
     */
    public AppRequestBuilder<TranscodeType> applyOptions(com.bumptech.glide.g.e other)
    {
        return (AppRequestBuilder<TranscodeType>) super.a(other);
    }
    /**
     * @see com.bumptech.glide.l#a(Integer) 
     */
    public AppRequestBuilder<TranscodeType> loadResourceId(Integer resourceId)
    {
        return (AppRequestBuilder<TranscodeType>) super.a(resourceId);
    }
    /**
     * @see com.bumptech.glide.l#a(Object) 
     */
    public AppRequestBuilder<TranscodeType> loadObject(Object model)
    {
        return (AppRequestBuilder<TranscodeType>) super.a(model);
    }
    /**
     * @see com.bumptech.glide.l#a(String) 
     */
    public AppRequestBuilder<TranscodeType> loadPath(String model)
    {
        return (AppRequestBuilder<TranscodeType>) super.a(model);
    }

    public AppRequestBuilder<TranscodeType> centerCrop()
    {
        AppRequestOptions options = null;
        if (a() instanceof AppRequestOptions) options = (AppRequestOptions) a();
        else options = new AppRequestOptions().applyOptions(b);
        // Same pattern as signature: take or wrap the options, then store the copyCenterCrop
        // result back into b.
        b = options.copyCenterCrop();
        return this;
    }

    @Override
    public Object clone()
    {
        return cloneRequest();
    }

    public AppRequestBuilder<TranscodeType> circleCrop()
    {
        AppRequestOptions options = null;
        if (a() instanceof AppRequestOptions) options = (AppRequestOptions) a();
        else options = new AppRequestOptions().applyOptions(b);
        // Same pattern again, storing the copyCircleCrop result into b.
        b = options.copyCircleCrop();
        return this;
    }
    /**
     * @see com.bumptech.glide.l#b()
     */
    public AppRequestBuilder<TranscodeType> cloneRequest()
    {
        // clone() and the b() override both end here. The cast holds only when super.b() returns
        // an AppRequestBuilder.
        return (AppRequestBuilder<TranscodeType>) super.b();
    }
}
