package com.fennelin.ls.common.module;

/**
 * A callback that ignores every stage, for requests whose result nobody waits for.
 */
public class EmptyResultCallback extends SimpleResultCallback {
}
