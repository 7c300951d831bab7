/*
 * Stand-in for the app's native library "native-lib" (not in the project): it exports
 * SplashActivity.stringFromJNI(), the string that hands the app its config server base URL.
 *
 * The URL is the setting CONFIG_BASE_URL: the Java system property of that name if set (tests set
 * it), else the environment variable (the start command). It is returned in the form
 * that SplashActivity's own code reads: the URL's Base64 text, each character preceded by a
 * filler character (SplashActivity keeps the characters at odd positions and Base64-decodes them).
 * When the setting is unset, the string is "" and the app takes its fallback path.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>

static const char BASE64[] = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

JNIEXPORT jstring JNICALL
Java_com_example_djmusicplayer_trendingapp_SplashActivity_stringFromJNI(JNIEnv *env, jobject thiz) {
    const char *url = getenv("CONFIG_BASE_URL");
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID getProperty = (*env)->GetStaticMethodID(env, system, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
    jstring property = (jstring) (*env)->CallStaticObjectMethod(env, system, getProperty, (*env)->NewStringUTF(env, "CONFIG_BASE_URL"));
    const char *propertyChars = property == NULL ? NULL : (*env)->GetStringUTFChars(env, property, NULL);
    if (propertyChars != NULL) {
        url = propertyChars;
    }
    if (url == NULL || url[0] == '\0') {
        if (propertyChars != NULL) {
            (*env)->ReleaseStringUTFChars(env, property, propertyChars);
        }
        return (*env)->NewStringUTF(env, "");
    }
    size_t len = strlen(url);
    size_t encodedLen = 4 * ((len + 2) / 3);
    char *encoded = malloc(encodedLen + 1);
    size_t o = 0;
    for (size_t i = 0; i < len; i += 3) {
        unsigned int b0 = (unsigned char) url[i];
        unsigned int b1 = i + 1 < len ? (unsigned char) url[i + 1] : 0;
        unsigned int b2 = i + 2 < len ? (unsigned char) url[i + 2] : 0;
        unsigned int triple = (b0 << 16) | (b1 << 8) | b2;
        encoded[o++] = BASE64[(triple >> 18) & 63];
        encoded[o++] = BASE64[(triple >> 12) & 63];
        encoded[o++] = i + 1 < len ? BASE64[(triple >> 6) & 63] : '=';
        encoded[o++] = i + 2 < len ? BASE64[triple & 63] : '=';
    }
    encoded[o] = '\0';

    char *padded = malloc(2 * encodedLen + 1);
    for (size_t i = 0; i < encodedLen; i++) {
        padded[2 * i] = 'x';
        padded[2 * i + 1] = encoded[i];
    }
    padded[2 * encodedLen] = '\0';
    jstring result = (*env)->NewStringUTF(env, padded);
    if (propertyChars != NULL) {
        (*env)->ReleaseStringUTFChars(env, property, propertyChars);
    }
    free(encoded);
    free(padded);
    return result;
}
