// Stand-in for Glide (shrunk name e_2): one instance; makes request managers through the generated module.
package com.bumptech.glide;

import android.content.Context;

import java.util.Map;
import java.util.WeakHashMap;

public class e_2
{
    private static e_2 glide;
    private final GeneratedAppGlideModule module;
    private final Map<Context, m> managers = new WeakHashMap<>();
    private i_2 memoryCategory = i_2.NORMAL;

    private e_2(GeneratedAppGlideModule module)
    {
        this.module = module;
    }

    public static synchronized e_2 a(Context context)
    {
        if (glide == null)
        {
            try
            {
                glide = new e_2((GeneratedAppGlideModule) Class.forName("com.bumptech.glide.GeneratedAppGlideModuleImpl")
                        .getDeclaredConstructor().newInstance());
            }
            catch (ReflectiveOperationException ex)
            {
                // Without the generated module class this throws, whereas Glide itself logs a
                // warning and starts without one.
                throw new IllegalStateException(ex);
            }
        }
        return glide;
    }

    public static m b(Context context)
    {
        e_2 g = a(context);
        synchronized (g)
        {
            m manager = g.managers.get(context);
            if (manager == null)
            {
                manager = g.module.getRequestManagerFactory().build(g, new com.bumptech.glide.d.h() {},
                        new com.bumptech.glide.d.m() {}, context);
                g.managers.put(context, manager);
            }
            return manager;
        }
    }

    public static m a(android.support.v4.app.f activity)
    {
        return b(activity);
    }

    /** Sets the memory category and returns the previous one. */
    public i_2 a(i_2 category)
    {
        i_2 previous = memoryCategory;
        memoryCategory = category;
        return previous;
    }
}
