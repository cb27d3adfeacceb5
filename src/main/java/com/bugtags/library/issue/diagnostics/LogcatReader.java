/*
 * Dumps this process's logcat output through a child process and returns at most the last maxLines
 * lines, each ending in a newline.
 */
package com.bugtags.library.issue.diagnostics;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public final class LogcatReader {

	public static int maxLines = 500;
	
	/**
	 * 获取日志内容
	 * */
	public static String readLogcat() {
		try {
			// The -d option makes logcat print its buffer and exit, which is what lets the read
			// loop reach end of stream.
			Process process = Runtime.getRuntime().exec(
					"logcat -v time -d " + android.os.Process.myPid());
			BufferedReader bufferedReader = new BufferedReader(
					new InputStreamReader(process.getInputStream()));
			StringBuilder log = new StringBuilder();
			ArrayList<String> logList = new ArrayList<String>();
			String line = null;
			while ((line = bufferedReader.readLine()) != null) {
				logList.add(line);
			}
			bufferedReader.close();
			logList.trimToSize();
			int index = 0;
			if(logList.size() > maxLines){
				index = logList.size() - maxLines;
			}
			for(int i = index; i < logList.size(); i++){
				log.append(logList.get(i));
				log.append("\n");
			}
			logList.clear();
			return log.toString();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Returned only when starting logcat or reading its output throws IOException.
		return "Can't read log file";
	}

}
