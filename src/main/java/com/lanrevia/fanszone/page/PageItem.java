/*
 * Serializable menu entry pairing an icon resource with a click listener. The base matchesUrl
 * accepts every URL, and subclasses narrow it.
 */
package com.lanrevia.fanszone.page;

import java.io.Serializable;

public class PageItem implements Serializable {
    int iconRes;
    PageClickListener clickListener;
    String url;

    public PageItem(int iconRes, PageClickListener clickListener) {
        this.iconRes = iconRes;
        this.clickListener = clickListener;
    }

    public boolean matchesUrl(String url) {
        return true;
    }
}
