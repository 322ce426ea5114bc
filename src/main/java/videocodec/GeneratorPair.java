package videocodec;

import androidx.fragment.app.j0_2;

import app.ads.ItemGenerator;

import records.ItemRecord;

/**
 * Both fields are fixed at construction and never reassigned.
 */
public class GeneratorPair extends ItemRecord {
    public final ItemGenerator videoGenerator;
    public final j0_2 audioGenerator;

    public GeneratorPair(ItemGenerator videoGenerator, j0_2 audioGenerator) {
        super();
        this.videoGenerator = videoGenerator;
        this.result = videoGenerator;
        this.audioGenerator = audioGenerator;
    }
}
