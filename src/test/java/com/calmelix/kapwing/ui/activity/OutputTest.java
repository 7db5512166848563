/*
 * Robolectric tests of what surrounds a tool's run in ActionVideoActivity. The share button sends
 * the saved file as a content Uri through the FileProvider. Pressing back during work asks before
 * discarding. The interstitial ad gates every third action tap. Each test opens the editor with
 * Editor.open and drives runs with Editor.run, so run's own checks on the saved file and the scan
 * broadcast apply to every run here.
 */
package com.calmelix.kapwing.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.aalsiapps.video.R;
import com.calmelix.kapwing.Phone;
import com.calmelix.kapwing.util.Constants;
import com.calmelix.kapwing.util.RemoteConfig;
import com.google.android.gms.ads.AdView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;

/** What follows a tool's work: sharing the result, discarding it, and the ads around it. */
@RunWith(RobolectricTestRunner.class)
public class OutputTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void shareSendsTheResultThroughTheFileProvider() throws Exception {
        ActionVideoActivity activity = Editor.open(Phone.clip(folder.newFile("clip.mp4"), 2, true), 6);
        File output = Editor.run(activity);

        activity.findViewById(R.id.shareButton).performClick();
        Intent send = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/mp4", send.getType());
        assertEquals("Narukan", send.getStringExtra(Intent.EXTRA_TITLE));
        assertEquals(RemoteConfig.getInstance().getShareText(), send.getStringExtra(Intent.EXTRA_TEXT));
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The Uri is the provider authority, then the root name external, then the file under
        // Narukan. Reading it back with the same length checks that openFile resolves it to that
        // file.
        assertEquals("content://com.aalsiapps.video.fileprovider/external/Narukan/" + output.getName(), stream.toString());
        try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(stream)) {
            assertEquals(output.length(), in.readAllBytes().length);
        }
    }

    @Test
    public void backWhileWorkingAsksAndDiscardLeavesNoFile() throws Exception {
        File big = folder.newFile("big.mp4");
        // ffmpeg renders a 10-second 1280x720, 30 fps test pattern, so the work on it is still
        // running when back is pressed below.
        Phone.run("ffmpeg", "-loglevel", "error", "-y", "-f", "lavfi", "-i", "testsrc2=size=1280x720:rate=30:duration=10",
                "-c:v", "libx264", "-preset", "ultrafast", "-pix_fmt", "yuv420p", big.getPath());
        ActionVideoActivity activity = Editor.open(big, 5);
        // The baseline is taken before the work starts, so the last check can tell whether any
        // broadcast followed.
        int broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size();
        activity.findViewById(R.id.actionButton).performClick();

        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The negative button dismisses the dialog and leaves the activity and its work running.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        // The same dialog object is shown again on the second back press.
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        // The worker ends after DISCARD: its file is gone, and the media scanner is not told of it.
        View overlay = activity.findViewById(R.id.overlayLayout);
        // Waiting for the overlay to hide lets the worker finish before its file and the
        // broadcasts are checked.
        Phone.await(() -> overlay.getVisibility() == View.GONE);
        assertFalse(activity.outputFile.exists());
        assertEquals(broadcasts, shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size());
    }

    @Test
    public void everyThirdTapShowsTheInterstitialAndTheWorkStartsWhenItCloses() throws Exception {
        // actionTapCount is a static counter that persists between tests, so it is set here. From
        // 2, the two runs below go straight to work and the tap after them waits on the
        // interstitial.
        Constants.actionTapCount = 2;
        ActionVideoActivity activity = Editor.open(Phone.clip(folder.newFile("clip.mp4"), 2, true), 6);
        AdView top = (AdView) ((FrameLayout) activity.findViewById(R.id.adContainerTop)).getChildAt(0);
        // The top banner's AdView already holds one child view once the editor is open.
        assertEquals(1, top.getChildCount());

        Editor.run(activity);
        AdView working = (AdView) ((FrameLayout) activity.findViewById(R.id.adContainer)).getChildAt(0);
        assertEquals(1, working.getChildCount());
        File second = Editor.run(activity);

        // The third tap shows the ad; the work waits until it closes.
        int toasts = ShadowToast.shownToastCount();
        activity.findViewById(R.id.actionButton).performClick();
        // Right after the tap the overlay stays hidden and outputFile is still the second run's
        // file, so no work has begun.
        assertEquals(View.GONE, activity.findViewById(R.id.overlayLayout).getVisibility());
        assertEquals(second, activity.outputFile);
        Phone.await(() -> ShadowToast.shownToastCount() > toasts);
        // A different outputFile after the new toast shows that a fresh run followed the ad.
        assertFalse(second.equals(activity.outputFile));
    }
}
