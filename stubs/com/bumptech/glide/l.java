// Stand-in for Glide's RequestBuilder (shrunk name l): holds model and options, shows the model in an ImageView.
package com.bumptech.glide;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import java.io.File;

public class l<T> implements Cloneable
{
    private Object model;
    protected com.bumptech.glide.g.e b;

    public l(e_2 glide, m requestManager, Class<T> transcodeClass, Context context)
    {
        this.b = requestManager.requestOptions.a();
    }

    public com.bumptech.glide.g.e a()
    {
        return b;
    }

    public l a(Uri uri) { model = uri; return this; }

    public l a(Integer resourceId) { model = resourceId; return this; }

    public l a(Object object) { model = object; return this; }

    public l a(String path) { model = path; return this; }

    public l a(com.bumptech.glide.g.e other)
    {
        b.a(other);
        return this;
    }

    public l b()
    {
        try
        {
            l copy = (l) super.clone();
            copy.b = b.a();
            return copy;
        }
        catch (CloneNotSupportedException ex)
        {
            throw new AssertionError(ex);
        }
    }

    public void a(ImageView view)
    {
        // Sets the scale type from transform and loads at once on this thread, ignoring other
        // options, whereas Glide reads the scale type and loads asynchronously.
        view.setScaleType("centerCrop".equals(b.transform) ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);
        if (model instanceof Integer) view.setImageResource((Integer) model);
        else if (model instanceof Uri) view.setImageURI((Uri) model);
        else if (model instanceof String) view.setImageURI(Uri.fromFile(new File((String) model)));
    }
}
