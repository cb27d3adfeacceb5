package com.bugtags.library.issue.diagnostics;

/**
 * Supplies a block of text.
 * 
 * */
public interface TextSource {

	/**
	 * Returns the text this source currently supplies.
	 */
	String getText();
	
}
