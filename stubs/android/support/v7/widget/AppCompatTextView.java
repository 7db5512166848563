// Stand-in for the support AppCompatTextView: a platform TextView that takes its text from a future.
package android.support.v7.widget;

import android.content.Context;
import android.support.v4.d.a_2;
import android.text.PrecomputedText;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.concurrent.Future;

public class AppCompatTextView extends TextView {
    private Future<a_2> textFuture;

    public AppCompatTextView(Context context) {
        super(context);
    }

    public AppCompatTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PrecomputedText.Params getTextMetricsParamsCompat() {
        return getTextMetricsParams();
    }

    public void setTextFuture(Future<a_2> future) {
        textFuture = future;
        requestLayout();
    }

    private void consumeTextFuture() {
        if (textFuture == null) return;
        Future<a_2> future = textFuture;
        textFuture = null;
        try {
            setText(future.get());
        } catch (Exception e) {
            // A failed or interrupted future throws here, whereas the support class swallows the
            // failure and keeps the current text.
            throw new RuntimeException(e);
        }
    }

    @Override
    public CharSequence getText() {
        consumeTextFuture();
        return super.getText();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        consumeTextFuture();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
