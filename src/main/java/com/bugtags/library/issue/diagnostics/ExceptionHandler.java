/*
 * Installs one process-wide uncaught-exception handler that passes a crash to every registered
 * reporter, then to whatever handler was installed before it, and then ends the process. register
 * reuses an instance that is already installed, so repeated calls add reporters instead of
 * wrapping the chain again.
 */
package com.bugtags.library.issue.diagnostics;

import android.os.Process;

import com.bugtags.library.issue.manager.ExceptionReporter;

import java.lang.Thread.UncaughtExceptionHandler;
import java.util.Iterator;
import java.util.WeakHashMap;

public final class ExceptionHandler implements UncaughtExceptionHandler {

	private UncaughtExceptionHandler defaultHandler;
	/**
	 * Keys are weak, so a reporter with no other strong reference may drop out; each value is
	 * Boolean TRUE.
	 */
	WeakHashMap listeners = new WeakHashMap();
	
	public static void register(ExceptionReporter paramExceptionReport) {
		
		UncaughtExceptionHandler localUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
		
		ExceptionHandler localExceptionHandler;
		
		if (localUncaughtExceptionHandler instanceof ExceptionHandler) {
			localExceptionHandler = (ExceptionHandler) localUncaughtExceptionHandler;
		} else {
			localExceptionHandler = new ExceptionHandler(localUncaughtExceptionHandler);
			Thread.setDefaultUncaughtExceptionHandler(localExceptionHandler);
		}

		localExceptionHandler.listeners.put(paramExceptionReport, Boolean.valueOf(true));
	
	}

	private ExceptionHandler(
			UncaughtExceptionHandler paramUncaughtExceptionHandler) {
		this.defaultHandler = paramUncaughtExceptionHandler;
	}

	@Override
	public void uncaughtException(Thread paramThread,
			Throwable paramThrowable) {

		Iterator iterator = listeners.keySet().iterator();
		
		while (iterator.hasNext()) {
			ExceptionReporter localObject = (ExceptionReporter) iterator.next();
			((ExceptionReporter) localObject).report(paramThrowable);
		}

		// After the reporters run, the earlier handler receives the crash; when there is none, the
		// thread name and stack trace are printed to stderr.
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(paramThread, paramThrowable);
		} else {
			System.err.printf("Exception in thread \"%s\" \n", new Object[] { paramThread.getName() });
			paramThrowable.printStackTrace(System.err);
		}

		// The process is killed in both cases, even if a delegated handler returns normally.
		Process.killProcess(Process.myPid());
		System.exit(10);
	}
}
