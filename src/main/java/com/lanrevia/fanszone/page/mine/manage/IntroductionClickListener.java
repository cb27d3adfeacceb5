/*
 * Forwards a click to MyIntroductionActivity.submitIntroduction with the activity it was built
 * for, so the submit steps live in that activity.
 */
package com.lanrevia.fanszone.page.mine.manage;

import android.view.View;

final class IntroductionClickListener implements View.OnClickListener {
    final MyIntroductionActivity activity;

    IntroductionClickListener(MyIntroductionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        MyIntroductionActivity.submitIntroduction(this.activity);
    }
}
