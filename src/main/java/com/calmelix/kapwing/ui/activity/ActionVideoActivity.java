/*
 * Previews the video from the "media" extra in ExoPlayer and runs one of seven jobs on it, chosen
 * by the "action" extra (0 to 6). setupControls shows each action's controls. An action tap, or
 * the close of the interstitial that the tap showed, calls startProcessing. It names a new MP4 in
 * a "Narukan" folder on external storage and starts a worker thread that ends in
 * onProcessingSuccess or postError, then finishProcessing. The processing flag blocks back and
 * share meanwhile. The player lives from onStart to onStop on API 24+ and from onResume to onPause
 * below that, resuming from the saved window and position.
 */
package com.calmelix.kapwing.ui.activity;

import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a.a.b.j;
import com.a.a.f;
import com.aalsiapps.video.R;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.authoring.tracks.AppendTrack;
import com.jaygoo.widget.RangeSeekBar;
import com.calmelix.kapwing.adapter.MediaStoreDataLoader;
import com.calmelix.kapwing.util.Constants;
import com.calmelix.kapwing.util.IntentHelper;
import com.calmelix.kapwing.util.RemoteConfig;
import com.calmelix.kapwing.util.UiHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.util.LinkedList;
import java.util.List;

/**
 * Handles its own clicks: setupListeners registers this one onClick for back, action, share and
 * the music field, and onClick tells them apart by view id.
 */
