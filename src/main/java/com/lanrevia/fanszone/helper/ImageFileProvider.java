/*
 * PickerItemListener calls this before each camera launch to choose the file the photo is written
 * into.
 */
package com.lanrevia.fanszone.helper;

import java.io.File;

/**
 * An interface to provide an image file.
 */
public interface ImageFileProvider {
    File provideFile();
}
