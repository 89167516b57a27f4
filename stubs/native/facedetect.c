/*
 * Stand-in for the SenseTime DMS face-detection native library (libst_dms) behind
 * com.sensetime.dms.faceDetect.FaceDetect. There is no face model: a frame "has a face" when the mean
 * brightness of its centre half is at least FACE_FLOOR (a dark or empty frame has none); the face then
 * covers the centre half of the frame and its quality is the centre's contrast (standard deviation / 64,
 * at most 1). Fields it reads/writes by JNI: DmsHandle.p_handle (long), DmsResultDesc.p_result_desc (long),
 * DmsImage.data (byte[]), .width/.height (int), .format (DmsImage.ImageFormat, via getValue()),
 * DmsMutableBoolean.value (boolean), DmsMutableFloat.value (float), DmsPosition.left/top/right/bottom (int).
 */
#include <jni.h>
#include <math.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>

#define FACE_FLOOR 40.0
enum { OK = 0, PARAM_ERROR = -1, INVALID_HANDLE = -2, INVALID_PIXEL_FORMAT = -3 };

typedef struct { int has_face, left, top, right, bottom; float quality; } result_t;
typedef struct { long frames; } handle_t;

static jobject status(JNIEnv *env, int code) {
    jclass c = (*env)->FindClass(env, "com/sensetime/dms/DmsStatus");
    return (*env)->NewObject(env, c, (*env)->GetMethodID(env, c, "<init>", "(I)V"), code);
}

static jfieldID field(JNIEnv *env, jobject o, const char *name, const char *sig) {
    return (*env)->GetFieldID(env, (*env)->GetObjectClass(env, o), name, sig);
}

static void *ptr(JNIEnv *env, jobject o, const char *name) {
    return o ? (void *) (intptr_t) (*env)->GetLongField(env, o, field(env, o, name, "J")) : NULL;
}

static void set_ptr(JNIEnv *env, jobject o, const char *name, void *p) {
    (*env)->SetLongField(env, o, field(env, o, name, "J"), (jlong) (intptr_t) p);
}

static jint get_int(JNIEnv *env, jobject o, const char *name) {
    return (*env)->GetIntField(env, o, field(env, o, name, "I"));
}

static void set_int(JNIEnv *env, jobject o, const char *name, jint v) {
    (*env)->SetIntField(env, o, field(env, o, name, "I"), v);
}

JNIEXPORT jobject JNICALL Java_com_sensetime_dms_faceDetect_FaceDetect_initHandle(JNIEnv *env, jobject self, jobject handle, jobject context) {
    if (!handle) return status(env, PARAM_ERROR);
    set_ptr(env, handle, "p_handle", calloc(1, sizeof(handle_t)));
    return status(env, OK);
}

JNIEXPORT jobject JNICALL Java_com_sensetime_dms_faceDetect_FaceDetect_destroyHandle(JNIEnv *env, jobject self, jobject handle) {
    handle_t *h = ptr(env, handle, "p_handle");
    if (!h) return status(env, INVALID_HANDLE);
    free(h);
    set_ptr(env, handle, "p_handle", NULL);
    return status(env, OK);
}

JNIEXPORT jobject JNICALL Java_com_sensetime_dms_faceDetect_FaceDetect_initResultDesc(JNIEnv *env, jobject self, jobject desc) {
    if (!desc) return status(env, PARAM_ERROR);
    set_ptr(env, desc, "p_result_desc", calloc(1, sizeof(result_t)));
    return status(env, OK);
}

JNIEXPORT jobject JNICALL Java_com_sensetime_dms_faceDetect_FaceDetect_destroyResultDesc(JNIEnv *env, jobject self, jobject desc) {
    result_t *r = ptr(env, desc, "p_result_desc");
    if (!r) return status(env, PARAM_ERROR);
    free(r);
    set_ptr(env, desc, "p_result_desc", NULL);
    return status(env, OK);
}

JNIEXPORT jobject JNICALL Java_com_sensetime_dms_faceDetect_FaceDetect_deepCopyResultDesc(JNIEnv *env, jobject self, jobject src, jobject dst) {
    result_t *s = ptr(env, src, "p_result_desc");
    if (!s || !dst) return status(env, PARAM_ERROR);
    result_t *d = ptr(env, dst, "p_result_desc");
    if (!d) set_ptr(env, dst, "p_result_desc", d = malloc(sizeof(result_t)));
    *d = *s;
    return status(env, OK);
}

