/*
 * Single-method contract for objects that can be dismissed.
 */
package com.bugtags.library.issue.upload;

public interface Dismissable {

	void dismiss();
}
