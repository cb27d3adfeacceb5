/*
 * Robolectric tests of the bug-report SDK's start-up. The backend starts once per class, and each
 * test restarts TestApp and clears SDK singletons through reflection. The first test counts init
 * requests at the ReportServer stub across two launches. The second reports a crash through
 * ExceptionReporter and expects one saved file. It then clears Bugtags's started field so the next
 * launch acts like a new process, and waits until the file is gone and the stub holds the issue.
 */
package com.bugtags.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.bugtags.library.core.LocationTracker;
import com.bugtags.library.issue.diagnostics.ExceptionHandler;
import com.bugtags.library.issue.manager.ExceptionReporter;
import com.bugtags.library.issue.manager.IssueUploader;
import com.bugtags.library.util.JsonObject2;
import com.bugtags.library.util.StorageDir;
import com.google.gson.JsonObject;
import com.lanrevia.fanszone.TestApp;
import com.lanrevia.fanszone.page.EntryActivity;
import com.lanrevia.fanszone.page.StartSupport;
import com.lanrevia.fanszone.stub.report.ReportServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

/**
 * B1: the start screen starts the bug-report SDK against the report-service replacement; a crash
 * is kept as an issue and sent at the next start.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkStartTest {
	@BeforeClass
	public static void servers() {
		// One backend for the whole class; its stores carry over between tests, so the tests
		// compare against counts read at their start.
		StartSupport.startBackend();
	}

	@Before
	public void restart() throws ReflectiveOperationException {
		TestApp.restart();
		// the SDK's singletons outlive a test: an upload still waiting from an earlier test would
		// hold this test's issues back
		Field uploader = IssueUploader.class.getDeclaredField("instance");
		uploader.setAccessible(true);
		// The field is static, so the target is null.
		uploader.set(null, null);
		// Cleared so the wait below sees this test's init answer, not one left from an earlier
		// test.
		LocationTracker.getInstance().setMemberInfo(null);
	}

	@Test
	public void theStartLoadsTheMembersAndSettingsOnce() {
		// Read before the launch because the stub's count carries over from earlier tests.
		int inits = ReportServer.store().initCount();
		Robolectric.buildActivity(EntryActivity.class).setup();
		StartSupport.waitFor("the init answer", () -> LocationTracker.getInstance().getMemberInfo() != null);
		JsonObject2 members = LocationTracker.getInstance().getMemberInfo();
		// a later launch in the same process keeps the running SDK: no second start applies the
		// cached init answer again
		Robolectric.buildActivity(EntryActivity.class).setup();
		assertSame(members, LocationTracker.getInstance().getMemberInfo());
		// Exactly one init request across both launches.
		assertEquals(inits + 1, ReportServer.store().initCount());
		// The expected member count and first nickname come from the stub's init answer.
		assertEquals(3, LocationTracker.getInstance().getMemberInfo().size());
		assertEquals("Leo", LocationTracker.getInstance().getMemberInfo().get(0).getString("nickname"));
	}

	@Test
	public void aCrashIsSavedAndSentAtTheNextStart() throws ReflectiveOperationException {
		Robolectric.buildActivity(EntryActivity.class).setup();
		// Starting the SDK installed its handler as the default one.
		assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler);
		// the handler's own part before it ends the process: its reporter saves the crash
		ExceptionReporter.getInstance().report(new IllegalStateException("crash under test"));
		// Expects the issue directory to hold no file from an earlier test.
		File[] saved = new File(StorageDir.ISSUE.getPath()).listFiles();
		assertEquals(1, saved.length);

		// The count before the next start; the new issue should land at this index.
		int sent = ReportServer.store().issues().size();
		// the next start, in a new process
		Field started = Bugtags.class.getDeclaredField("started");
		started.setAccessible(true);
		// Clearing the static flag lets the next setup start the SDK again, as a fresh process
		// would.
		started.set(null, null);
		Robolectric.buildActivity(EntryActivity.class).setup();
		// The saved file is removed once it has been sent, so its deletion is the signal to wait
		// for.
		StartSupport.waitFor("the crash to be sent", () -> !saved[0].exists());
		List<JsonObject> issues = ReportServer.store().issues();
		assertEquals(sent + 1, issues.size());
		// Issues are appended in order, so the new one sits at index sent.
		JsonObject crash = issues.get(sent).getAsJsonObject("log").getAsJsonObject("crash_log");
		assertEquals(IllegalStateException.class.getName(), crash.get("name").getAsString());
		assertEquals("crash under test", crash.get("reason").getAsString());
		assertFalse(issues.get(sent).getAsJsonObject("env").getAsJsonObject("app").entrySet().isEmpty());
	}
}
