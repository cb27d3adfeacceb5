/*
 * Empty marker type for FragmentRequest.listener, implemented by ActivityFragmentListener.
 */
package com.bugtags.library.base;

public interface FragmentListener {
}
