/*
 * A process-wide singleton that owns a blur processor, image preferences and an image list loader,
 * plus static helpers that build image requests and send them through loaders. The image list and
 * typed uploads use StrongCallbackLoader; topic additions and untyped uploads use the loader from
 * LoaderFactory.create(). getInstance creates the instance lazily under the class lock, and the
 * static helpers do not need it.
 */
package com.fennelin.ls.common.module.common.image;

import android.graphics.Bitmap;

import com.fennelin.ls.common.ConfigStore;
import com.fennelin.ls.common.loader.StrongCallbackLoader;
import com.fennelin.ls.common.module.BaseRequest;
import com.fennelin.ls.common.module.ResultCallback;
import com.fennelin.ls.common.module.bean.common.image.ImgResponse.OneImg;
import com.fennelin.ls.common.module.bean.common.image.UploadImgResponse.OneImgUploadResponse;
import com.fennelin.ls.common.module.common.image.request.ImageUploadRequest;
import com.fennelin.ls.common.module.common.image.request.ImgRequest;
import com.fennelin.ls.common.module.common.image.request.ImgTopicRequest;
import com.fennelin.ls.common.module.common.image.blur.BlurManager;
import com.fennelin.ls.common.loader.LoaderFactory;
import com.fennelin.ls.common.result.HttpMethod;

import java.util.List;
import java.util.Map;

/**
 * 负责图片的加载、上传和模糊处理
 */
public final class ImageManager {

    /**
     * Created on first use in getInstance; synchronized there so only one instance is built.
     */
    private static ImageManager instance = null;

    private BlurManager blurProcessor; // 模糊处理

    private ImgPrefs imgPrefs;

    private ImgListLoader imageQueue;

    private ImageManager() {
        imgPrefs = new ImgPrefs();
        imageQueue = new ImgListLoader();
        blurProcessor = new BlurManager();
    }

    public static synchronized ImageManager getInstance() {
        if (instance == null) {
            instance = new ImageManager();
        }
        return instance;
    }

    /** 根据数据版本号获取图片列表 */
    public static void loadImageList(int version, ResultCallback resultCallback) {
        ImgRequest request = new ImgRequest(version);
        new StrongCallbackLoader().load(request, HttpMethod.GET, resultCallback);
    }

    private static void loadRequest(BaseRequest request, HttpMethod method, ResultCallback resultCallback) {
        LoaderFactory.create().load(request, method, resultCallback);
    }

    /** 添加锁屏图片 */
    public static void addLockScreenImg(String imgId, int topicId, int addType) {
        // Sent with a null callback, so whatever the request returns is not delivered to anyone.
        loadRequest(new ImgTopicRequest(imgId, topicId, addType), HttpMethod.GET, null);
    }

    /** 上传图片 */
    public static void uploadImagesOfType(List<String> filePaths, int type, Map<String, OneImgUploadResponse> responseMap, ResultCallback callback) {
        // Same request as uploadImages, but it posts the given type instead of 0 and is loaded
        // through StrongCallbackLoader.
        ImageUploadRequest uploadRequest = new ImageUploadRequest(filePaths, type, responseMap);
        new StrongCallbackLoader().load(uploadRequest, HttpMethod.POST, callback);
    }

    /** 上传图片 */
    public static void uploadImages(List<String> filePaths, Map<String, OneImgUploadResponse> responseMap, ResultCallback resultCallback) {
        // Type 0 is used here; uploadImagesOfType lets the caller choose the type.
        ImageUploadRequest uploadRequest = new ImageUploadRequest(filePaths, 0, responseMap);
        loadRequest(uploadRequest,  HttpMethod.POST, resultCallback);
    }

    /**
     * Each call builds a new ImageDatabase whose position fields start at -1, so positions
     * recorded by getDownloadedImages belong only to that instance.
     */
    public static ImageDatabase createDatabase() {
        return new ImageDatabase(ConfigStore.getContext());

    }

    /** 处理某个图片的模糊 */
    public final Bitmap blurBitmap(OneImg img) {
        return blurProcessor.blur(img);
    }

    /** 准备模糊处理 */
    public final synchronized void prepareBlurs(List<OneImg> imgs) {
        // Synchronized on the manager, so concurrent prepare calls run one at a time; blurBitmap
        // takes no lock.
        blurProcessor.prepare(imgs);
    }

    public final ImgPrefs getImgPrefs() {
        return imgPrefs;
    }

    public final ImgListLoader getImageQueue() {
        return imageQueue;
    }
}
