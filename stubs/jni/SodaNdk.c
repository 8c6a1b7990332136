/*
 * Stand-in for the native library "SodaNdk" (libSodaNdk.so, not available) that MainActivity
 * loads; it implements the two natives of com.ixmevia.android.utils.JniClient with plain values
 * (no key, no cipher):
 *   iBeaconDecode(major, minor) = (major << 16) | minor
 *   desEncode(s)                = the UTF-8 bytes of s, unchanged (never null; null s gives an
 *                                 empty array)
 * The replacement server reads the request's "bid" back as Base64 -> UTF-8 string.
 */
#include <jni.h>

JNIEXPORT jint JNICALL
Java_com_ixmevia_android_utils_JniClient_iBeaconDecode(JNIEnv *env, jclass cls, jint major, jint minor)
{
	return (jint) (((jint) major << 16) | (jint) minor);
}

JNIEXPORT jbyteArray JNICALL
Java_com_ixmevia_android_utils_JniClient_desEncode(JNIEnv *env, jclass cls, jstring text)
{
	jbyteArray result;
	jclass stringClass;
	jstring charset;
	jmethodID getBytes;

	if (text == NULL) {
		return (*env)->NewByteArray(env, 0);
	}
	/* String.getBytes("UTF-8"): JNI's own UTF form is modified UTF-8, not plain UTF-8. */
	stringClass = (*env)->GetObjectClass(env, text);
	getBytes = (*env)->GetMethodID(env, stringClass, "getBytes", "(Ljava/lang/String;)[B");
	if (getBytes == NULL) {
		return NULL;
	}
	charset = (*env)->NewStringUTF(env, "UTF-8");
	result = (jbyteArray) (*env)->CallObjectMethod(env, text, getBytes, charset);
	(*env)->DeleteLocalRef(env, charset);
	(*env)->DeleteLocalRef(env, stringClass);
	return result;
}
