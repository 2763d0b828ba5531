/*
 * Declares two callbacks, loadStoragePermission and openGallery, the second taking one int.
 */
package com.easy.money.ac.ai;

public interface GalleryPermissionCallback {
    void loadStoragePermission();

    void openGallery(int ac);
}
