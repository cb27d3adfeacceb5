/*
 * Page item pairing the contribution notice link image with a click that opens the notice page.
 */
package com.lanrevia.fanszone.page;

import com.lanrevia.fanszone.R;

public final class ContributionNoticeItem extends PageItem {
	private ContributionNoticeItem() {
		super(R.drawable.contribution_notice_link, new ContributionNoticeClick());
	}

	public ContributionNoticeItem(byte b) {
		this();
	}
}
