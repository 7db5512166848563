// The start: Robolectric plays the phone and launches the app's launcher activity, as a user's tap would.
package com.calmelix.kapwing.host;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.aalsiapps.video.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Run: mvn test -Dtest=StartApp -Dvideos=DIR (a folder of .mp4 files for the media store).
 * Prints the tool titles the main screen shows and writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /**
     * Fills the media store before launching, so any media query the app makes already sees these
     * rows.
     */
    @Test
    public void start() throws Exception {
        MediaStoreProvider mediaStore = MediaStoreProvider.register();
        // Takes only names ending in .mp4. listFiles returns null when the folder is missing or
        // unreadable, and the loop turns that into an empty array.
        File[] videos = new File(System.getProperty("videos", ".")).listFiles((dir, name) -> name.endsWith(".mp4"));
        for (File video : videos == null ? new File[0] : videos) {
            System.out.println("media store: " + mediaStore.addVideo(video) + " " + video);
        }

        // Finds the launcher from the package's launch intent, as the home screen would, so a
        // change of launcher activity in the manifest is followed.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start, resume and visible, so the views are
        // laid out before they are read and drawn.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        View root = activity.getWindow().getDecorView();
        ViewText.print(root.findViewById(R.id.gridView));
        // With NATIVE graphics mode the drawn pixels are real renderings. A root of zero width or
        // height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target folder must already exist, or the stream fails to open.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/start.png");
    }

    /** Prints the text of every TextView under a view, in order. */
    static final class ViewText {
        static void print(View view) {
            // TextView subclasses print too; any other leaf view prints nothing.
            if (view instanceof TextView) {
                System.out.println("screen: " + ((TextView) view).getText());
            } else if (view instanceof android.view.ViewGroup) {
                android.view.ViewGroup group = (android.view.ViewGroup) view;
                // Depth-first in child index order, which is the order the lines come out.
                for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i));
            }
        }
    }
}
