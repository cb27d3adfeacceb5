/*
 * One-time welcome guide opened by IssueEditFragment; its OK button navigates back through
 * WelcomeClickListener.
 */
package com.bugtags.library.feedback;

import android.os.Bundle;
import android.view.ViewGroup;

import com.bugtags.library.base.BaseFragment;
import com.lanrevia.fanszone.R;

public class WelcomeFragment extends BaseFragment {

    @Override
    protected final int getLayoutId() {
        return R.layout.btg_fragment_guide;
    }

    @Override
    protected final void setupViews(final ViewGroup view, final Bundle savedState) {

        view.findViewById(R.id.okButton).setOnClickListener(new WelcomeClickListener(this));
    }

}