/* Luma of pixel (x, y) for the DmsImage.ImageFormat codes 0..5. */
static int luma(const uint8_t *p, int format, int w, int x, int y) {
    const uint8_t *q;
    switch (format) {
        case 4: q = p + 4 * (y * w + x); return (q[0] * 29 + q[1] * 150 + q[2] * 77) >> 8; /* BGRA8888 */
        case 5: q = p + 3 * (y * w + x); return (q[0] * 29 + q[1] * 150 + q[2] * 77) >> 8; /* BGR888 */
        default: return p[y * w + x]; /* GRAY8 and the Y plane of YUV420P / NV12 / NV21 */
    }
}

JNIEXPORT jobject JNICALL Java_com_sensetime_dms_faceDetect_FaceDetect_run(JNIEnv *env, jobject self, jobject handle, jobject image,
                                                                           jboolean is_video, jobject has_face, jobject desc) {
    static const int bytes_x2[] = {2, 3, 3, 3, 8, 6}; /* bytes per pixel, times 2 */
    handle_t *h = ptr(env, handle, "p_handle");
    result_t *r = ptr(env, desc, "p_result_desc");
    if (!h) return status(env, INVALID_HANDLE);
    if (!r || !image || !has_face) return status(env, PARAM_ERROR);
    jobject fmt = (*env)->GetObjectField(env, image, field(env, image, "format", "Lcom/sensetime/dms/DmsImage$ImageFormat;"));
    jbyteArray data = (jbyteArray) (*env)->GetObjectField(env, image, field(env, image, "data", "[B"));
    int w = get_int(env, image, "width"), hgt = get_int(env, image, "height");
    if (!fmt) return status(env, INVALID_PIXEL_FORMAT);
    int format = (*env)->CallIntMethod(env, fmt, (*env)->GetMethodID(env, (*env)->GetObjectClass(env, fmt), "getValue", "()I"));
    if (format < 0 || format > 5) return status(env, INVALID_PIXEL_FORMAT);
    if (!data || w <= 0 || hgt <= 0 || (*env)->GetArrayLength(env, data) < (jlong) w * hgt * bytes_x2[format] / 2)
        return status(env, PARAM_ERROR);

    jbyte *px = (*env)->GetByteArrayElements(env, data, NULL);
    double sum = 0, sq = 0;
    long n = 0;
    for (int y = hgt / 4; y < hgt - hgt / 4; y++)
        for (int x = w / 4; x < w - w / 4; x++, n++) {
            int v = luma((const uint8_t *) px, format, w, x, y);
            sum += v;
            sq += (double) v * v;
        }
    (*env)->ReleaseByteArrayElements(env, data, px, JNI_ABORT);
    double mean = n ? sum / n : 0, sd = n ? sqrt(fmax(0, sq / n - mean * mean)) : 0;

    h->frames++;
    memset(r, 0, sizeof *r);
    r->has_face = mean >= FACE_FLOOR;
    if (r->has_face) {
        r->left = w / 4; r->top = hgt / 4; r->right = w - w / 4; r->bottom = hgt - hgt / 4;
        r->quality = (float) fmin(1.0, sd / 64.0);
    }
    (*env)->SetBooleanField(env, has_face, field(env, has_face, "value", "Z"), (jboolean) r->has_face);
    return status(env, OK);
}

JNIEXPORT jobject JNICALL Java_com_sensetime_dms_faceDetect_FaceDetect_getPostion(JNIEnv *env, jobject self, jobject desc, jobject pos) {
    result_t *r = ptr(env, desc, "p_result_desc");
    if (!r || !pos) return status(env, PARAM_ERROR);
    set_int(env, pos, "left", r->left);
    set_int(env, pos, "top", r->top);
    set_int(env, pos, "right", r->right);
    set_int(env, pos, "bottom", r->bottom);
    return status(env, OK);
}

JNIEXPORT jobject JNICALL Java_com_sensetime_dms_faceDetect_FaceDetect_getQuality(JNIEnv *env, jobject self, jobject desc, jobject quality) {
    result_t *r = ptr(env, desc, "p_result_desc");
    if (!r || !quality) return status(env, PARAM_ERROR);
    (*env)->SetFloatField(env, quality, field(env, quality, "value", "F"), r->quality);
    return status(env, OK);
}
