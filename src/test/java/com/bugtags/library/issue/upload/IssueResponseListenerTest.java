/*
 * Gives IssueResponseListener an issue whose store path and image point at new files in a
 * temporary folder. The listener gets a parsed response carrying one ret code, and the test counts
 * the callback outcomes: success throws and failure is counted. Each of the first four codes must
 * leave at least one file deleted, while 100500 must leave both files in place.
 */
package com.bugtags.library.issue.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bugtags.library.issue.ImageInfo;
import com.bugtags.library.issue.Issue;
import com.bugtags.library.util.JsonObject2;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;

/**
 * The report service's answer to an issue: the codes that say the issue can never be taken delete
 * its files; any other failure keeps them for the next try. Each answer ends in one outcome.
 */
@RunWith(RobolectricTestRunner.class)
public class IssueResponseListenerTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void refusingCodesDeleteTheFilesOtherCodesKeepThem() throws IOException {
		for (int ret : new int[] {100401, 100505, 100301, 100303}) {
			assertFalse("files kept after " + ret, filesKeptAfter(ret));
		}
		assertTrue(filesKeptAfter(100500));
	}

	private boolean filesKeptAfter(int ret) throws IOException {
		// The code is part of each file name, so every call in the loop gets its own pair in the
		// same folder.
		File json = folder.newFile(ret + ".json");
		File jpeg = folder.newFile(ret + ".jpeg");
		Issue issue = new Issue();
		issue.setStorePath(json.getPath());
		ImageInfo image = new ImageInfo();
		image.setFilePath(jpeg.getPath());
		issue.setImage(image);
		// A one-element array, because the anonymous callback can capture only effectively final
		// locals.
		int[] failures = new int[1];
		UploadCallback callback = new UploadCallback() {
			@Override
			public void onSuccess(UploadTask task) {
				throw new AssertionError("success on " + ret);
			}

			@Override
			public void onFailure(UploadTask task) {
				failures[0]++;
			}
		};
		new IssueResponseListener(new IssueUploadTask(issue), callback, issue)
				.onResponse(JsonObject2.parse("{\"ret\":" + ret + ",\"msg\":\"\"}"));
		// Exactly one failure, so a response that reports twice or not at all fails here.
		assertEquals("outcomes of " + ret, 1, failures[0]);
		// True only when both files remain, so deleting either one counts as not kept.
		return json.exists() && jpeg.exists();
	}
}
