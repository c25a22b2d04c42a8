/*
 * Receives the stages of one request: the loader tasks call onStart, then onSuccess or onError,
 * then onFinish, all on the main thread.
 */
package com.fennelin.ls.common.module;

import com.fennelin.ls.common.error.ApiException;

/**
 * 网络返回回调接口
 *    有两种方式可供申请返回回调接口
 *    1.网络回调接口---网络请求返回后执行--->强引用（网络返回回调接口生命周期和网络请求相同，网络请求返回后无论使用者是否销毁了网络回调接口该接口都可以正常执行）
 *    2.软引用回调接口---网络返回后执行--->软引用（使用者销毁了该回调接口该接口就会被回收，网络请求返回后也不在执行该回调接口）
 * */
public interface ResultCallback {

    void onStart();

    void onSuccess(Object data);

    void onError(ApiException e);

    void onFinish();

}
