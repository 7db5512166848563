// Stand-in for the support ShareCompat: builds ACTION_SEND intents for a stream.
package android.support.v4.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class ShareCompat {
    public static class IntentBuilder {
        private Uri stream;

        /**
         * The activity is ignored here, while the library's builder records it and adds the
         * calling package and activity extras.
         */
        public static IntentBuilder from(Activity activity) {
            return new IntentBuilder();
        }

        public IntentBuilder a(Uri stream) {
            this.stream = stream;
            return this;
        }

        public Intent a() {
            return new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, stream)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
    }
}
