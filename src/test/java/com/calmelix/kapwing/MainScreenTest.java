/*
 * Starts MainActivity and checks the grid's seven tool titles in order. It also checks that
 * tapping the last tool starts MediaChooseActivity with action 6 and that the settings button
 * starts SettingsActivity.
 */
package com.calmelix.kapwing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.aalsiapps.video.R;
import com.calmelix.kapwing.ui.activity.MainActivity;
import com.calmelix.kapwing.ui.activity.MediaChooseActivity;
import com.calmelix.kapwing.ui.activity.SettingsActivity;
import com.google.android.gms.ads.MobileAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void startShowsSevenToolsAndOpensTheChosenTool() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Checks the ads app id held once the activity is set up.
        assertEquals("ca-app-pub-0000000000000000~0000000000", MobileAds.getAppId());

        RecyclerView grid = activity.findViewById(R.id.gridView);
        // All seven rows must be laid out at once, so the screen has to fit the whole grid.
        assertEquals(7, grid.getChildCount());
        String[] titles = {"Reverse", "Add Music", "Trim", "Mute", "Speed", "Compress", "Repeat"};
        for (int i = 0; i < 7; i++) {
            TextView title = grid.getChildAt(i).findViewById(R.id.title);
            assertEquals(titles[i], title.getText().toString());
        }

        grid.getChildAt(6).performClick();
        // getNextStartedActivity removes the oldest recorded start, so the settings check below
        // sees only the settings intent.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaChooseActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(6, started.getIntExtra("action", -1));

        activity.findViewById(R.id.settings).performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getComponent().getClassName()
                .equals(SettingsActivity.class.getName()));
    }
}
