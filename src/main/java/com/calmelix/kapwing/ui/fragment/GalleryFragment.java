/*
 * Shows the device's videos in a RecyclerView. After the view is created, it starts a
 * MediaStoreDataLoader with this fragment as the completion listener. Each completed load replaces
 * the list's adapter with a MediaAdapter over the new items. The adapter reports picks back
 * through onMediaSelected, which starts ActionVideoActivity with the picked item and the action
 * number from the fragment's arguments.
 */
package com.calmelix.kapwing.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aalsiapps.video.R;
import com.calmelix.kapwing.adapter.GlideHelper;
import com.calmelix.kapwing.adapter.MediaAdapter;
import com.calmelix.kapwing.adapter.MediaStoreDataLoader;
import com.calmelix.kapwing.listener.MediaStoreCallback;
import com.calmelix.kapwing.ui.activity.ActionVideoActivity;

import java.util.List;

/**
 * Lists the device's videos, newest modified first. A tap opens the editor with the video and the
 * "action" argument this fragment was given.
 */
public class GalleryFragment extends Fragment implements MediaStoreCallback,
        android.support.v4.content.c.OnLoadCompleteListener<List<MediaStoreDataLoader.MediaStoreData>> {

    private RecyclerView recyclerView;

    private MediaStoreDataLoader loader;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_gallery, container, false);
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.recyclerView);
        // The loader is created here and reset in j(), so j() depends on this having run first.
        loader = new MediaStoreDataLoader(getActivity());
        // Registered before startLoading, so the first delivered result reaches onLoadComplete.
        loader.registerListener(0, this);
        loader.startLoading();
    }

    @Override
    public void onLoadComplete(android.support.v4.content.c<List<MediaStoreDataLoader.MediaStoreData>> loader,
            List<MediaStoreDataLoader.MediaStoreData> items) {
        // The activity must also be an android.support.v4.app.f, or the cast throws
        // ClassCastException. A new adapter per load keeps the list matched to the latest result.
        MediaAdapter adapter = new MediaAdapter(getActivity(), items,
                GlideHelper.withFragment((android.support.v4.app.f) getActivity()));
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void j() {
        super.j();
        loader.reset();
    }

    @Override
    public void onMediaSelected(MediaStoreDataLoader.MediaStoreData mediaStoreData) {
        startActivity(new Intent(getActivity(), ActionVideoActivity.class)
                .putExtra("media", mediaStoreData)
                .putExtra("action", getArguments().getInt("action")));
    }

    @Override
    public void onMediaDeselected(MediaStoreDataLoader.MediaStoreData mediaStoreData) {
    }
}
