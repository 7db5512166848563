// Stand-in for the support Loader (shrunk name c): lifecycle state and result delivery to one listener.
package android.support.v4.content;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;

public class c<D> {
    public interface OnLoadCompleteListener<D> {
        void onLoadComplete(c<D> loader, D data);
    }

    private final Context context;
    private OnLoadCompleteListener<D> listener;
    private boolean started, changed;
    boolean reset = true;

    public c(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context h() {
        return context;
    }

    public boolean i() {
        return started;
    }

    public boolean k() {
        return reset;
    }

    public void b(D data) {
        if (listener != null) listener.onLoadComplete(this, data);
    }

    /**
     * The id is ignored and a second registration replaces the first, while the library's Loader
     * keeps the id and throws IllegalStateException if a listener is already registered.
     */
    public void registerListener(int id, OnLoadCompleteListener<D> listener) {
        this.listener = listener;
    }

    public final void startLoading() {
        started = true;
        reset = false;
        m();
    }

    public void reset() {
        u();
        reset = true;
        started = false;
        changed = false;
    }

    public void o() {
        onForceLoad();
    }

    protected void onForceLoad() {
    }

    public boolean n() {
        return onCancelLoad();
    }

    protected boolean onCancelLoad() {
        return false;
    }

    public boolean v() {
        boolean wasChanged = changed;
        changed = false;
        return wasChanged;
    }

    public void onContentChanged() {
        if (started) o();
        else changed = true;
    }

    protected void m() {
    }

    protected void q() {
    }

    protected void s() {
    }

    protected void u() {
    }

    public class a_2 extends ContentObserver {
        public a_2() {
            super(new Handler(Looper.getMainLooper()));
        }

        @Override
        public void onChange(boolean selfChange) {
            onContentChanged();
        }
    }
}
