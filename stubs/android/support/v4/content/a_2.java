// Stand-in for the support AsyncTaskLoader (shrunk name a_2): loads on a background thread, delivers on the main looper.
package android.support.v4.content;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

public abstract class a_2<D> extends c<D> {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Task task;

    public a_2(Context context) {
        super(context);
    }

    public abstract D d();

    @Override
    protected void onForceLoad() {
        n();
        task = new Task();
        AsyncTask.THREAD_POOL_EXECUTOR.execute(task);
    }

    @Override
    protected boolean onCancelLoad() {
        if (task == null) return false;
        task.cancelled = true;
        task = null;
        return true;
    }

    private class Task implements Runnable {
        volatile boolean cancelled;

        @Override
        public void run() {
            final D data = d();
            handler.post(() -> {
                // A cancelled or superseded result is dropped here; the real loader passes it to
                // onCanceled.
                if (cancelled || task != this) return;
                task = null;
                if (!reset) b(data);
            });
        }
    }
}
