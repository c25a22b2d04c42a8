/*
 * Its one constant is lowercase, so name() and toString() both give "text".
 */
package com.fennelin.report.data;

/** Kind of a share log entry; only plain text is written. */
public enum LogType {
	text
}
