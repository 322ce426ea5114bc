/*
 * Handles a tap on a gallery bucket inside GalleryBucketsFragment. It packs the chosen bucket into
 * a result Intent and hands it straight to the fragment's target fragment with RESULT_OK and the
 * target request code, then dismisses the picker. A target fragment must be set before any bucket
 * is tapped, or the null check throws.
 */
package app.editor;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.gallery.adapters.GalleryBucket;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BucketPickedAction extends Lambda implements Function1 {
    public final GalleryBucketsFragment fragment;

    public BucketPickedAction(GalleryBucketsFragment galleryBucketsFragment) {
        super(1);
        this.fragment = galleryBucketsFragment;
    }

    @Override
    public Object invoke(Object obj) {
        GalleryBucket galleryBucket = (GalleryBucket) obj;
        Intrinsics.checkParameterIsNotNull(galleryBucket, "bucket");
        GalleryBucketsFragment galleryBucketsFragment = this.fragment;
        Objects.requireNonNull(galleryBucketsFragment);
        Intent intent = new Intent();
        intent.putExtra("bucket", galleryBucket);
        Fragment targetFragment = galleryBucketsFragment.getTargetFragment();
        Intrinsics.checkNotNull(targetFragment);
        // The receiver must read the bucket from the "bucket" extra.
        targetFragment.onActivityResult(galleryBucketsFragment.getTargetRequestCode(), Activity.RESULT_OK, intent);
        // Dismissal comes after delivery, so the receiver gets the result while the picker is
        // still showing.
        galleryBucketsFragment.dismiss();
        return Unit.INSTANCE;
    }
}
