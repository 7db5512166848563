/*
 * Robolectric checks of MainActivity's tutorial area. With a network, setup leaves a
 * HelperFragment tagged "tutorial" that plays a fixed playlist. Once the activity is paused,
 * stopped and destroyed, that fragment reports itself released and holds no helper. With the
 * active network cleared, the no-internet view shows and nothing is added to the container. Each
 * test idles the main looper after setup, so posted work such as fragment transactions has run
 * before the asserts.
 */
package com.calmelix.kapwing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.aalsiapps.video.R;
import com.calmelix.kapwing.ui.activity.HelperFragment;
import com.calmelix.kapwing.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TutorialsTest {

    @Test
    public void playsThePlaylistAndReleasesItWhenTheScreenGoes() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        HelperFragment player = (HelperFragment) controller.get().getFragmentManager().findFragmentByTag("tutorial");
        assertEquals("PLnarukanTutorials", player.getPlaylist());
        assertTrue(player.isPlaying());
        // The helper field in toString shows whether one is held: a class name while playing, null
        // after release.
        assertTrue(player.toString().startsWith("YouT:Fragment{helper=com.calmelix.kapwing.ui.activity.Helper"));

        controller.pause().stop().destroy();
        assertTrue(player.isReleased());
        assertEquals("YouT:Fragment{helper=null}", player.toString());
    }

    @Test
    public void withoutANetworkTheNoteShowsInstead() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network before the activity is built is what makes it take the
        // no-network path.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.noInternet).getVisibility());
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.container)).getChildCount());
        assertNull(activity.getFragmentManager().findFragmentByTag("tutorial"));
    }
}
