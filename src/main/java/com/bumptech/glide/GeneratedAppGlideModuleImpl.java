// Glide's generated module for the app's GalleryModule: its factory makes AppRequestManager.
package com.bumptech.glide;

import com.calmelix.kapwing.adapter.AppRequestManager;
import com.calmelix.kapwing.adapter.GalleryModule;

public final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule
{
    private final GalleryModule appGlideModule = new GalleryModule();

    public GeneratedAppGlideModuleImpl()
    {
    }

    @Override
    public RequestManagerFactory getRequestManagerFactory()
    {
        // Glide calls this factory each time it builds a request manager, so every one is an
        // AppRequestManager; that constructor must accept the factory's build arguments.
        return AppRequestManager::new;
    }
}
