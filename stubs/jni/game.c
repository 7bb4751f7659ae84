/*
 * Stand-in for the game's native engine and renderer, which are not in this repository.
 * It implements the native methods of GERenderer, logs each call with its arguments through
 * android.util.Log under the tag "Engine", and answers plainly: no drawing, no game rules.
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>
#include <string.h>

#define ENGINE(name) Java_com_dalranix_isnookerpro_GERenderer_##name

static void Print(JNIEnv *env, const char *format, ...)
{
	char line[1024];
	va_list args;

	va_start(args, format);
	vsnprintf(line, sizeof(line), format, args);
	va_end(args);

	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID d = (*env)->GetStaticMethodID(env, log, "d", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, d, (*env)->NewStringUTF(env, "Engine"), (*env)->NewStringUTF(env, line));
}

static void PrintString(JNIEnv *env, const char *format, jstring str)
{
	const char *chars = (*env)->GetStringUTFChars(env, str, NULL);

	Print(env, format, chars);
	(*env)->ReleaseStringUTFChars(env, str, chars);
}

JNIEXPORT void JNICALL ENGINE(nativeSetKeyboardText)(JNIEnv *env, jobject obj, jstring strText)
{
	PrintString(env, "nativeSetKeyboardText %s", strText);
}

JNIEXPORT void JNICALL ENGINE(nativeResize)(JNIEnv *env, jobject obj, jint w, jint h, jstring strLang)
{
	char format[64];

	snprintf(format, sizeof(format), "nativeResize %d %d %%s", w, h);
	PrintString(env, format, strLang);
}

JNIEXPORT void JNICALL ENGINE(nativeRender)(JNIEnv *env, jobject obj)
{
	Print(env, "nativeRender");
}

JNIEXPORT void JNICALL ENGINE(nativeInit)(JNIEnv *env, jobject obj)
{
	Print(env, "nativeInit");
}

JNIEXPORT void JNICALL ENGINE(nativeOnPressUp)(JNIEnv *env, jobject obj, jint nButton, jfloat fX, jfloat fY)
{
	Print(env, "nativeOnPressUp %d %g %g", nButton, fX, fY);
}

JNIEXPORT void JNICALL ENGINE(nativeOnPressDown)(JNIEnv *env, jobject obj, jint nButton, jfloat fX, jfloat fY)
{
	Print(env, "nativeOnPressDown %d %g %g", nButton, fX, fY);
}

JNIEXPORT void JNICALL ENGINE(nativeOnPressMove)(JNIEnv *env, jobject obj, jint nButton, jfloat fX, jfloat fY)
{
	Print(env, "nativeOnPressMove %d %g %g", nButton, fX, fY);
}

/* 1: the game did not use the back press. */
JNIEXPORT jint JNICALL ENGINE(nativeOnBack)(JNIEnv *env, jobject obj)
{
	Print(env, "nativeOnBack");
	return 1;
}

/* Fills the first dataSize bytes with silence. */
JNIEXPORT void JNICALL ENGINE(nativeAudioUpdate)(JNIEnv *env, jobject obj, jbyteArray data, jint dataSize)
{
	jbyte *bytes = (*env)->GetByteArrayElements(env, data, NULL);

	memset(bytes, 0, dataSize);
	(*env)->ReleaseByteArrayElements(env, data, bytes, 0);
	Print(env, "nativeAudioUpdate %d", dataSize);
}

JNIEXPORT void JNICALL ENGINE(nativeResume)(JNIEnv *env, jobject obj, jstring strLang)
{
	PrintString(env, "nativeResume %s", strLang);
}

JNIEXPORT void JNICALL ENGINE(nativeOnRestore)(JNIEnv *env, jobject obj)
{
	Print(env, "nativeOnRestore");
}

JNIEXPORT void JNICALL ENGINE(nativeScoreLoopAuthorised)(JNIEnv *env, jobject obj)
{
	Print(env, "nativeScoreLoopAuthorised");
}

JNIEXPORT jfloat JNICALL ENGINE(nativeGetRefreshRate)(JNIEnv *env, jobject obj)
{
	Print(env, "nativeGetRefreshRate");
	return 30.0f;
}
