package com.fennelin.sdk.location;

/**
 * Receiver of location fixes for LocationListener; no member is called yet.
 */
public interface LocationCallback {
}
