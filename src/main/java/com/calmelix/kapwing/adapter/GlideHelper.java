/*
 * Static shortcuts over e_2. getGlide returns e_2.a(context) as is. The other two methods cast
 * e_2.a(fragment) and e_2.b(context) to AppRequestManager, which throws ClassCastException unless
 * e_2 hands out AppRequestManager instances.
 */
package com.calmelix.kapwing.adapter;

import android.content.Context;

import com.bumptech.glide.e_2;

/**
 * Entry points returning the app's {@link AppRequestManager}.
 */
public final class GlideHelper
{
    public static e_2 getGlide(Context context)
    {
        return e_2.a(context);
    }

    public static AppRequestManager withFragment(android.support.v4.app.f fragment)
    {
        return (AppRequestManager) e_2.a(fragment);
    }

    public static AppRequestManager withContext(Context context)
    {
        return (AppRequestManager) e_2.b(context);
    }
}
