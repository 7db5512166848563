/*
 * Final options subclass whose methods return AppRequestOptions in place of the base type, so
 * option calls chain without casts at the call site. Every base method it overrides, short-named
 * ones and clone alike, forwards to a named final method. Each named method calls the
 * corresponding super method and casts the result. AppRequestBuilder and AppRequestManager use new
 * AppRequestOptions().applyOptions(other) to turn any base-type options into this type.
 */
package com.calmelix.kapwing.adapter;

import android.graphics.Bitmap;

import com.bumptech.glide.j;
import com.bumptech.glide.load.b.i;
import com.bumptech.glide.load.g;
import com.bumptech.glide.load.h;
import com.bumptech.glide.load.l;

public final class AppRequestOptions extends com.bumptech.glide.g.e implements Cloneable
{
    /**
     * copy and the clone override both end in super.a(). The cast throws ClassCastException if
     * super returns something other than AppRequestOptions.
     */
    public final AppRequestOptions copy()
    {
        return (AppRequestOptions) super.a();
    }

    public final AppRequestOptions copyNoAnimation()
    {
        return (AppRequestOptions) super.d();
    }

    /**
     * AppRequestBuilder.centerCrop reaches super.e() through this method, and circleCrop reaches
     * super.g() through copyCircleCrop below.
     */
    public final AppRequestOptions copyCenterCrop()
    {
        return (AppRequestOptions) super.e();
    }

    public final AppRequestOptions copyFitCenter()
    {
        return (AppRequestOptions) super.f();
    }

    public final AppRequestOptions copyCircleCrop()
    {
        return (AppRequestOptions) super.g();
    }

    public final AppRequestOptions copyNoCache()
    {
        return (AppRequestOptions) super.h();
    }

    public final AppRequestOptions copyOnlyRetrieve()
    {
        return (AppRequestOptions) super.i();
    }

    public final AppRequestOptions copyNoTransform()
    {
        return (AppRequestOptions) super.j();
    }

    /**
     * The forwarding must run one way only. If a named method called this.a or this.b, it would
     * dispatch back to the override and recurse until the stack overflows.
     */
    @Override
    public com.bumptech.glide.g.e a()
    {
        return copy();
    }

    @Override
    public com.bumptech.glide.g.e a(float sizeMultiplier)
    {
        return sizeMultiplier(sizeMultiplier);
    }

    @Override
    public com.bumptech.glide.g.e a(int resourceId)
    {
        return placeholder(resourceId);
    }

    @Override
    public com.bumptech.glide.g.e a(int width, int height)
    {
        return overrideSize(width, height);
    }

    @Override
    public com.bumptech.glide.g.e a(com.bumptech.glide.g.e other)
    {
        return applyOptions(other);
    }

    @Override
    public com.bumptech.glide.g.e a(j priority)
    {
        return priority(priority);
    }

    @Override
    public com.bumptech.glide.g.e a(com.bumptech.glide.load.d.a.j downsampleStrategy)
    {
        return downsample(downsampleStrategy);
    }

    @Override
    public com.bumptech.glide.g.e a(h option, Object value)
    {
        // This override receives a raw h and an Object, so the call into the generic setOption is
        // unchecked here. Callers must pass a value of the option's own type.
        return setOption(option, value);
    }

    @Override
    public com.bumptech.glide.g.e a(l<Bitmap> transformation)
    {
        return transform(transformation);
    }

    @Override
    public com.bumptech.glide.g.e a(boolean isRequired)
    {
        return animate(isRequired);
    }

    @Override
    public com.bumptech.glide.g.e b(i diskCacheStrategy)
    {
        return diskCache(diskCacheStrategy);
    }

    @Override
    public com.bumptech.glide.g.e b(g signature)
    {
        return signature(signature);
    }

    @Override
    public com.bumptech.glide.g.e b(Class<?> resourceClass)
    {
        return decodeType(resourceClass);
    }

    @Override
    public com.bumptech.glide.g.e b(boolean skip)
    {
        return skipMemoryCache(skip);
    }

