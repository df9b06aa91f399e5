/*
 * Stand-in for JQBXMLRP, EZ JCom's JNI bridge to the QBXMLRP COM server that QuickBooks Desktop
 * installs on Windows. QuickBooks is not rebuilt here: this library holds one QuickBooks in memory
 * (a connection, one session at a time and the company file last opened), shared by both interfaces
 * of every RequestProcessor. It keeps no company data: ProcessRequest answers each request of a
 * qbXML document with an empty "Status OK" response computed from the request alone.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <ctype.h>

#define MAJOR_VERSION 13

#define IRP(method) Java_com_dranetor_QBOUTPUT_IRequestProcessor_##method
/* Exports the IRequestProcessor implementation of a method under IRequestProcessor2 too. */
#define ALSO_IRP2(ret, method, ...) \
    JNIEXPORT ret JNICALL Java_com_dranetor_QBOUTPUT_IRequestProcessor2_##method(__VA_ARGS__) \
        __attribute__((alias("Java_com_dranetor_QBOUTPUT_IRequestProcessor_" #method)));

static int connected;
static char ticket[40];     /* the open session's ticket; "" when none is open */
static unsigned sessions;   /* sessions begun so far, which number the tickets */
static char *companyFile;   /* the company file that a session opened last */

static void fail(JNIEnv *env, const char *message)
{
    (*env)->ThrowNew(env, (*env)->FindClass(env, "ezjcom/JComException"), message);
}

/* A Java string as a new C string; null is "", as a null BSTR is in COM. */
static char *utf(JNIEnv *env, jstring s)
{
    const char *chars = s ? (*env)->GetStringUTFChars(env, s, NULL) : "";
    char *copy = strdup(chars);
    if (s)
        (*env)->ReleaseStringUTFChars(env, s, chars);
    return copy;
}

/* True when t is the open session's ticket; else throws. */
static int checkTicket(JNIEnv *env, jstring t)
{
    char *s = utf(env, t);
    int ok = ticket[0] && !strcmp(s, ticket);
    free(s);
    if (!ok)
        fail(env, "The ticket does not name the open session: call BeginSession first");
    return ok;
}

JNIEXPORT jboolean JNICALL Java_com_dranetor_QBOUTPUT_RequestProcessor__1_1JComCreateObject(
    JNIEnv *env, jobject self, jboolean bLocal, jboolean bRemote)
{
    return bLocal || !bRemote; /* there is no remote machine here */
}

JNIEXPORT jobject JNICALL Java_com_dranetor_QBOUTPUT_RequestProcessor__1_1JComNewObj(
    JNIEnv *env, jobject self, jclass cls)
{
    return (*env)->AllocObject(env, cls);
}

JNIEXPORT jboolean JNICALL IRP(_1_1JComLoad)(JNIEnv *env, jobject self, jobject o, jboolean readOnly)
{
    return o && ((*env)->IsInstanceOf(env, o, (*env)->FindClass(env, "com/dranetor/QBOUTPUT/RequestProcessor"))
        || (*env)->IsInstanceOf(env, o, (*env)->FindClass(env, "com/dranetor/QBOUTPUT/IRequestProcessor"))
        || (*env)->IsInstanceOf(env, o, (*env)->FindClass(env, "com/dranetor/QBOUTPUT/IRequestProcessor2")));
}
ALSO_IRP2(jboolean, _1_1JComLoad, JNIEnv *, jobject, jobject, jboolean)

JNIEXPORT void JNICALL IRP(OpenConnection)(JNIEnv *env, jobject self, jstring appID, jstring appName)
{
    connected = 1;
}
ALSO_IRP2(void, OpenConnection, JNIEnv *, jobject, jstring, jstring)

JNIEXPORT void JNICALL IRP(CloseConnection)(JNIEnv *env, jobject self)
{
    connected = 0;
    ticket[0] = '\0';
}
ALSO_IRP2(void, CloseConnection, JNIEnv *, jobject)

JNIEXPORT jstring JNICALL IRP(BeginSession)(JNIEnv *env, jobject self, jstring strCompanyFileName, jobject fileOpenMode)
{
    char *file;
    if (!connected) {
        fail(env, "No connection is open: call OpenConnection first");
        return NULL;
    }
    if (ticket[0]) {
        fail(env, "A session is open already: call EndSession first");
        return NULL;
    }
    file = utf(env, strCompanyFileName);
    if (file[0]) {
        free(companyFile);
        companyFile = file;
    } else {
        free(file);
        if (!companyFile) {
            fail(env, "No company file is open in QuickBooks: name one");
            return NULL;
        }
    }
    sprintf(ticket, "{QBXMLRP-SESSION-%u}", ++sessions);
    return (*env)->NewStringUTF(env, ticket);
}
ALSO_IRP2(jstring, BeginSession, JNIEnv *, jobject, jstring, jobject)

JNIEXPORT void JNICALL IRP(EndSession)(JNIEnv *env, jobject self, jstring t)
{
    if (checkTicket(env, t))
        ticket[0] = '\0';
}
ALSO_IRP2(void, EndSession, JNIEnv *, jobject, jstring)

JNIEXPORT jstring JNICALL IRP(GetCurrentCompanyFileName)(JNIEnv *env, jobject self, jstring t)
{
    return checkTicket(env, t) ? (*env)->NewStringUTF(env, companyFile) : NULL;
}
ALSO_IRP2(jstring, GetCurrentCompanyFileName, JNIEnv *, jobject, jstring)

/* Writes the response to the request element whose start tag is [tag, tagEnd] and whose name,
   of length n, ends in "Rq". */
static void answer(FILE *out, const char *tag, const char *tagEnd, size_t n)
{
    const char *a = tag;
    fprintf(out, "<%.*sRs", (int)(n - 2), tag + 1);
    while ((a = strstr(a + 1, "requestID=")) && a < tagEnd)
        if (isspace((unsigned char)a[-1]) && (a[10] == '"' || a[10] == '\'')) {
            const char *end = strchr(a + 11, a[10]);
            if (end && end < tagEnd) {
                fprintf(out, " requestID=%.*s", (int)(end + 1 - (a + 10)), a + 10);
                break;
            }
        }
    fputs(" statusCode=\"0\" statusSeverity=\"Info\" statusMessage=\"Status OK\"/>\n", out);
}

JNIEXPORT jstring JNICALL IRP(ProcessRequest)(JNIEnv *env, jobject self, jstring t, jstring strRequest)
{
    char *request, *p, *end, *response;
    size_t size;
    FILE *out;
    jstring result;
    if (!checkTicket(env, t))
        return NULL;
    request = utf(env, strRequest);
    p = strstr(request, "<QBXMLMsgsRq");
    if (!p) {
        free(request);
        fail(env, "The qbXML request has no QBXMLMsgsRq element");
        return NULL;
    }
    p = strchr(p, '>');
    end = p ? strstr(p, "</QBXMLMsgsRq>") : NULL;
    if (!end)
        end = request + strlen(request);
    out = open_memstream(&response, &size);
    fputs("<?xml version=\"1.0\" ?>\n<QBXML>\n<QBXMLMsgsRs>\n", out);
    /* Answers each element directly inside QBXMLMsgsRq whose name ends in "Rq", in order. */
    while (p && (p = strchr(p + 1, '<')) && p < end) {
        size_t n = strcspn(p + 1, " \t\r\n/>");
        char *tagEnd = strchr(p, '>');
        if (!tagEnd)
            break;
        if (n > 2 && !strncmp(p + n - 1, "Rq", 2))
            answer(out, p, tagEnd, n);
        if (p[1] != '/' && p[1] != '?' && p[1] != '!' && tagEnd[-1] != '/') {
            char close[n + 4];
            char *closing;
            sprintf(close, "</%.*s>", (int)n, p + 1);
            closing = strstr(tagEnd, close);
            tagEnd = closing ? closing + n + 2 : tagEnd;
        }
        p = tagEnd;
    }
    fputs("</QBXMLMsgsRs>\n</QBXML>\n", out);
    fclose(out);
    result = (*env)->NewStringUTF(env, response);
    free(response);
    free(request);
    return result;
}
ALSO_IRP2(jstring, ProcessRequest, JNIEnv *, jobject, jstring, jstring)

JNIEXPORT jshort JNICALL IRP(getMajorVersion)(JNIEnv *env, jobject self)
{
    return MAJOR_VERSION;
}
ALSO_IRP2(jshort, getMajorVersion, JNIEnv *, jobject)

JNIEXPORT jshort JNICALL IRP(getMinorVersion)(JNIEnv *env, jobject self)
{
    return 0;
}
ALSO_IRP2(jshort, getMinorVersion, JNIEnv *, jobject)

JNIEXPORT jshort JNICALL IRP(getReleaseNumber)(JNIEnv *env, jobject self)
{
    return 1;
}
ALSO_IRP2(jshort, getReleaseNumber, JNIEnv *, jobject)

JNIEXPORT jobject JNICALL IRP(getReleaseLevel)(JNIEnv *env, jobject self)
{
    jclass level = (*env)->FindClass(env, "com/dranetor/QBOUTPUT/QBXMLRPReleaseLevel");
    jmethodID intToEnumeratedValue = (*env)->GetStaticMethodID(env, level, "intToEnumeratedValue",
        "(I)Lcom/dranetor/QBOUTPUT/QBXMLRPReleaseLevel;");
    return (*env)->CallStaticObjectMethod(env, level, intToEnumeratedValue, 3);
}
ALSO_IRP2(jobject, getReleaseLevel, JNIEnv *, jobject)

/* The qbXML versions "1.0" to the major version, for the session that t names. */
JNIEXPORT jobjectArray JNICALL Java_com_dranetor_QBOUTPUT_IRequestProcessor2_getQBXMLVersionsForSession(
    JNIEnv *env, jobject self, jstring t)
{
    jobjectArray versions;
    char version[8];
    int i;
    if (!checkTicket(env, t))
        return NULL;
    versions = (*env)->NewObjectArray(env, MAJOR_VERSION, (*env)->FindClass(env, "java/lang/String"), NULL);
    for (i = 0; i < MAJOR_VERSION; i++) {
        jstring v;
        sprintf(version, "%d.0", i + 1);
        v = (*env)->NewStringUTF(env, version);
        (*env)->SetObjectArrayElement(env, versions, i, v);
        (*env)->DeleteLocalRef(env, v);
    }
    return versions;
}

JNIEXPORT jobject JNICALL IRP(getQBXMLVersionsForSession)(JNIEnv *env, jobject self, jstring t)
{
    jobjectArray versions = Java_com_dranetor_QBOUTPUT_IRequestProcessor2_getQBXMLVersionsForSession(env, self, t);
    jclass array;
    jobject result;
    if (!versions)
        return NULL;
    array = (*env)->FindClass(env, "ezjcom/out/JComStringArray");
    result = (*env)->NewObject(env, array, (*env)->GetMethodID(env, array, "<init>", "()V"));
    (*env)->SetObjectField(env, result, (*env)->GetFieldID(env, array, "value", "[Ljava/lang/String;"), versions);
    return result;
}
