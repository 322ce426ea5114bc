package app.audio;

import android.os.Message;

import java.util.List;

import audio.AudioBuffer;

import audiogen.AudioGenerator;

import pool.BufferPool;

import codec.Frame;

import media.audio.resample.ResamplingAudioDecoder;

import media.decoder.MediaDecoder;

import handlers.DecoderHandler;

import pool.FramePool;

public class AudioMessageHandler extends DecoderHandler {
    public AudioMessageHandler(MediaDecoder decoder) {
        super(decoder);
    }

    @Override
    public boolean handleMessage(Message msg) {

        // BUFFER_USED carries a finished AudioBuffer in obj; all other messages go to the base
        // handler.
        if (msg.what == AudioGenerator.BUFFER_USED) {
            AudioBuffer audioBuffer = ((AudioBuffer) msg.obj);
            // Return the buffer to the pool
            BufferPool pool = (BufferPool) ((ResamplingAudioDecoder) decoder).bufferPool.value;
            ((AudioBuffer[]) pool.value)[pool.size++] = audioBuffer;

            // Drain pending output while enough buffers are pooled
            while (((ResamplingAudioDecoder) decoder).pendingQueue.size() != 0 &&
                    ((BufferPool) ((ResamplingAudioDecoder) decoder).bufferPool.value).size >= 10) {
                // Each pass processes the oldest pending frame, removes it, releases its output
                // buffer, then recycles the Frame. The loop stops when the queue empties or fewer
                // than 10 buffers are pooled.
                Frame frame = ((ResamplingAudioDecoder) decoder).pendingQueue.peek();
                ((ResamplingAudioDecoder) decoder).processOutput(frame.index, frame.size, frame.offset);
                ((ResamplingAudioDecoder) decoder).pendingQueue.removeFirst();
                ((ResamplingAudioDecoder) decoder).releaseOutput(frame.index, true);

                FramePool infoPool = ((ResamplingAudioDecoder) decoder).bufferInfoPool;
                // usedCount drops as the frame goes back to freeFrames, keeping both counts in
                // step.
                infoPool.usedCount--;
                ((List) infoPool.freeFrames).add(frame);
            }

        } else {
            super.handleMessage(msg);
        }
        // Returns true for every message, including those handled by super.
        return true;
    }
}
