/*
 * Holds the single FabManager, created when this class is first initialised.
 */
package com.bugtags.library.fab;

final class FabManagerHolder {
    static final FabManager instance = new FabManager();
}
