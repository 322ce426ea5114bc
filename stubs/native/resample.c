/*
 * Stands in for the native library "resample" that
 * com.dalnono.videocollage.media.audio.decoder.Resampler loads. It converts one block of
 * interleaved stereo floats from one rate to another by linear interpolation: open(inSize, outSize)
 * sets up a block of inSize frames in and outSize frames out, process(handle, in, out) converts
 * one block and gives the number of frames written (-1 when the arrays do not fit the block), and
 * close(handle) frees it. Built by tools/native-resample.
 */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>

typedef struct {
    int in_frames;
    int out_frames;
} block;

JNIEXPORT jlong JNICALL
Java_com_dalnono_videocollage_media_audio_decoder_Resampler_open(JNIEnv *env, jobject self, jint in_size, jint out_size) {
    block *b = malloc(sizeof(block));
    if (b == NULL || in_size <= 0 || out_size <= 0) {
        free(b);
        return 0;
    }
    b->in_frames = in_size;
    b->out_frames = out_size;
    return (jlong) (intptr_t) b;
}

JNIEXPORT jint JNICALL
Java_com_dalnono_videocollage_media_audio_decoder_Resampler_process(JNIEnv *env, jobject self, jlong handle,
                                                                     jfloatArray data, jfloatArray output) {
    block *b = (block *) (intptr_t) handle;
    if (b == NULL || (*env)->GetArrayLength(env, data) != b->in_frames * 2
            || (*env)->GetArrayLength(env, output) != b->out_frames * 2) {
        return -1;
    }
    jfloat *in = (*env)->GetFloatArrayElements(env, data, NULL);
    jfloat *out = (*env)->GetFloatArrayElements(env, output, NULL);
    double step = (double) b->in_frames / b->out_frames;
    for (int i = 0; i < b->out_frames; i++) {
        double at = i * step;
        int first = (int) at;
        int next = first + 1 < b->in_frames ? first + 1 : first;
        double weight = at - first;
        for (int c = 0; c < 2; c++) {
            out[i * 2 + c] = (jfloat) (in[first * 2 + c] * (1 - weight) + in[next * 2 + c] * weight);
        }
    }
    (*env)->ReleaseFloatArrayElements(env, data, in, JNI_ABORT);
    (*env)->ReleaseFloatArrayElements(env, output, out, 0);
    return b->out_frames;
}

JNIEXPORT void JNICALL
Java_com_dalnono_videocollage_media_audio_decoder_Resampler_close(JNIEnv *env, jobject self, jlong handle) {
    free((block *) (intptr_t) handle);
}
