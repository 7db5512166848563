/*
 * Hosts a GalleryFragment. On create it sets the layout, binds the views, calls a on the Glide
 * object with i_2.HIGH, and then places the fragment in the fragment container.
 */
package com.calmelix.kapwing.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.aalsiapps.video.R;
import com.bumptech.glide.i_2;
import com.calmelix.kapwing.util.UiHelper;
import com.calmelix.kapwing.adapter.GlideHelper;
import com.calmelix.kapwing.ui.fragment.GalleryFragment;

public class MediaChooseActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_choose);
        ButterKnife.bind(this);

        GlideHelper.getGlide(this).a(i_2.HIGH);
        // The launching intent's extras go straight to the fragment, and they are null when the
        // intent carries none. The fragment is added under the tag GalleryFragment.
        UiHelper.showFragment(this, GalleryFragment.class,
                getIntent().getExtras(), "GalleryFragment",
                R.id.fragment_container,
                false);
    }
}
