package com.bugtags.library.feedback;

import com.bugtags.library.ResString;
import com.bugtags.library.g.b.ab;
import com.bugtags.library.g.b.v;

/**
 * On a network or request error, closes the progress dialog and shows a generic failure.
 */
final class SubmitErrorListener implements v {

    final SubmitFormFragment fragment;

    SubmitErrorListener(final SubmitFormFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void a(final ab error) {
        if (fragment.progressDialog != null) {
            fragment.progressDialog.dismiss();
            fragment.progressDialog = null;
        }
        fragment.helper.showToast(ResString.submitFailed);
    }
}
