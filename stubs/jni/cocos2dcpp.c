/*
 * Stand-in for the game's native library (cocos2d-x C++ code): a paid pack is written to
 * Android's log instead of being given to the player.
 */
#include <jni.h>
#include <stdio.h>

JNIEXPORT void JNICALL
Java_org_cocos2dx_hellocpp_HelloCpp_nativePaySuccess(JNIEnv *env, jclass cls, jint item)
{
    char text[32];
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID info = (*env)->GetStaticMethodID(env, log, "i",
            "(Ljava/lang/String;Ljava/lang/String;)I");

    snprintf(text, sizeof text, "nativePaySuccess %d", (int) item);
    (*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "cocos2dcpp"),
            (*env)->NewStringUTF(env, text));
}
