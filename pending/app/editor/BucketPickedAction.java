package app.editor;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import java.util.Objects;

import core.Unit;
import functions.Callback1;
import app.gallery.adapters.GalleryBucket;
import intrinsics.Checks;
import app.util.LambdaBase;

/**
 * Runs when a bucket is picked and hands it to the target fragment as an activity result.
 */
public final class BucketPickedAction extends LambdaBase implements Callback1 {
    public final GalleryBucketsFragment fragment;

    public BucketPickedAction(GalleryBucketsFragment galleryBucketsFragment) {
        super(1);
        this.fragment = galleryBucketsFragment;
    }

    @Override
    public Object invoke(Object obj) {
        GalleryBucket galleryBucket = (GalleryBucket) obj;
        Checks.checkParameterIsNotNull(galleryBucket, "bucket");
        GalleryBucketsFragment galleryBucketsFragment = this.fragment;
        int i = GalleryBucketsFragment.defaultIndex;
        Objects.requireNonNull(galleryBucketsFragment);
        Intent intent = new Intent();
        intent.putExtra("bucket", galleryBucket);
        Fragment targetFragment = galleryBucketsFragment.D();
        // With no target fragment set, this check fails and the pick is not silently dropped.
        Checks.checkNotNull(targetFragment);
        // -1 is Activity.RESULT_OK. The receiver must read the bucket from the "bucket" extra.
        targetFragment.onActivityResult(galleryBucketsFragment.y_3, -1, intent);
        galleryBucketsFragment.v0();
        return Unit.INSTANCE;
    }
}
