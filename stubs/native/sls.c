/*
 * Stand-in for the host's native library "sls" (libsls.so), used by
 * com.sun.sls.internal.server.ServerNativeInterface.  getPassword(user) returns the
 * user's stored crypt(3) string from a shadow-format file, or null for an unknown user.
 * The file is named by the environment variable SLS_SHADOW (default /etc/shadow).
 */
#include <jni.h>
#include <shadow.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

JNIEXPORT jstring JNICALL
Java_com_sun_sls_internal_server_ServerNativeInterface_getPassword(JNIEnv *env, jclass cls, jstring juser)
{
	const char *path = getenv("SLS_SHADOW");
	const char *user;
	struct spwd *sp;
	jstring result = NULL;
	FILE *f;

	if (juser == NULL || (f = fopen(path ? path : "/etc/shadow", "r")) == NULL)
		return NULL;
	user = (*env)->GetStringUTFChars(env, juser, NULL);
	while ((sp = fgetspent(f)) != NULL)
		if (strcmp(sp->sp_namp, user) == 0) {
			result = (*env)->NewStringUTF(env, sp->sp_pwdp);
			break;
		}
	(*env)->ReleaseStringUTFChars(env, juser, user);
	fclose(f);
	return result;
}
