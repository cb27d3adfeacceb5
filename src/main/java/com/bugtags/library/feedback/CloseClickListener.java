/*
 * Closes the host activity when the form's cancel button is tapped, without submitting anything.
 */
package com.bugtags.library.feedback;

import android.view.View;

import com.bugtags.library.base.BaseActivity2;

final class CloseClickListener implements View.OnClickListener {

    final SubmitFormFragment fragment;

    CloseClickListener(final SubmitFormFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View v) {
        ((BaseActivity2) fragment.getActivity()).finish();
    }
}
