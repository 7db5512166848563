// Stand-in for Toro's Container: a RecyclerView that plays its ToroPlayer holders while attached and releases them on detach.
package im.ene.toro.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import im.ene.toro.ToroPlayer;

public class Container extends RecyclerView {
    public Container(Context context) {
        super(context);
    }

    public Container(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private ToroPlayer playerOf(View child) {
        Object holder = getChildViewHolder(child);
        return holder instanceof ToroPlayer ? (ToroPlayer) holder : null;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        ToroPlayer player = playerOf(child);
        // Every ToroPlayer holder plays as soon as it is added; Toro's Container picks which to
        // play through its selector and visibility.
        if (player != null && isAttachedToWindow()) player.play();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        for (int i = 0; i < getChildCount(); i++) {
            ToroPlayer player = playerOf(getChildAt(i));
            if (player != null) player.play();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        for (int i = 0; i < getChildCount(); i++) {
            ToroPlayer player = playerOf(getChildAt(i));
            if (player != null) player.release();
        }
        super.onDetachedFromWindow();
    }
}
