/*
 * Marker type for link transforms; it declares no methods.
 */
package com.fennelin.ps.lockscreen.util;

public interface LinkTransform {
}
