/*
 * Builds the launcher screen: a grid of seven tools from two parallel resource arrays, a settings
 * button, and a one-item tutorial list that appears only when a network is available. A tool tap
 * reaches onIndexSelected through the adapter's listener and starts MediaChooseActivity with the
 * tool's index. The tutorial holder forwards the container's play and release calls to its Helper,
 * which plays the playlist from remote config.
 */
package com.calmelix.kapwing.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aalsiapps.video.R;
import com.calmelix.kapwing.adapter.GridAdapter;
import com.calmelix.kapwing.listener.IndexCallback;
import com.calmelix.kapwing.util.IntentHelper;
import com.calmelix.kapwing.util.RemoteConfig;

import im.ene.toro.ToroPlayer;
import im.ene.toro.widget.Container;

/**
 * Launcher screen: the tool grid, the settings button and the tutorials playlist. A tool's
 * position is handed on as the "action" extra that MediaChooseActivity passes to the editor.
 */
public class MainActivity extends AppCompatActivity implements IndexCallback {

    /**
     * Parallel to ICON_IDS: index i is both tool i's title and the action number sent on a tap, so
     * position 6 is Repeat. Reordering changes which tool each action number means, and the two
     * arrays must keep the same length.
     */
    private static final int[] TITLE_IDS = {R.string.tool_reverse, R.string.tool_music, R.string.tool_trim,
            R.string.tool_mute, R.string.tool_speed, R.string.tool_compress, R.string.tool_repeat};

    private static final int[] ICON_IDS = {R.drawable.ic_reverse, R.drawable.ic_music, R.drawable.ic_trim,
            R.drawable.ic_mute, R.drawable.ic_speed, R.drawable.ic_compress, R.drawable.ic_repeat};

    @BindView(R.id.gridView)
    RecyclerView gridView;

    @BindView(R.id.settings)
    ImageView settings;

    @BindView(R.id.container)
    Container container;

    @BindView(R.id.noInternet)
    TextView noInternetTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        // The fetch starts before the tutorial adapter exists; its holders read the playlist from
        // RemoteConfig when they are created.
        RemoteConfig.getInstance().fetchConfig();

        // The listener must be set before the grid creates its holders.
        GridAdapter adapter = new GridAdapter(this, TITLE_IDS, ICON_IDS);
        adapter.setListener(this);
        gridView.setAdapter(adapter);

        settings.setOnClickListener(v -> startActivity(new Intent(this, SettingsActivity.class)));

        // Without a network the container gets no adapter, so no player is ever created and only
        // the notice shows.
        if (IntentHelper.isNetworkAvailable()) {
            container.setAdapter(new TutorialAdapter());
        } else {
            noInternetTextView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onIndexSelected(int position) {
        // position is the grid index 0..6, passed on unchanged as the action.
        startActivity(new Intent(this, MediaChooseActivity.class).putExtra("action", position));
    }

    /**
     * One item: the remote-config playlist, played by the container through the holder's Helper.
     */
    private final class TutorialAdapter extends RecyclerView.a_2<TutorialViewHolder> {

        @Override
        public int a() {
            return 1;
        }

        @Override
        public TutorialViewHolder a(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tutorial_item, parent, false);
            // The item view's own id becomes the Helper's frame, so the player fragment goes
            // inside this item. The playlist is read now, so a later config fetch does not change
            // an existing holder.
            return new TutorialViewHolder(view, new Helper(MainActivity.this, view.getId(),
                    RemoteConfig.getInstance().getYoutubePlaylist()));
        }

        /**
         * Empty: the holder gets everything at construction, and nothing depends on position.
         */
        @Override
        public void a(TutorialViewHolder holder, int position) {
        }
    }

    static final class TutorialViewHolder extends RecyclerView.w implements ToroPlayer {

        private final Helper helper;

        TutorialViewHolder(View view, Helper helper) {
            super(view);
            this.helper = helper;
        }

        @Override
        public void play() {
            helper.play();
        }

        @Override
        public void release() {
            helper.release();
        }
    }
}
