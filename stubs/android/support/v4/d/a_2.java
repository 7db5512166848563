// Stand-in for the support PrecomputedTextCompat (shrunk name a_2): text prepared off the main thread.
package android.support.v4.d;

import android.os.AsyncTask;
import android.text.PrecomputedText;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

public class a_2 implements CharSequence {
    private final String text;

    private a_2(String text) {
        this.text = text;
    }

    public static Future<a_2> a(CharSequence text, PrecomputedText.Params params, Executor executor) {
        // Keeps only the plain string, while the library measures the text with the params and
        // keeps its spans.
        FutureTask<a_2> task = new FutureTask<>(() -> new a_2(text.toString()));
        (executor != null ? executor : AsyncTask.THREAD_POOL_EXECUTOR).execute(task);
        return task;
    }

    @Override
    public int length() {
        return text.length();
    }

    @Override
    public char charAt(int index) {
        return text.charAt(index);
    }

    @Override
    public CharSequence subSequence(int start, int end) {
        return text.subSequence(start, end);
    }

    @Override
    public String toString() {
        return text;
    }
}
