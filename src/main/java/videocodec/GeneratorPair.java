package videocodec;

import androidx.fragment.app.j0_2;

import app.ads.x_2;

import records.ItemRecord;

/**
 * Both fields are fixed at construction and never reassigned.
 */
public class GeneratorPair extends ItemRecord {
    public final x_2 videoGenerator;
    public final j0_2 audioGenerator;

    public GeneratorPair(x_2 videoGenerator, j0_2 audioGenerator) {
        super();
        this.videoGenerator = videoGenerator;
        this.result = videoGenerator;
        this.audioGenerator = audioGenerator;
    }
}