    /**
     * @see com.bumptech.glide.g.e#a(float)
     */
    public final AppRequestOptions sizeMultiplier(float value)
    {
        return (AppRequestOptions) super.a(value);
    }
    /**
     * @see com.bumptech.glide.g.e#a(int)
     */
    public final AppRequestOptions placeholder(int resourceId)
    {
        return (AppRequestOptions) super.a(resourceId);
    }
    /**
     * @see com.bumptech.glide.g.e#a(int, int)
     */
    public final AppRequestOptions overrideSize(int width, int height)
    {
        return (AppRequestOptions) super.a(width, height);
    }
    /**
     * @see com.bumptech.glide.g.e#a(com.bumptech.glide.g.e)    
     */
    public final AppRequestOptions applyOptions(com.bumptech.glide.g.e other)
    {
        return (AppRequestOptions) super.a(other);
    }
    /**
     * @see com.bumptech.glide.g.e#a(j)        
     */
    public final AppRequestOptions priority(j priority)
    {
        return (AppRequestOptions) super.a(priority);
    }
    /**
     * @see com.bumptech.glide.g.e#a(com.bumptech.glide.load.d.a.j)        
     */
    public final AppRequestOptions downsample(com.bumptech.glide.load.d.a.j downsampleStrategy)
    {
        return (AppRequestOptions) super.a(downsampleStrategy);
    }
    /**
     * @see com.bumptech.glide.g.e#a(h, Object)        
     */
    public final <T> AppRequestOptions setOption(h<T> option, T value)
    {
        // For direct callers, T ties value to the option's type at compile time.
        return (AppRequestOptions) super.a(option, value);
    }
    /**
     * @see com.bumptech.glide.g.e#a(l)        
     */
    public final AppRequestOptions transform(l<Bitmap> transformation)
    {
        return (AppRequestOptions) super.a(transformation);
    }
    /**
     * @see com.bumptech.glide.g.e#b(i)        
     */
    public final AppRequestOptions diskCache(i diskCacheStrategy)
    {
        return (AppRequestOptions) super.b(diskCacheStrategy);
    }
    /**
     * @see com.bumptech.glide.g.e#b(g)        
     */
    public final AppRequestOptions signature(g signature)
    {
        // AppRequestBuilder.signature stores this method's result into its b field. The returned
        // object, not the receiver, is what the builder keeps.
        return (AppRequestOptions) super.b(signature);
    }
    /**
     * @see com.bumptech.glide.g.e#b(Class)        
     */
    public final AppRequestOptions decodeType(Class<?> resourceClass)
    {
        return (AppRequestOptions) super.b(resourceClass);
    }
    /**
     * @see com.bumptech.glide.g.e#a(boolean)        
     */
    public final AppRequestOptions animate(boolean isRequired)
    {
        return (AppRequestOptions) super.a(isRequired);
    }
    /**
     * @see com.bumptech.glide.g.e#clone()        
     */
    @Override
    public Object clone()
    {
        // Being public and returning copy(), clone() declares no CloneNotSupportedException and
        // never calls Object.clone.
        return copy();
    }

    @Override
    public com.bumptech.glide.g.e d()
    {
        return copyNoAnimation();
    }
    /**
     * @see com.bumptech.glide.g.e#b(boolean)        
     */
    public final AppRequestOptions skipMemoryCache(boolean value)
    {
        // The two boolean overloads are split by name: a(boolean) goes to animate and b(boolean)
        // goes here.
        return (AppRequestOptions) super.b(value);
    }

    @Override
    public com.bumptech.glide.g.e e()
    {
        return copyCenterCrop();
    }

    @Override
    public com.bumptech.glide.g.e f()
    {
        return copyFitCenter();
    }

    @Override
    public com.bumptech.glide.g.e g()
    {
        return copyCircleCrop();
    }

    @Override
    public com.bumptech.glide.g.e h()
    {
        return copyNoCache();
    }

    @Override
    public com.bumptech.glide.g.e i()
    {
        return copyOnlyRetrieve();
    }

    @Override
    public com.bumptech.glide.g.e j()
    {
        return copyNoTransform();
    }
}
