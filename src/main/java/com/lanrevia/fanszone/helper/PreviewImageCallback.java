/*
 * A subtype of ImageCallback that adds no methods; ActivityResultHandler and CancelListener test
 * for it with instanceof.
 */
package com.lanrevia.fanszone.helper;

public interface PreviewImageCallback extends ImageCallback {
}
