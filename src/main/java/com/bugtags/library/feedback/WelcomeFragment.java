package com.bugtags.library.feedback;

import android.os.Bundle;
import android.view.ViewGroup;

import com.bugtags.library.ResId;
import com.bugtags.library.ResLayout;
import com.bugtags.library.base.BaseFragment;

/**
 * Guide screen with one button that closes it.
 */
public class WelcomeFragment extends BaseFragment {

    @Override
    protected final int getLayoutId() {
        return ResLayout.welcomeFragment;
    }

    @Override
    protected final void setupViews(final ViewGroup view, final Bundle savedState) {

        view.findViewById(ResId.welcomeButton).setOnClickListener(new WelcomeClickListener(this));
    }

}
