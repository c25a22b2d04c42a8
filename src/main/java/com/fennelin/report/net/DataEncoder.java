/*
 * Encodes report JSON as UTF-8, so a character such as "é" takes two bytes; null input throws.
 */
package com.fennelin.report.net;

import java.nio.charset.Charset;

/**
 * Turns a report's JSON text into the bytes that are stored in a report file and uploaded.
 */
public final class DataEncoder {
	public static byte[] encode(String json) {
		return json.getBytes(Charset.forName("UTF-8"));
	}
}
