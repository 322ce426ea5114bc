package app.audio;

import android.os.Message;

import java.util.List;

import buffers.AudioBuffer;

import pools.Pool;

import frames.Frame;

import media.audio.resample.ResamplingAudioDecoder;

import media.decoder.VideoDecoder;

import handlers.DecoderHandler;

import recycling.InfoPool;

public class AudioMessageHandler extends DecoderHandler {
    public AudioMessageHandler(VideoDecoder decoder) {
        super(decoder);
    }

    @Override
    public boolean handleMessage(Message msg) {

        // Message 11 carries a finished AudioBuffer in obj; all other messages go to the base
        // handler.
        if (msg.what == 11) {
            AudioBuffer audioBuffer = ((AudioBuffer) msg.obj);
            // Return the buffer to the pool
            Pool pool = (Pool) ((ResamplingAudioDecoder) target).bufferPool.contents;
            ((AudioBuffer[]) pool.contents)[pool.size++] = audioBuffer;

            // Drain pending output while enough buffers are pooled
            while (((ResamplingAudioDecoder) target).pendingQueue.size() != 0 &&
                    ((Pool) ((ResamplingAudioDecoder) target).bufferPool.contents).size >= 10) {
                // Each pass processes the oldest pending frame, removes it, releases its output
                // buffer, then recycles the Frame. The loop stops when the queue empties or fewer
                // than 10 buffers are pooled.
                Frame frame = ((ResamplingAudioDecoder) target).pendingQueue.peek();
                ((ResamplingAudioDecoder) target).processOutput(frame.bufferIndex, frame.offset, frame.size);
                ((ResamplingAudioDecoder) target).pendingQueue.removeFirst();
                ((ResamplingAudioDecoder) target).releaseOutput(frame.bufferIndex, true);

                InfoPool infoPool = ((ResamplingAudioDecoder) target).bufferInfoPool;
                // acquiredCount drops as the frame goes back to available, keeping both counts in
                // step.
                infoPool.acquiredCount--;
                ((List) infoPool.available).add(frame);
            }

        } else {
            super.handleMessage(msg);
        }
        // Returns true for every message, including those handled by super.
        return true;
    }
}
