/*
 * Helpers shared by the editor tests. open registers a video with the MediaStoreProvider, loads it
 * back through MediaStoreDataLoader and starts ActionVideoActivity on it with the chosen action
 * extra, returning once the player is ready. run then taps the action button on that same
 * activity, waits for the work and checks the saved file, the player's new source and the
 * media-scan broadcast. player and lastToast read the state the tests assert on.
 */
package com.calmelix.kapwing.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.aalsiapps.video.R;
import com.calmelix.kapwing.Phone;
import com.calmelix.kapwing.adapter.MediaStoreDataLoader;
import com.calmelix.kapwing.host.MediaStoreProvider;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

/** Test helpers for the editor: open it on a video for a tool, and run the tool to its end. */
final class Editor {

    static ActionVideoActivity open(File video, int action) throws Exception {
        MediaStoreProvider.register().addVideo(video);
        Context app = RuntimeEnvironment.getApplication();
        // Takes the first entry of the sorted list, so this relies on the video just added sorting
        // first.
        MediaStoreDataLoader.MediaStoreData media = new MediaStoreDataLoader(app).loadSortedMedia().get(0);
        ActionVideoActivity activity = Robolectric.buildActivity(ActionVideoActivity.class,
                new Intent(app, ActionVideoActivity.class).putExtra("media", media).putExtra("action", action))
                .setup().get();
        // Tests act only after the player reports STATE_READY, so they never seek or read
        // positions on an unloaded video.
        Phone.await(() -> player(activity).getPlaybackState() == Player.STATE_READY);
        return activity;
    }

    static SimpleExoPlayer player(ActionVideoActivity activity) {
        return ((PlayerView) activity.findViewById(R.id.playerView)).getPlayer();
    }

    static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        // With no toast shown yet this gives an empty string, so an assertion fails on the text
        // instead of throwing.
        return toast == null ? "" : ((TextView) toast.getView()).getText().toString();
    }

    /** Taps the action button and waits for the work; checks what every tool does with its output. */
    static File run(ActionVideoActivity activity) throws Exception {
        // The count is taken before the click so the wait needs a new toast, not one left over
        // from an earlier run on the same activity.
        int toasts = ShadowToast.shownToastCount();
        activity.findViewById(R.id.actionButton).performClick();
        View overlay = activity.findViewById(R.id.overlayLayout);
        Phone.await(() -> ShadowToast.shownToastCount() > toasts && overlay.getVisibility() == View.GONE);
        File output = activity.outputFile;
        assertEquals("Video saved to " + output.getAbsolutePath(), lastToast());
        assertTrue(output.getName().matches("Narukan_\\d+\\.mp4"));
        assertEquals("Narukan", output.getParentFile().getName());
        assertEquals(Uri.fromFile(output), player(activity).getMediaSource().uri);
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The last broadcast must be the scan request for the output, so any broadcast sent after
        // it would fail this check.
        Intent scan = broadcasts.get(broadcasts.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(output), scan.getData());
        return output;
    }
}
