/*
 * Callback interface with paired notifications for one MediaStoreData item being selected and then
 * deselected.
 */
package com.calmelix.kapwing.listener;

import com.calmelix.kapwing.adapter.MediaStoreDataLoader;

public interface MediaStoreCallback {

    void onMediaSelected(MediaStoreDataLoader.MediaStoreData mediaStoreData);

    void onMediaDeselected(MediaStoreDataLoader.MediaStoreData mediaStoreData);
}
