/*
 * Robolectric tests of the editor screen opened with action 2 on a generated clip. They cover
 * which controls it shows, how the range bar drives the player, that back finishes the activity,
 * and that the six speed buttons lay out without being cut off. Each test makes its clip in a
 * TemporaryFolder, so no file outlives the test.
 */
package com.calmelix.kapwing.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.aalsiapps.video.R;
import com.calmelix.kapwing.Phone;
import com.jaygoo.widget.RangeSeekBar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void playsTheVideoInItsRangeWithTheToolsControlsAndBackLeaves() throws Exception {
        ActionVideoActivity activity = Editor.open(Phone.clip(folder.newFile("clip.mp4"), 3, true), 2);
        RangeSeekBar range = activity.findViewById(R.id.rangeSeekBar);
        // A 3-second clip gives a starting range of 0 to 3, the whole clip.
        assertArrayEquals(new float[]{0, 3}, range.getCurrentRange(), 0f);
        assertEquals(View.VISIBLE, range.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.speedGroup).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.changeAudioSpeedSwitch).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.reverseAudioSwitch).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.chooseMusic).getVisibility());

        // Moving the range seeks to its start, in milliseconds of the fractional seconds.
        range.a(1.5f, 2.5f);
        // For the range 1.5 to 2.5, the expected value is 1.5 × 1000 = 1500.
        assertEquals(1500, Editor.player(activity).o());

        // Playback loops back to the range start once it passes the range end.
        for (int second = 0; second < 6; second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            long position = Editor.player(activity).o();
            assertTrue("position " + position, position >= 1500 && position <= 2500);
        }

        activity.findViewById(R.id.backButton).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void allSixSpeedChoicesFitTheScreen() throws Exception {
        RadioGroup speeds = Editor.open(Phone.clip(folder.newFile("clip.mp4"), 2, true), 2).findViewById(R.id.speedGroup);
        for (int i = 0; i < 6; i++) {
            RadioButton choice = (RadioButton) speeds.getChildAt(i);
            assertTrue(choice.getText() + " cut off", choice.getRight() <= speeds.getWidth() && choice.getLineCount() == 1);
        }
    }
}
