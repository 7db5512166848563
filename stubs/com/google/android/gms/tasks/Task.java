// Stand-in for Play services' Task: an already-completed task; b tells success, listeners run at once.
package com.google.android.gms.tasks;

public class Task<T> {
    private final boolean successful;

    public Task(boolean successful) {
        this.successful = successful;
    }

    public boolean b() {
        return successful;
    }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        // Runs synchronously on the caller's thread; Play services posts it to the main thread.
        listener.onComplete(this);
        return this;
    }
}
