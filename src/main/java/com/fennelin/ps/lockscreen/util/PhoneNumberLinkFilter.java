/*
 * Accepts a match only if it holds at least five digits, stopping as soon as it counts the fifth;
 * e.g. "12-34" is rejected and "123-45" is accepted.
 */
package com.fennelin.ps.lockscreen.util;

/**
 * 过滤电话号码
 */
final class PhoneNumberLinkFilter implements LinkFilter {
    private static final int MIN_COUNT = 5;
    @Override
    public final boolean accept(CharSequence s, int start, int end) {
        int digitCount = 0;
        for(int i = start; i< end; i++) {
            if(Character.isDigit(s.charAt(i))) {
                digitCount++;
                if(digitCount >= MIN_COUNT) {
                    return true;
                }
            }
        }
        return false;
    }
}
