/*
 * Closes the welcome guide by navigating back to the screen that opened it.
 */
package com.bugtags.library.feedback;

import android.view.View;

final class WelcomeClickListener implements View.OnClickListener {

    final WelcomeFragment fragment;

    WelcomeClickListener(final WelcomeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View v) {
        fragment.helper.navigateBack();
    }
}
