/*
 * Declares a final class with no fields, constructors or methods.
 */
package com.common.lib.util;

public final class ReservedUtils {
}
