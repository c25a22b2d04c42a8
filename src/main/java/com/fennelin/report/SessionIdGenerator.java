/*
 * Each call returns a new random 36-character UUID string with hyphens.
 */
package com.fennelin.report;

import java.util.UUID;

/**
 * Makes the id of one reporting session: a new random UUID on each call.
 */
public final class SessionIdGenerator {
	public static String generate() {
		return UUID.randomUUID().toString();
	}
}
