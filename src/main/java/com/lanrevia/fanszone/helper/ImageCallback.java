/*
 * Receives a picked image file together with the string FileUtils.toUri produced for it.
 */
package com.lanrevia.fanszone.helper;

import java.io.File;

/** 图片结果回调。 */
public interface ImageCallback {
    void onImageReady(File file, String base64Image);
}
