/*
 * The sheet changes the range lists in place. After each change, updateRanges or notifyChanged
 * recomputes duration for its observers; updateRanges ignores which list it is given.
 */
package app.gallery.viewmodel

import androidx.lifecycle.MutableLiveData
import app.model.LongRange
import media.ItemHandle

/**
 * The playing ranges of the collage's videos while the playing order sheet edits them. Each video
 * starts with the ranges it plays now; `duration` is the collage's length, the latest range end.
 */
class PlayingOrderState(val videoContents: List<ItemHandle>) {
    /**
     * The durations hold start and end pairs, so [0, 500, 800, 1200] becomes 0..500 and 800..1200.
     * Equal video handles collapse into one key.
     */
    val rangesByVideo: Map<ItemHandle, MutableList<LongRange>> = videoContents.associateWith { video ->
        video.playingVideoDurations.durations.toList().chunked(2).map { LongRange(it[0], it[1]) }.toMutableList()
    }

    val duration = MutableLiveData(totalDuration())

    /** The video's own length, in microseconds. */
    fun durationOf(video: ItemHandle): Long = video.durationUs

    /** The list was changed in place; the collage's length follows it. */
    fun updateRanges(ranges: MutableList<LongRange>) = notifyChanged()

    fun notifyChanged() {
        duration.value = totalDuration()
    }

    /**
     * With no ranges the length is 0; with ends of 500 and 1200 spread across videos, it is 1200.
     */
    private fun totalDuration(): Long = rangesByVideo.values.flatten().maxOfOrNull { it.end } ?: 0L
}
