/*
 * Creates the ACTION_PICK intent that asks for one image.
 */
package com.common.lib.util;

import android.content.Intent;
import android.provider.MediaStore;

/**
 * Intent 工具
 */
public final class IntentUtils {

    /**
     * An intent that lets the user pick one image from the gallery.
     */
    public static Intent createPickImageIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        return intent;
    }
}
