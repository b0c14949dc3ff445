/*
 * Stand-in for the app's native library "base" (EncryptUtil). The real library supplies the
 * digest name, the charset and the signing secret, which are hidden on purpose: this one supplies
 * none of them and answers every call with an empty string.
 */
#include <jni.h>

static jstring empty(JNIEnv *env) { return (*env)->NewStringUTF(env, ""); }

JNIEXPORT jstring JNICALL Java_com_ixrivo_szlife_util_EncryptUtil_get1String(JNIEnv *env, jclass c) { return empty(env); }
JNIEXPORT jstring JNICALL Java_com_ixrivo_szlife_util_EncryptUtil_get2String(JNIEnv *env, jclass c) { return empty(env); }
JNIEXPORT jstring JNICALL Java_com_ixrivo_szlife_util_EncryptUtil_getSomeString(JNIEnv *env, jclass c) { return empty(env); }