public class ActionVideoActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.playerView)
    PlayerView playerView;

    @BindView(R.id.actionButton)
    AppCompatButton actionButton;

    @BindView(R.id.shareButton)
    AppCompatButton shareButton;

    @BindView(R.id.adContainerTop)
    FrameLayout adContainerTop;

    @BindView(R.id.adContainer)
    FrameLayout adContainer;

    @BindView(R.id.changeAudioSpeedSwitch)
    Switch changeAudioSpeedSwitch;

    @BindView(R.id.reverseAudioSwitch)
    Switch reverseAudioSwitch;

    @BindView(R.id.backButton)
    LinearLayout backButton;

    @BindView(R.id.rangeSeekBar)
    RangeSeekBar rangeSeekBar;

    @BindView(R.id.speedGroup)
    RadioGroup speedGroup;

    @BindView(R.id.detailTextView)
    TextView detailTextView;

    @BindView(R.id.chooseMusic)
    EditText chooseMusic;

    @BindView(R.id.mainFunctionLayout)
    LinearLayout mainFunctionLayout;

    @BindView(R.id.overlayLayout)
    LinearLayout overlayLayout;

    @BindView(R.id.shareLayout)
    LinearLayout shareLayout;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * Source video read from the "media" extra; workers read its path, and initializePlayer plays
     * its Uri until an output file is ready.
     */
    private MediaStoreDataLoader.MediaStoreData mediaData;

    /**
     * Null between releasePlayer and the next initializePlayer; prepareUri and the range loop
     * check for that before use.
     */
    private SimpleExoPlayer player;

    /**
     * Built once in onCreate and loaded again each time it is closed.
     */
    private InterstitialAd interstitialAd;

    //important flags
    private boolean reverseAudio = false;
    /**
     * Passed to the trim-and-speed worker. Starts true; setupControls sets it false for action 3,
     * and the audio switch, shown only for actions 2 and 4, sets it to the switch state.
     */
    private boolean keepAudio = true;
    /**
     * Stays empty until onActivityResult finds the picked file; action 1 will not start while it
     * is empty.
     */
    private String musicPath = "";
    /**
     * Defaults to 0 when the extra is absent. setupControls and startProcessing both switch on it,
     * and a value outside 0 to 6 matches no case in either.
     */
    int actionType;

    /**
     * Null until the first startProcessing, then replaced by a new file on each run.
     * initializePlayer plays it only when it exists and processing is false, so a file still being
     * written is not loaded.
     */
    File outputFile;

    /**
     * Set on the first STATE_READY of each player so the seek bar and range loop are set up once.
     * releasePlayer clears it so a new player does that setup again.
     */
    boolean playerPrepared;

    /**
     * Kept so unregisterPlayerListener removes the same instance that registerPlayerListener
     * added.
     */
    Player.EventListener playerListener;

    /**
     * Built on the first back press during processing and reused after that; onPause dismisses it
     * if it is showing.
     */
    private android.support.v7.app.AlertDialog exitDialog;

    /**
     * Filled by releasePlayer from the old player and passed to seekTo in initializePlayer, so a
     * rebuilt player resumes where the last one stopped; both start at zero.
     */
    int savedWindowIndex;
    long savedPosition;

    /**
     * Created at a player's first STATE_READY and set back to null by releasePlayer or after a
     * successful run; the null check there keeps one range loop at a time.
     */
    private Handler handler;
    private Runnable positionUpdater;

    /**
     * Set on the UI thread by startProcessing and cleared on the worker thread by
     * finishProcessing; back, the back button and share all check it.
     */
    private boolean processing;

    /**
     * With no intent, mediaData stays null and actionType keeps its default of 0.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            mediaData = intent.getParcelableExtra("media");
            actionType = intent.getIntExtra("action", 0);
        }
    }

    /**
     * Saves the player's window and position fields before release and clears playerPrepared, so
     * the next player repeats its first-ready setup. It also stops the range loop. A second call
     * does nothing, since player and handler are then null.
     */
    private void releasePlayer() {
        if (player != null) {
            playerPrepared = false;
            savedPosition = player.o();
            savedWindowIndex = player.k();
            unregisterPlayerListener();
            player.i();
            player = null;
        }

        if (handler != null) {
            handler.removeCallbacks(positionUpdater);
            handler = null;
        }
    }

    /**
     * Expects a non-null player; releasePlayer, its only caller, checks that first.
     */
    private void unregisterPlayerListener() {
        player.removeListener(playerListener);
        playerListener = null;
    }

    private void showError() {
        UiHelper.showToast(this, "Some error occurred");
    }

    /**
     * Drops every X and x from the button text and parses what is left, so "3X" gives 3.0. Any
     * failure, including a null button when nothing is checked, is printed and returns 1.
     */
    private float parseSpeed(RadioButton selectedSpeedRadioButton) {
        float speed = 1f;
        try {
            speed = Float.parseFloat(selectedSpeedRadioButton.getText().toString().replace("X", "").replace("x", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return speed;
    }

    /*
    * appends the audio and video tracks of the video the given number of times
    * and writes the resulting movie to pathToSave
    */
    private void repeatTracks(int times, String pathToSave) {
        try {
            // Parses the source MP4 into tracks; a parse or read failure goes to postError and
            // nothing is written.
            Movie movie = MovieCreator.build(mediaData.getPath());

            // Each pass of the loop below adds the same Track objects again, so times 3 on a file
            // with one audio and one video track leaves three entries in each list.
            List<Track> videoList = new LinkedList<Track>();
            List<Track> audioList = new LinkedList<Track>();

            //collect the audio and video tracks times number of times
            for (int i = 1; i <= times; i++) {
                for (Track track : movie.getTracks()) {
                    // "soun" and "vide" are the MP4 handler types for sound and video; tracks with
                    // any other handler are left out.
                    if (track.getHandler().equals("soun")) {
                        audioList.add(track);
                    }

                    if (track.getHandler().equals("vide")) {
                        videoList.add(track);
                    }
                }
            }

            //now fill the output movie with list of copies of audio and video
            Movie outputMovie = new Movie();
            // AppendTrack joins its tracks end to end, so N copies make one track N times as long;
            // a kind of track the source lacks is simply not added.
            if (audioList.size() > 0)
                outputMovie.addTrack(new AppendTrack(audioList.toArray(new Track[audioList.size()])));
            if (videoList.size() > 0)
                outputMovie.addTrack(new AppendTrack(videoList.toArray(new Track[videoList.size()])));
            com.coremedia.iso.boxes.Container out = new DefaultMp4Builder().build(outputMovie);
            // Closing the channel closes its stream too, also when writing fails.
            try (FileChannel fc = new FileOutputStream(pathToSave).getChannel()) {
                // Writes the whole movie to pathToSave; an IOException here goes to the catch and
                // postError.
                out.writeContainer(fc);
            }

            onProcessingSuccess();
        } catch (Exception e) {
            postError();
            e.printStackTrace();
        }

        // Reached after success or a caught Exception, so the overlay hides and processing clears
        // either way.
        finishProcessing();
    }

    /**
     * Does nothing while the player is released, for example when a worker finishes while the
     * screen is stopped; initializePlayer then picks up the output file on the next start.
     */
    private void prepareUri(Uri uri) {
        if (player != null) {
            MediaSource mediaSource = buildMediaSource(uri);
            player.prepare(mediaSource);
        }
    }

    /**
     * Adds a new AdView to the given container on every call, with its unit id from RemoteConfig;
     * the listener's overridden a() makes the view visible.
     */
    private void loadBannerAd(FrameLayout layoutView, AdSize bannerType) {
        //setup banner ad
        final AdView adView = new AdView(this);
        adView.setAdSize(bannerType);
        adView.setAdUnitId(RemoteConfig.getInstance()
                .getAdmobBannerId());
        AdRequest adRequest = new AdRequest.Builder()
                .b(getString(R.string.test_device))
                .a();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {

            @Override
            public void a() {
                super.a();
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void b() {
            }

            @Override
            public void c() {
            }
        });

        layoutView.addView(adView);
    }

    /**
     * The repeat count is the checked label truncated to int, so "5X" repeats five times; it is
     * read here on the UI thread, before the worker starts.
     */
    private void repeatVideo(String outputFilePath) {
        float speed = parseSpeed(findViewById(speedGroup.getCheckedRadioButtonId()));
        new Thread(() -> repeatTracks((int) speed, outputFilePath)).start();
    }

    /**
     * Action 1. Passes the source path, the chosen audio path, the output path and the seek bar
     * range turned from seconds into milliseconds, e.g. 2.5 to 10 becomes 2500 and 10000. The
     * range is read on the worker thread when it runs.
     */
    private void mergeAudio(String output, String audio) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    f.a(
                            getApplicationContext(), mediaData.getPath(), audio, output,
                            (int) (rangeSeekBar.getCurrentRange()[0] * 1000), (int) (rangeSeekBar.getCurrentRange()[1] * 1000),
                            0, 100, 0, 0
                    );
                    onProcessingSuccess();
                } catch (Exception e) {
                    e.printStackTrace();
                    postError();
                }
                finishProcessing();
            }
        }).start();
    }

    /**
     * DefaultDataSourceFactory covers the file and content Uris used here; "narukan" is its user
     * agent string.
     */
    private MediaSource buildMediaSource(Uri uri) {
        return new ExtractorMediaSource.Factory(
                new DefaultDataSourceFactory(this, "narukan"))
                .createMediaSource(uri);
    }

    /**
     * Action 5: only the source and output paths go in, with zeros in place of a range, so the
     * seek bar plays no part.
     */
    private void processVideo(String output) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    f.a(
                            getApplicationContext(), mediaData.getPath(), output, 0, 0, 0
                    );
                    onProcessingSuccess();
                } catch (Exception e) {
                    e.printStackTrace();
                    postError();
                }
                finishProcessing();
            }
        }).start();
    }

    //listener to listen to progress in video processing
    j progressListener;

    /**
     * Action 0. reverseAudio is read when the thread runs, and progressListener drives the
     * determinate progress bar.
     */
    private void reverseAudioVideo(String output) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    f.a(
                            getApplicationContext(), mediaData.getPath(), output, reverseAudio, progressListener
                    );
                    onProcessingSuccess();
                } catch (Exception e) {
                    e.printStackTrace();
                    postError();
                }
                finishProcessing();
            }
        }).start();
    }

    /**
     * The speed is read on the UI thread before the worker starts, so it reflects the selection at
     * tap time.
     */
    private void trimAndSpeedVideo(String output) {
        float speed = parseSpeed(findViewById(speedGroup.getCheckedRadioButtonId()));
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Start and end go in as milliseconds, e.g. 1.2 to 4.8 seconds gives 1200 and
                    // 4800; keepAudio and the speed read above follow.
                    f.a(getApplicationContext()).a(mediaData.getPath())
                            .b(output).a((int) (rangeSeekBar.getCurrentRange()[0] * 1000))
                            .b((int) (rangeSeekBar.getCurrentRange()[1] * 1000f))
                            .a(speed)
                            .a(keepAudio)
                            .a(progressListener)
                            .a();
                    onProcessingSuccess();
                } catch (Exception e) {
                    e.printStackTrace();
                    postError();
                }
                finishProcessing();
            }
        }).start();
    }

    /**
     * The overridden c() loads the next ad and then calls startProcessing, so when the ad is shown
     * the job starts only once it is closed.
     */
    private void initInterstitialAd() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(RemoteConfig.getInstance()
                .getAdmobFullscreenId());
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void c() {
                loadInterstitialAd();
                startProcessing();
            }
        });
        loadInterstitialAd();
    }

    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder()
                .b(getString(R.string.test_device))
                .a();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Shows only the extra controls each action needs. Actions 1, 5 and 6 get an indeterminate bar
     * because their workers get no progress listener, while 0, 2, 3 and 4 pass progressListener.
     */
    private void setupControls() {
        switch (actionType) {
            case 0:
                reverseAudioSwitch.setVisibility(View.VISIBLE);
                break;

            case 1:
                progressBar.setIndeterminate(true);
                chooseMusic.setVisibility(View.VISIBLE);
                break;

            case 2:
            case 4:
                changeAudioSpeedSwitch.setVisibility(View.VISIBLE);
                rangeSeekBar.setVisibility(View.VISIBLE);
                speedGroup.setVisibility(View.VISIBLE);
                break;

            case 3:
                // Action 3 shares the trim worker with 2 and 4 but always drops audio; its speed
                // group stays hidden.
                keepAudio = false;
                rangeSeekBar.setVisibility(View.VISIBLE);
                break;

            case 5:
                progressBar.setIndeterminate(true);
                break;

            case 6:
                speedGroup.setVisibility(View.VISIBLE);
                // Relabels the speed buttons as repeat counts; there are six labels, so a group
                // with more than six buttons would throw here.
                String[] labels = {"2X", "3X", "4X", "5X", "8X", "10X"};
                int childCount = speedGroup.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    RadioButton radioButton = (RadioButton) speedGroup.getChildAt(i);
                    radioButton.setText(labels[i]);
                }

                // Shows the resulting length, filled in once the player is ready and again on each
                // speed change.
                detailTextView.setVisibility(View.VISIBLE);
                progressBar.setIndeterminate(true);
                break;
        }
    }

    /**
     * On API 24+ the player spans onStart to onStop; below that, onResume and onPause handle it.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (Util.SDK_INT > 23) {
            initializePlayer();
        }
    }

    /**
     * Restores the saved window and position before preparing. It then prepares the output file
     * when that exists and no worker is running, and the source Uri otherwise.
     */
    private void initializePlayer() {
        player = ExoPlayerFactory.newSimpleInstance(new DefaultRenderersFactory(this),
                new DefaultTrackSelector(), new DefaultLoadControl());
        playerView.setPlayer(player);
        player.a(true);
        player.a(SimpleExoPlayer.REPEAT_MODE_ALL);
        player.seekTo(savedWindowIndex, savedPosition);

        // Registered before prepare, so the listener sees the first STATE_READY that sets up the
        // seek bar.
        registerPlayerListener();

        Uri uri = (outputFile != null && outputFile.exists() && !processing) ? Uri.fromFile(outputFile) : mediaData.getUri();
        prepareUri(uri);
    }

    /**
     * Binds views first because setupListeners and setupControls use them, and reads the extras
     * before setupControls switches on actionType. No player is made here; onStart or onResume
     * does that.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_action_video);
        ButterKnife.bind(this);

        readIntentExtras();

        setupListeners();
        setupControls();

        loadBannerAd(adContainerTop, AdSize.g);

        initInterstitialAd();

        progressListener = new j() {
            @Override
            public void a(float progress) {
                // Scales the reported fraction by 100, e.g. 0.42 sets 42.
                progressBar.setProgress((int) (progress * 100f));
            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (progressListener != null) {
            progressListener = null;
        }
    }

    /**
     * On API 24+ the player built in onStart is kept, so this builds one only if none exists.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (Util.SDK_INT <= 23 || player == null) {
            initializePlayer();
        }
    }

    /**
     * Below API 24 the player is released here; a showing discard dialog is dismissed on every
     * pause.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (Util.SDK_INT <= 23) {
            releasePlayer();
        }

        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (Util.SDK_INT > 23) {
            releasePlayer();
        }
    }

    /**
     * Expects a player; initializePlayer calls it right after building one. Only
     * onPlayerStateChanged has a body.
     */
    private void registerPlayerListener() {
        playerListener = new Player.EventListener() {
            @Override
            public void a(boolean enabled) {

            }

            @Override
            public void a_(int value) {

            }

            @Override
            public void b(boolean enabled) {

            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {

            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

            }

            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

            }

            @Override
            public void b(int value) {

            }

            @Override
            public void a() {

            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                switch (playbackState) {
                    case Player.STATE_READY:
                        // STATE_READY comes again after seeks and re-prepares; the flag keeps this
                        // setup to the first one per player.
                        if (!playerPrepared) {
                            // Both calls get 0 and the player's n() over 1000, at least 1: 12345
                            // gives 12 and 800 gives 1. The range is in seconds and is multiplied
                            // by 1000 wherever it reaches the player or a worker.
                            rangeSeekBar.b(0, Math.max(1L, player.n() / 1000));
                            rangeSeekBar.a(0, Math.max(1L, player.n() / 1000));
                            playerPrepared = true;

                            // The null check keeps a second loop from starting while one is
                            // already posted.
                            if (handler == null) {
                                handler = new Handler();
                                // loops playback back to the range start once the range end is passed
                                positionUpdater = new Runnable() {
                                    @Override
                                    public void run() {
                                        // Checked once a second, so playback can run up to a
                                        // second past the range end: with a range of 2 to 5
                                        // seconds, it seeks to 2000 once o() is 5000 or more.
                                        if (player != null && (player.o() >= (rangeSeekBar.getCurrentRange()[1] * 1000))) {
                                            player.seekTo((long) (rangeSeekBar.getCurrentRange()[0] * 1000));
                                        }

                                        // Reposts itself until releasePlayer or
                                        // onProcessingSuccess removes it on the UI thread.
                                        handler.postDelayed(this, 1000);
                                    }
                                };
                                handler.postDelayed(positionUpdater, 1000);
                            }

                            // Action 6 shows the source length in whole seconds once ready; the
                            // speed listener then shows it times the repeat count.
                            if (player != null && player.n() > 0 && actionType == 6) {
                                detailTextView.setText(
                                        getString(R.string.final_duration, (player.n() / 1000))
                                );
                            }
                        }
                        break;

                    default:
                        break;
                }
            }
        };

        player.addListener(playerListener);
    }

    private void setupListeners() {
        backButton.setOnClickListener(this);
        actionButton.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        shareButton.setOnClickListener(this);

        reverseAudioSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Read when the reverse worker's thread runs.
                reverseAudio = isChecked;
            }
        });

        changeAudioSpeedSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Read by the trim worker; for action 3 this switch is hidden, so keepAudio stays
                // false.
                keepAudio = isChecked;
            }

        });

        // Seeks the preview to the new left value in seconds times 1000, e.g. 3.5 seeks to 3500
        // ms.
        rangeSeekBar.setOnRangeChangedListener(new RangeSeekBar.OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                // Fires on any range change, from the user or from code.
                player.seekTo(savedWindowIndex, (long) (view.getCurrentRange()[0] * 1000));
            }
        });

        speedGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only action 6 with a ready player of known length updates the text; e.g. 12500
                // at 3X shows (12500 / 1000) * 3 = 36.
                if (actionType != 6 || player == null || player.n() <= 0)
                    return;
                int speed = (int) parseSpeed(group.findViewById(checkedId));
                detailTextView.setText(
                        getString(R.string.final_duration,
                                ((player.n() / 1000) * speed)));
            }
        });

        chooseMusic.setOnClickListener(this);
    }

    /**
     * Finishes and plays the stay and fade_out animations in place of the default transition.
     */
    private void closeActivity() {
        finish();
        overridePendingTransition(R.anim.stay, android.R.anim.fade_out);
    }

    /**
     * Built once and reused. DISCARD deletes the output and finishes, so a worker that later
     * succeeds sees isFinishing and deletes its file again; NO only dismisses.
     */
    private void showDiscardDialog() {
        if (exitDialog == null) {
            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this, R.style.MyDialogTheme);
            builder.b(getString(R.string.discard_warning));
            builder.a("Warning!");
            builder.a("DISCARD", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    discardOutput();
                    finish();
                }
            });
            builder.b("NO", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            exitDialog = builder.b();
        }

        if (!exitDialog.isShowing()) {
            exitDialog.show();
        }
    }

    /**
     * File.delete reports failure by returning false, which is ignored, so a missing file causes
     * no error.
     */
    private void discardOutput() {
        if (outputFile != null) outputFile.delete();
    }

    /**
     * Reached only when processing is false; the MIME type is video/mp4 and the share text comes
     * from RemoteConfig.
     */
    private void shareVideo() {
        startActivity(IntentHelper.createFileIntent(this, outputFile, "video/mp4", "Narukan", "Narukan", RemoteConfig.getInstance().getShareText()));
    }

    /**
     * 340 is the request code that onActivityResult checks, and results under any other code are
     * ignored. Only audio/mpeg is offered.
     */
    private void pickAudioFile() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("audio/mpeg");
        startActivityForResult(Intent.createChooser(intent, "Select Audio"), 340);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancels, other requests and empty results return here, keeping any earlier musicPath.
        if (resultCode != RESULT_OK || requestCode != 340 || data == null || data.getData() == null)
            return;

        Uri uri = data.getData();
        String uriString = uri.toString();

        if (uriString.startsWith("content://")) {
            // The last path segment, a document id such as "audio:42" or a media-store row id such
            // as "42", is split at the colon, and its last part is used as the MediaStore _ID.
            String[] split = uri.getLastPathSegment().split(":");
            Cursor cursor = null;

            try {
                String[] proj = {MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DISPLAY_NAME};
                String selection = MediaStore.Audio.Media._ID + "=?";
                String[] selectionArgs = {split[split.length - 1]};

                ContentResolver resolver = getContentResolver();
                // Looks up the id in the external audio table; with no match, musicPath and the
                // field text keep their earlier values.
                cursor = resolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, proj, selection, selectionArgs, null);

                if (cursor != null && cursor.moveToFirst()) {
                    int pathIndex = cursor.getColumnIndex(MediaStore.Audio.AudioColumns.DATA);
                    // The DATA column holds a file path, which goes as musicPath to mergeAudio.
                    musicPath = cursor.getString(pathIndex);
                    chooseMusic.setText(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.DISPLAY_NAME)));
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } else if (uriString.startsWith("file://")) {
            File file = new File(uri.getPath());
            musicPath = file.getAbsolutePath();
            chooseMusic.setText(file.getName());
        }
    }

    /**
     * Reached from an action tap or the interstitial's close. Action 1 without music stops before
     * any state changes.
     */
    private void startProcessing() {
        if (actionType == 1 && TextUtils.isEmpty(musicPath)) {
            UiHelper.showToast(this, getString(R.string.choose_music));
            return;
        }
        // Set before the overlay shows, so back and share are blocked as soon as it appears.
        processing = true;

        overlayLayout.setVisibility(View.VISIBLE);
        // Adds another banner to adContainer on each run.
        loadBannerAd(adContainer, AdSize.e);
        mainFunctionLayout.setVisibility(View.GONE);
        shareLayout.setVisibility(View.VISIBLE);

        // Each run gets a new name from the current milliseconds, so earlier outputs are kept;
        // mkdirs returns false when the folder already exists.
        File destFolder = new File(Environment.getExternalStorageDirectory(), "Narukan");
        destFolder.mkdirs();
        outputFile = new File(destFolder, "Narukan_" + System.currentTimeMillis() + ".mp4");

        // Actions 2, 3 and 4 share one worker and differ only in the controls and keepAudio that
        // setupControls set.
        switch (actionType) {
            case 0:
                reverseAudioVideo(outputFile.getAbsolutePath());
                break;

            case 1:
                mergeAudio(outputFile.getAbsolutePath(), musicPath);
                break;

            case 2:
            case 3:
            case 4:
                trimAndSpeedVideo(outputFile.getAbsolutePath());
                break;

            case 5:
                processVideo(outputFile.getAbsolutePath());
                break;

            case 6:
                repeatVideo(outputFile.getAbsolutePath());
                break;
        }
    }

    /**
     * Called on the worker thread: the flag is cleared there, while the overlay change is posted
     * to the UI thread, where views must be touched.
     */
    private void finishProcessing() {
        processing = false;

        overlayLayout.post(new Runnable() {
            @Override
            public void run() {
                overlayLayout.setVisibility(View.GONE);
            }
        });
    }

    private void postError() {
        // A failed output is removed, so a restart shows the source again.
        discardOutput();
        // Runs on the worker thread, so the toast goes through runOnUiThread.
        runOnUiThread(() -> showError());
    }

    /**
     * Called on the worker thread just before finishProcessing, so processing is still true here.
     */
    private void onProcessingSuccess() {
        // Only DISCARD finishes the screen while a worker runs: its file is deleted, not reported.
        if (isFinishing()) {
            discardOutput();
            return;
        }
        // The toast, the re-prepare and the loop stop run on the UI thread; the output replaces
        // the source in the player.
        playerView.post(new Runnable() {
            @Override
            public void run() {
                UiHelper.showToast(ActionVideoActivity.this, getString(R.string.success_video_save, outputFile.getAbsolutePath()));
                prepareUri(Uri.fromFile(outputFile));

                // Stops the range loop here on the UI thread, where the loop runs. playerPrepared
                // stays true, so the re-prepared output plays in full until the player is recreated.
                if (handler != null) {
                    handler.removeCallbacks(positionUpdater);
                    handler = null;
                }
            }
        });

        // Asks the system media scanner to add the new file to the media store.
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(outputFile)));
    }

    /**
     * During a job, back opens the discard dialog instead of leaving.
     */
    @Override
    public void onBackPressed() {
        if (processing) {
            showDiscardDialog();
            return;
        }

        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.backButton:
                if (processing) {
                    showDiscardDialog();
                    return;
                }

                closeActivity();
                break;

            case R.id.actionButton:
                //show the interstitial ad on every third tap when it is loaded and enabled
                if (interstitialAd.a() && (Constants.actionTapCount % 3 == 1) && RemoteConfig.getInstance().isFullscreenAdShown()) {
                    // The job then starts from the ad's close callback rather than here.
                    interstitialAd.b();
                } else {
                    startProcessing();
                }
                // actionTapCount is static, so the count carries across screens. Counts 1, 4 and 7
                // pass the % 3 == 1 test, and the count rises on every tap whether or not an ad
                // shows.
                Constants.actionTapCount++;
                break;

            case R.id.chooseMusic:
                pickAudioFile();
                break;

            case R.id.shareButton:
            case R.id.shareLayout:
                // Sharing waits until the worker has finished, so a half-written file is not sent.
                if (processing)
                    return;

                shareVideo();
                break;
        }
    }
}
