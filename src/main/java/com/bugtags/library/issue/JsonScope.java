/*
 * Lists the nesting states a streaming JSON writer can be in, from an empty array to a closed
 * document.
 */
package com.bugtags.library.issue;

enum JsonScope {

    EMPTY_ARRAY,
    NONEMPTY_ARRAY,
    EMPTY_OBJECT,
    DANGLING_NAME,
    NONEMPTY_OBJECT,
    EMPTY_DOCUMENT,
    NONEMPTY_DOCUMENT,
    CLOSED;
}
