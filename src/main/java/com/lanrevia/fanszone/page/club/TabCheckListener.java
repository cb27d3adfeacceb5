/*
 * Reacts to a tab being checked. It moves the underline under that tab, switches the pager to the
 * matching page, records the scroll offset and time, and posts the owner's snap task. The checked
 * id is turned into a page index through the shared tab-id list.
 */
package com.lanrevia.fanszone.page.club;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.animation.AnimatorProxy;

import java.util.ArrayList;

final class TabCheckListener implements RadioGroup.OnCheckedChangeListener {
	final ClubFragment owner;
	private final ArrayList tabIds;
	TabCheckListener(ClubFragment owner,ArrayList tabIds){
		this.owner=owner;
		this.tabIds=tabIds;
	}

	@Override
	public final void onCheckedChanged(RadioGroup paramRadioGroup, int checkId) {
		// Events that arrive while tabSwitching is set, or that are for a button that is not
		// checked, are ignored. The flag is set here and ClearFlagRunnable is posted 100 ms later.
		if (!owner.tabSwitching
				&& ((RadioButton) owner.getView().findViewById(
						checkId)).isChecked()) {
			owner.tabSwitching = true;
			owner.tabGroup.postDelayed(new ClearFlagRunnable(this), 100L);
			int index = this.tabIds.indexOf(checkId);
			// Animates from the underline's current offset, read through AnimatorProxy on
			// platforms that need it, to the index times tabWidth; e.g. index 2 with 200 px tabs
			// ends at 400 px.
			ObjectAnimator animator = ObjectAnimator.ofFloat(owner.tabLine, "translationX",
					new float[] {
							AnimatorProxy.NEEDS_PROXY ? AnimatorProxy.wrap(
									owner.tabLine).getTranslationX() : owner.tabLine
									.getTranslationX(), index
									* owner.tabWidth });
			animator.setDuration(200L).start();
			owner.viewPager.setCurrentItem(index);
			owner.hiddenScrollY = owner.scrollLayout.getScrollY();
			owner.shownTime = System.currentTimeMillis();
			owner.tabGroup.post(owner.snapTask);
		}
	}
}
