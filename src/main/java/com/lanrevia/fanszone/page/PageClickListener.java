/*
 * Serializable click-listener base, so PageItem can serialize its handler.
 */
package com.lanrevia.fanszone.page;

import android.view.View;

import java.io.Serializable;

public abstract class PageClickListener implements View.OnClickListener, Serializable {

}
