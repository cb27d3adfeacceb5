/*
 * The enum with a single value that is passed to MultipartEntityBuilder.setMode.
 */
package com.bugtags.library.http.multipart;

/**
 * Body layout of a multipart entity; FORM is multipart/form-data.
 */
public enum MultipartMode {
    FORM
}
