/*
 * Callback through which a chosen image folder is handed to the listener that registered it.
 */
package com.ixmevia.android.ui.widget;

import com.ixmevia.android.bean.ImageFloder;

public interface ImageFolderCallback {
    public void onFolderSelected(ImageFloder imageFloder);
}
