/*
 * Runs the gallery end to end under Robolectric. Real MP4 clips made by Phone go into
 * MediaStoreProvider, MediaChooseActivity starts with an action number, and the tests wait for the
 * background load to fill the list. They check order by modification time, the mm:ss duration
 * label, the intent a tap starts, the MediaStoreData parcel round trip, a hand-built image item,
 * and the label for a row with no duration.
 */
package com.calmelix.kapwing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Parcel;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.aalsiapps.video.R;
import com.calmelix.kapwing.adapter.GlideHelper;
import com.calmelix.kapwing.adapter.MediaAdapter;
import com.calmelix.kapwing.adapter.MediaStoreDataLoader.MediaStoreData;
import com.calmelix.kapwing.host.MediaStoreProvider;
import com.calmelix.kapwing.ui.activity.ActionVideoActivity;
import com.calmelix.kapwing.ui.activity.MediaChooseActivity;
import com.calmelix.kapwing.ui.fragment.GalleryFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private RecyclerView openGallery(int action) throws Exception {
        MediaChooseActivity activity = Robolectric.buildActivity(MediaChooseActivity.class,
                new Intent().putExtra("action", action)).setup().get();
        // The list fills off the main thread, so this polls while running the main looper until at
        // least one row is laid out. A list that never fills fails after Phone's timeout.
        Phone.await(() -> activity.findViewById(R.id.recyclerView) != null
                && ((RecyclerView) activity.findViewById(R.id.recyclerView)).getChildCount() > 0);
        return activity.findViewById(R.id.recyclerView);
    }

    private static String duration(RecyclerView list, int position) {
        return ((TextView) list.getChildAt(position).findViewById(R.id.durationText)).getText().toString();
    }

    @Test
    public void listsVideosNewestFirstAndOpensTheEditorForTheTool() throws Exception {
        MediaStoreProvider store = MediaStoreProvider.register();
        File older = Phone.clip(folder.newFile("older.mp4"), 65, false);
        // A fixed past time in milliseconds puts older behind newer, whose time is when it was
        // written, so newer is listed first.
        older.setLastModified(1_600_000_000_000L);
        File newer = Phone.clip(folder.newFile("newer.mp4"), 3, false);
        store.addVideo(older);
        store.addVideo(newer);

        RecyclerView list = openGallery(4);
        assertEquals(2, list.getChildCount());
        // Labels are mm:ss: 3 s gives 00:03 and 65 s gives 01:05.
        assertEquals("00:03", duration(list, 0));
        assertEquals("01:05", duration(list, 1));

        // Child 1 is the older clip, so its path must be the one sent.
        list.getChildAt(1).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ActionVideoActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(4, started.getIntExtra("action", -1));
        MediaStoreData media = started.getParcelableExtra("media");
        assertEquals(older.getPath(), media.getPath());

        Parcel parcel = Parcel.obtain();
        media.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // Reading back what writeToParcel wrote must rebuild an equal item; toString is compared
        // as a whole-object check.
        MediaStoreData copy = MediaStoreData.CREATOR.createFromParcel(parcel);
        assertEquals(media.toString(), copy.toString());
        assertEquals(media.getPath(), copy.getPath());

        // An image item is picked the same way as a video.
        Parcel row = Parcel.obtain();
        // These writes follow the order CREATOR reads them. If MediaStoreData's parcel layout
        // changes, this sequence must change with it. The path asserted at the end is written as
        // the plain /sdcard/photo.jpg string.
        row.writeLong(7);
        row.writeString("file:///sdcard/photo.jpg");
        row.writeString("image/jpeg");
        row.writeLong(0);
        row.writeLong(0);
        row.writeInt(0);
        row.writeString(null);
        row.writeString("/sdcard/photo.jpg");
        row.writeString("IMAGE");
        row.setDataPosition(0);
        MediaChooseActivity activity = (MediaChooseActivity) list.getContext();
        MediaAdapter adapter = new MediaAdapter(activity,
                Collections.singletonList(MediaStoreData.CREATOR.createFromParcel(row)), GlideHelper.withFragment(activity));
        // Clicks go to the GalleryFragment the activity added under that tag, so the pick takes
        // the same onMediaSelected path as a video.
        adapter.setListener((GalleryFragment) activity.getSupportFragmentManager().findFragmentByTag("GalleryFragment"));
        list.setAdapter(adapter);
        list.getChildAt(0).performClick();
        started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("/sdcard/photo.jpg", ((MediaStoreData) started.getParcelableExtra("media")).getPath());
    }

    @Test
    public void videoWithoutDurationShowsOneSecond() throws Exception {
        MediaStoreProvider.register();
        // Inserted through the resolver with no DURATION or date columns, so the stored duration
        // is null.
        ContentValues row = new ContentValues();
        row.put(MediaStore.Video.Media.DATA, folder.newFile("unknown.mp4").getPath());
        row.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        RuntimeEnvironment.getApplication().getContentResolver()
                .insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, row);

        // A missing duration must be shown as one second.
        assertEquals("00:01", duration(openGallery(0), 0));
    }
}
