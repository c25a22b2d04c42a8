/*
 * Rejects a match right after an '@', so an email's domain is not linked on its own as a web URL.
 */
package com.fennelin.ps.lockscreen.util;

/**
 * 过滤@开头
 */
final class AtSignLinkFilter implements LinkFilter {
    @Override
    public final boolean accept(CharSequence s, int start, int end) {
        return start == 0 || s.charAt(start - 1) != '@';
    }
}
