/*
 * Parser for post upload results; it passes reportId to BaseParser and keeps its
 * PostUploadManager.
 */
package com.lanrevia.fanszone.page.club.post;

import com.lanrevia.fanszone.api.BaseParser;

final class PostUploadCallback extends BaseParser<PostUploadManager.PostUploadResult> {

	final PostUploadManager manager;

	PostUploadCallback(PostUploadManager manager, String reportId) {
		super(reportId);
		this.manager = manager;
	}
}
