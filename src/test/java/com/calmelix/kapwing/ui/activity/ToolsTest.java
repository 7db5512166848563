/*
 * Runs each editor tool end to end on a short clip made with Phone.clip and checks the saved file
 * through Phone.probe: its duration within 0.3 seconds and its list of streams or codecs. Each
 * test opens ActionVideoActivity with a tool's action number via Editor.open, sets that tool's
 * controls, then calls Editor.run, which also checks the save toast, the file name and the media
 * scan. The music test also covers the three Uri forms a pick can arrive as.
 */
package com.calmelix.kapwing.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.aalsiapps.video.R;
import com.calmelix.kapwing.Phone;
import com.calmelix.kapwing.host.MediaStoreProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

/** Each tool on a short clip, its output checked with ffprobe. */
@RunWith(RobolectricTestRunner.class)
public class ToolsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static double seconds(File video) throws Exception {
        // The container duration comes back as text and is parsed to seconds, for example 2.02 for
        // a 2-second clip.
        return Double.parseDouble(Phone.probe(video, "format=duration"));
    }

    private static String streams(File video) throws Exception {
        // One codec type per line becomes a comma list in the file's stream order, so video then
        // audio gives "video,audio".
        return Phone.probe(video, "stream=codec_type").replace("\n", ",");
    }

    @Test
    public void reverseTurnsTheFramesAround() throws Exception {
        File clip = Phone.clip(folder.newFile("clip.mp4"), 2, true);
        ActionVideoActivity activity = Editor.open(clip, 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.reverseAudioSwitch).getVisibility());
        ((Switch) activity.findViewById(R.id.reverseAudioSwitch)).setChecked(true);

        File output = Editor.run(activity);
        // The source starts dark (below 50) and the output starts bright (above 150), so the
        // output does not open on the clip's first frame, as reversing requires.
        assertTrue(Phone.firstFrameBrightness(clip) < 50);
        assertTrue(Phone.firstFrameBrightness(output) > 150);
        assertEquals(2.0, seconds(output), 0.3);
        assertEquals("video,audio", streams(output));
    }

    @Test
    public void addMusicNeedsAChosenFileThenMixesItIn() throws Exception {
        ActionVideoActivity activity = Editor.open(Phone.clip(folder.newFile("silent.mp4"), 2, false), 1);

        activity.findViewById(R.id.actionButton).performClick();
        // Tapping before a file is chosen only shows a toast. The overlay stays hidden, the main
        // controls stay up and no output file is set.
        assertEquals("Please choose a music file first", Editor.lastToast());
        assertEquals(View.GONE, activity.findViewById(R.id.overlayLayout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mainFunctionLayout).getVisibility());
        assertNull(activity.outputFile);

        // A pick from the documents UI is looked up in the media store's audio table.
        File song = Phone.clip(folder.newFile("song.m4a"), 2, true);
        Uri stored = MediaStoreProvider.register().addAudio(song);
        activity.findViewById(R.id.chooseMusic).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // The started activity is a chooser whose EXTRA_INTENT holds the real GET_CONTENT request.
        Intent request = pick.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        assertEquals("audio/mpeg", request.getType());
        // A documents-UI pick names the row as audio:<id>, with the id taken from the last segment
        // of the media store Uri.
        Uri document = DocumentsContract.buildDocumentUri("com.android.providers.media.documents",
                "audio:" + stored.getLastPathSegment());
        // Each result is delivered against the same request, and the chooseMusic label then shows
        // the picked file's name.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(document));
        assertEquals("song.m4a", ((TextView) activity.findViewById(R.id.chooseMusic)).getText().toString());

        // A plain file pick works too.
        File tune = Phone.clip(folder.newFile("tune.m4a"), 2, true);
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(tune)));
        assertEquals("tune.m4a", ((TextView) activity.findViewById(R.id.chooseMusic)).getText().toString());

        // So does the media store's own Uri for the song.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(stored));
        assertEquals("song.m4a", ((TextView) activity.findViewById(R.id.chooseMusic)).getText().toString());

        File output = Editor.run(activity);
        assertEquals("video,audio", streams(output));
        assertEquals(2.0, seconds(output), 0.3);
    }

    @Test
    public void trimAndSpeedKeepsTheAudioSpedAlong() throws Exception {
        // The range 0.5 to 2.5 keeps 2 seconds of the 3-second clip, and 2x speed halves that to
        // the expected 1 second.
        ActionVideoActivity activity = Editor.open(Phone.clip(folder.newFile("clip.mp4"), 3, true), 4);
        ((com.jaygoo.widget.RangeSeekBar) activity.findViewById(R.id.rangeSeekBar)).a(0.5f, 2.5f);
        ((android.widget.RadioGroup) activity.findViewById(R.id.speedGroup)).check(R.id.speed2x);

        File output = Editor.run(activity);
        assertEquals(1.0, seconds(output), 0.3);
        assertEquals("video,audio", streams(output));
    }

    @Test
    public void muteDropsTheAudio() throws Exception {
        File output = Editor.run(Editor.open(Phone.clip(folder.newFile("clip.mp4"), 2, true), 3));
        // Only a video stream remains, while the length stays at 2 seconds.
        assertEquals("video", streams(output));
        assertEquals(2.0, seconds(output), 0.3);
    }

    @Test
    public void reencodeKeepsLengthAndStreams() throws Exception {
        File output = Editor.run(Editor.open(Phone.clip(folder.newFile("clip.mp4"), 2, true), 5));
        // Codec names rather than types, so this checks for H.264 video with AAC audio.
        assertEquals("h264,aac", Phone.probe(output, "stream=codec_name").replace("\n", ","));
        assertEquals(2.0, seconds(output), 0.3);
    }

    @Test
    public void repeatShowsTheFinalDurationAndWritesTheCopies() throws Exception {
        ActionVideoActivity activity = Editor.open(Phone.clip(folder.newFile("clip.mp4"), 2, true), 6);
        android.widget.RadioGroup counts = activity.findViewById(R.id.speedGroup);
        TextView detail = activity.findViewById(R.id.detailTextView);
        counts.check(R.id.speed1_5x);
        // In this tool the speed1_5x button reads 4X, and four copies of the 2-second clip give
        // the 8 seconds shown.
        assertEquals("4X", ((TextView) activity.findViewById(R.id.speed1_5x)).getText().toString());
        assertEquals("Final duration: 8 seconds", detail.getText().toString());
        counts.check(R.id.speed1x);
        // With speed1x checked the text gives 6 seconds, three copies, which the output's length
        // must match.
        assertEquals("Final duration: 6 seconds", detail.getText().toString());

        File output = Editor.run(activity);
        assertEquals(6.0, seconds(output), 0.3);
        // Here audio is listed before video, unlike the other tools' outputs.
        assertEquals("audio,video", streams(output));
    }
}
