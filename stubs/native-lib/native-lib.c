/*
 * Stand-in for the app's "native-lib" (Constants.GetUrls / Constants.GetAdParams), which is not
 * in the project. GetUrls answers {"MyUrl":[32 addresses]} on the content server named by the
 * setting "content.server" (a Java system property, else the environment variable
 * CONTENT_SERVER, else http://localhost:8080): index 0 is <server>/config, 1..31 are
 * <server>/list/<index>. GetAdParams answers {"MyPrm":["package_name"]}, the config POST's
 * parameter name. The content server stand-in is stubs/stub/content/ContentServer.java.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

static void server(JNIEnv *env, char *buf, size_t n) {
    jclass sys = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, sys, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
    jstring v = (jstring) (*env)->CallStaticObjectMethod(env, sys, get, (*env)->NewStringUTF(env, "content.server"));
    const char *e = getenv("CONTENT_SERVER");
    if (v != NULL) {
        const char *s = (*env)->GetStringUTFChars(env, v, NULL);
        snprintf(buf, n, "%s", s);
        (*env)->ReleaseStringUTFChars(env, v, s);
    } else {
        snprintf(buf, n, "%s", e != NULL ? e : "http://localhost:8080");
    }
    size_t len = strlen(buf);
    if (len > 0 && buf[len - 1] == '/') buf[len - 1] = 0;
}

JNIEXPORT jstring JNICALL Java_com_pelvolix_photo_frame_spi_ear_Constants_GetUrls(JNIEnv *env, jclass cls) {
    char base[512], out[32 * 560];
    server(env, base, sizeof base);
    int k = snprintf(out, sizeof out, "{\"MyUrl\":[\"%s/config\"", base);
    for (int i = 1; i < 32; i++) k += snprintf(out + k, sizeof out - k, ",\"%s/list/%d\"", base, i);
    snprintf(out + k, sizeof out - k, "]}");
    return (*env)->NewStringUTF(env, out);
}

JNIEXPORT jstring JNICALL Java_com_pelvolix_photo_frame_spi_ear_Constants_GetAdParams(JNIEnv *env, jclass cls) {
    return (*env)->NewStringUTF(env, "{\"MyPrm\":[\"package_name\"]}");
}
