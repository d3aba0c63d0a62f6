/* Stand-in for the native game engine libgame: PirateDash's natives. */
#include <jni.h>

#define NATIVE(type, name) JNIEXPORT type JNICALL Java_com_hz_game_pirate_PirateDash_##name

static jboolean sShowAd, sHasFocus;

NATIVE(void, setShowAd)(JNIEnv *env, jobject self, jboolean showAd) {
	sShowAd = showAd;
}

NATIVE(void, saveWindowHasFocus)(JNIEnv *env, jobject self, jboolean hasFocus) {
	sHasFocus = hasFocus;
}

NATIVE(jboolean, shouldShowAd)(JNIEnv *env, jobject self) {
	return sShowAd;
}

NATIVE(jobjectArray, nativeGetSkuList)(JNIEnv *env, jobject self) {
	jclass string = (*env)->FindClass(env, "java/lang/String");
	return (*env)->NewObjectArray(env, 1, string, (*env)->NewStringUTF(env, "coins"));
}

/* Purchases, prices and inventory progress: the engine ignores their arguments here. */
NATIVE(void, nativeOnBuy)() {}
NATIVE(void, nativeSetSkuPrice)() {}
NATIVE(void, nativeQueryInventoryStarted)() {}
NATIVE(void, nativeQueryInventoryFinished)() {}
