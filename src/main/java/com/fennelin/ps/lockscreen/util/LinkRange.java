/*
 * One candidate link: its target URL and its start and end offsets in the text.
 */
package com.fennelin.ps.lockscreen.util;

final class LinkRange {
    String url;
    int start;
    int end;
}
