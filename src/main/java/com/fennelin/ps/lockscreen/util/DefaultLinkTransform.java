package com.fennelin.ps.lockscreen.util;

/**
 * 默认的转换器，不执行任何操作
 */
final class DefaultLinkTransform implements LinkTransform {
}
