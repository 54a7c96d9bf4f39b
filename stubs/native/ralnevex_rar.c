/*
 * Stand-in for the native archive engine libralnevex_rar, which can't be had here. Each RarJni
 * native is forwarded to the static method named after it in com.ralnevex.rar.engine.RarEngine
 * (stubs/), which does the work in Java; RarJni's objects are passed on as they are. The Maven build
 * compiles this file with gcc into ${build.dir}/native/libralnevex_rar.so.
 */
#include <jni.h>

#define OBJ "Ljava/lang/Object;"

static jmethodID engine(JNIEnv *env, jclass *cls, const char *name, const char *sig)
{
  *cls = (*env)->FindClass(env, "com/ralnevex/rar/engine/RarEngine");
  return *cls ? (*env)->GetStaticMethodID(env, *cls, name, sig) : NULL;
}

#define VOID_NATIVE(NATIVE, METHOD) \
  JNIEXPORT void JNICALL Java_com_ralnevex_rar_RarJni_##NATIVE(JNIEnv *env, jobject self, jobject data) \
  { \
    jclass c; jmethodID m = engine(env, &c, METHOD, "(" OBJ ")V"); \
    if (m) (*env)->CallStaticVoidMethod(env, c, m, data); \
  }

VOID_NATIVE(libAdd, "add")
VOID_NATIVE(libAddComment, "addComment")
VOID_NATIVE(libBenchmark, "benchmark")
VOID_NATIVE(libDelete, "delete")
VOID_NATIVE(libExtract, "extract")
VOID_NATIVE(libRename, "rename")
VOID_NATIVE(libRepair, "repair")

JNIEXPORT jstring JNICALL Java_com_ralnevex_rar_RarJni_libGetComment(JNIEnv *env, jobject self, jobject data)
{
  jclass c; jmethodID m = engine(env, &c, "getComment", "(" OBJ ")Ljava/lang/String;");
  return m ? (jstring)(*env)->CallStaticObjectMethod(env, c, m, data) : NULL;
}

JNIEXPORT jstring JNICALL Java_com_ralnevex_rar_RarJni_libGetAllArcExt(JNIEnv *env, jclass cls)
{
  jclass c; jmethodID m = engine(env, &c, "getAllArcExt", "()Ljava/lang/String;");
  return m ? (jstring)(*env)->CallStaticObjectMethod(env, c, m) : NULL;
}

/* The year this library was built, from the compiler's date "Mmm dd yyyy". */
JNIEXPORT jint JNICALL Java_com_ralnevex_rar_RarJni_libGetBuildYear(JNIEnv *env, jclass cls)
{
  const char *y = __DATE__ + 7;
  return (y[0] - '0') * 1000 + (y[1] - '0') * 100 + (y[2] - '0') * 10 + (y[3] - '0');
}

JNIEXPORT jlong JNICALL Java_com_ralnevex_rar_RarJni_libArcOpen(JNIEnv *env, jobject self, jobject data)
{
  jclass c; jmethodID m = engine(env, &c, "arcOpen", "(" OBJ ")J");
  return m ? (*env)->CallStaticLongMethod(env, c, m, data) : 1;
}

JNIEXPORT jint JNICALL Java_com_ralnevex_rar_RarJni_libArcGetItem(JNIEnv *env, jobject self, jobject data, jlong handle, jobject item)
{
  jclass c; jmethodID m = engine(env, &c, "arcGetItem", "(" OBJ "J" OBJ ")I");
  return m ? (*env)->CallStaticIntMethod(env, c, m, data, handle, item) : 1;
}

JNIEXPORT void JNICALL Java_com_ralnevex_rar_RarJni_libArcClose(JNIEnv *env, jobject self, jobject data, jlong handle, jobject info)
{
  jclass c; jmethodID m = engine(env, &c, "arcClose", "(" OBJ "J" OBJ ")V");
  if (m) (*env)->CallStaticVoidMethod(env, c, m, data, handle, info);
}
