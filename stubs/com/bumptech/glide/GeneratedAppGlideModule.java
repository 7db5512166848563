// Stand-in for Glide's GeneratedAppGlideModule: base of the app's generated module, gives the manager factory.
package com.bumptech.glide;

import android.content.Context;

public abstract class GeneratedAppGlideModule extends com.bumptech.glide.e.a_2
{
    public abstract RequestManagerFactory getRequestManagerFactory();

    public interface RequestManagerFactory
    {
        m build(e_2 glide, com.bumptech.glide.d.h lifecycle, com.bumptech.glide.d.m treeNode, Context context);
    }
}
