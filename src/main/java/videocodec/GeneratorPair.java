/*
 * Holds a video and an audio generator, also exposing the video one through ItemRecord's generator
 * field.
 */
package videocodec;

import androidx.fragment.app.MultiRoleHelper;

import app.ads.ItemGenerator;

import records.ItemRecord;

/**
 * Both fields are fixed at construction and never reassigned.
 */
public class GeneratorPair extends ItemRecord {
    public final ItemGenerator videoGenerator;
    public final MultiRoleHelper audioGenerator;

    public GeneratorPair(ItemGenerator videoGenerator, MultiRoleHelper audioGenerator) {
        super();
        this.videoGenerator = videoGenerator;
        // The inherited generator field gets the same object, so code that reads ItemRecord sees
        // the video generator.
        this.generator = videoGenerator;
        this.audioGenerator = audioGenerator;
    }
}
