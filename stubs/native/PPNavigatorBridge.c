/*
 * Stand-in for the native PPNavigatorBridge library. There is no COM here: each native of
 * IPurifyPlusControllerServiceJNI hands its arguments unchanged to the static method of the same
 * name and signature in the Java class standin.ControllerService, the stand-in controller service,
 * and returns its result. An exception thrown there stays pending and so reaches the caller.
 */
#include <jni.h>
#include <stdarg.h>
#include <string.h>

static jclass service;

/* Where the class can't be found, its NoClassDefFoundError stays pending for the caller. */
JNIEXPORT void JNICALL Java_com_bravoria_purifyplus_ppnavigator_PPNavigatorBridgeObjectProxy_initializeProxyInfo(JNIEnv *env, jclass cls) {
    jclass found = (*env)->FindClass(env, "standin/ControllerService");
    if (found != NULL) {
        service = (*env)->NewGlobalRef(env, found);
    }
}

/* Calls the service's static method name; a signature ending in V returns nothing. */
static jint call(JNIEnv *env, const char *name, const char *sig, ...) {
    jint result = 0;
    va_list args;
    jmethodID method = (*env)->GetStaticMethodID(env, service, name, sig);
    if (method == NULL) {
        return 0;
    }
    va_start(args, sig);
    if (sig[strlen(sig) - 1] == 'V') {
        (*env)->CallStaticVoidMethodV(env, service, method, args);
    } else {
        result = (*env)->CallStaticIntMethodV(env, service, method, args);
    }
    va_end(args);
    return result;
}

#define FORWARD(type, name, sig, params, ...) \
    JNIEXPORT type JNICALL Java_com_bravoria_purifyplus_ppnavigator_IPurifyPlusControllerServiceJNI_##name params { \
        return (type) call(env, #name, sig, __VA_ARGS__); \
    }

#define ARGS(...) (JNIEnv *env, jclass cls, jlong p, __VA_ARGS__)

FORWARD(void, PPlusOpenDataFileReturnID, "(JLjava/lang/String;[I)V", ARGS(jstring a, jintArray b), p, a, b)
FORWARD(void, PPlusOpenDataFileReturnIDVisible, "(JLjava/lang/String;[I)V", ARGS(jstring a, jintArray b), p, a, b)
FORWARD(jint, EngageObservationProfile, "(JI)I", ARGS(jint a), p, a)
FORWARD(void, QueryObservationProfile, "(J[I[Z)V", ARGS(jintArray a, jbooleanArray b), p, a, b)
FORWARD(void, SetPPRSDriven, "(JZ)V", ARGS(jboolean a), p, a)
FORWARD(jint, OpenResultSet, "(JLjava/lang/String;[I[Ljava/lang/String;)I", ARGS(jstring a, jintArray b, jobjectArray c), p, a, b, c)
FORWARD(void, CloseResultSet, "(JIZ)V", ARGS(jint a, jboolean b), p, a, b)
FORWARD(jint, DisplayResultSet, "(JI)I", ARGS(jint a), p, a)
FORWARD(jint, DisplayResultSetWithFocus, "(JILjava/lang/String;IIII)I", ARGS(jint a, jstring b, jint c, jint d, jint e, jint f), p, a, b, c, d, e, f)
FORWARD(void, QueryDisplay, "(JI[Z)V", ARGS(jint a, jbooleanArray b), p, a, b)
FORWARD(jint, SaveResultSet, "(JILjava/lang/String;Z)I", ARGS(jint a, jstring b, jboolean c), p, a, b, c)
FORWARD(jint, CreateMerge, "(J[Ljava/lang/String;Ljava/lang/String;Z[I)I", ARGS(jobjectArray a, jstring b, jboolean c, jintArray d), p, a, b, c, d)
FORWARD(jint, LayerSelect, "(JI[Z)I", ARGS(jint a, jbooleanArray b), p, a, b)
FORWARD(jint, FlattenLayeredMerge, "(JI)I", ARGS(jint a), p, a)
FORWARD(jint, QueryLayers, "(JI[[Ljava/lang/String;[[Z)I", ARGS(jint a, jobjectArray b, jobjectArray c), p, a, b, c)
FORWARD(jint, QueryLayerHits, "(JILjava/lang/String;II[[Z)I", ARGS(jint a, jstring b, jint c, jint d, jobjectArray e), p, a, b, c, d, e)
FORWARD(jint, QueryCoverage, "(JI[Ljava/lang/String;[[I)I", ARGS(jint a, jobjectArray b, jobjectArray c), p, a, b, c)
FORWARD(jint, QueryPerformance, "(JI[Ljava/lang/String;[[I)I", ARGS(jint a, jobjectArray b, jobjectArray c), p, a, b, c)
FORWARD(jint, QueryMemoryProfiling, "(JI[Ljava/lang/String;[[I)I", ARGS(jint a, jobjectArray b, jobjectArray c), p, a, b, c)
