package com.fennelin.ls.common.result;

/**
 * The request methods available; only these two are defined.
 */
public enum HttpMethod {
	GET, POST
}
