/*
 * Native blur of com.fennelin.ls.common.module.common.image.blur.ImageBlur: a box blur of the
 * given radius, run horizontally then vertically over the ARGB pixels of a mutable Bitmap. The
 * pixels are read and written through the Bitmap's own getPixels/setPixels.
 */
#include <jni.h>
#include <stdlib.h>

static void blur_line(const jint *src, jint *dst, int n, int step, int r)
{
	int i, k, c;
	long sum[4] = {0, 0, 0, 0};
	/* the window starts as [-r, r], edges clamped to the first and last pixel */
	for (k = -r; k <= r; k++) {
		int idx = k < 0 ? 0 : (k >= n ? n - 1 : k);
		unsigned int p = (unsigned int) src[idx * step];
		for (c = 0; c < 4; c++)
			sum[c] += (p >> (c * 8)) & 0xff;
	}
	for (i = 0; i < n; i++) {
		unsigned int out = 0;
		int add = i + r + 1, del = i - r;
		unsigned int pa, pd;
		for (c = 0; c < 4; c++)
			out |= (unsigned int) (sum[c] / (2 * r + 1)) << (c * 8);
		dst[i * step] = (jint) out;
		pa = (unsigned int) src[(add >= n ? n - 1 : add) * step];
		pd = (unsigned int) src[(del < 0 ? 0 : del) * step];
		for (c = 0; c < 4; c++)
			sum[c] += (long) ((pa >> (c * 8)) & 0xff) - (long) ((pd >> (c * 8)) & 0xff);
	}
}

JNIEXPORT void JNICALL
Java_com_fennelin_ls_common_module_common_image_blur_ImageBlur_blurBitMap(JNIEnv *env, jclass cls,
		jobject bitmap, jint radius)
{
	jclass bmpClass;
	jmethodID getWidth, getHeight, getPixels, setPixels;
	jint w, h, x, y;
	jintArray array;
	jint *pixels, *tmp;

	if (bitmap == NULL || radius < 1)
		return;
	bmpClass = (*env)->GetObjectClass(env, bitmap);
	getWidth = (*env)->GetMethodID(env, bmpClass, "getWidth", "()I");
	getHeight = (*env)->GetMethodID(env, bmpClass, "getHeight", "()I");
	getPixels = (*env)->GetMethodID(env, bmpClass, "getPixels", "([IIIIIII)V");
	setPixels = (*env)->GetMethodID(env, bmpClass, "setPixels", "([IIIIIII)V");
	if (getWidth == NULL || getHeight == NULL || getPixels == NULL || setPixels == NULL)
		return;
	w = (*env)->CallIntMethod(env, bitmap, getWidth);
	h = (*env)->CallIntMethod(env, bitmap, getHeight);
	if (w <= 0 || h <= 0)
		return;

	array = (*env)->NewIntArray(env, w * h);
	if (array == NULL)
		return;
	(*env)->CallVoidMethod(env, bitmap, getPixels, array, 0, w, 0, 0, w, h);
	if ((*env)->ExceptionCheck(env))
		return;
	pixels = (*env)->GetIntArrayElements(env, array, NULL);
	tmp = (jint *) malloc(sizeof(jint) * w * h);
	if (tmp != NULL) {
		for (y = 0; y < h; y++)
			blur_line(pixels + y * w, tmp + y * w, w, 1, radius);
		for (x = 0; x < w; x++)
			blur_line(tmp + x, pixels + x, h, w, radius);
		free(tmp);
	}
	(*env)->ReleaseIntArrayElements(env, array, pixels, 0);
	(*env)->CallVoidMethod(env, bitmap, setPixels, array, 0, w, 0, 0, w, h);
	(*env)->DeleteLocalRef(env, array);
}
