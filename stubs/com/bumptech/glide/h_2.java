// Stand-in for Glide's ListPreloader (shrunk name h_2): holds the preload provider interfaces.
package com.bumptech.glide;

import java.util.List;

public class h_2
{
    public interface a_2<U>
    {
        List<U> c(int position);

        l<?> a(U item);
    }

    public interface b<T>
    {
        int[] a(T item, int adapterPosition, int perItemPosition);
    }
}
