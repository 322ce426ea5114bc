/*
 * Casts both arguments to GalleryItem, so any other object type throws ClassCastException. The
 * order is that of bucketId's own compareTo.
 */
package gallery.loader;

import app.gallery.adapters.GalleryItem;

import java.util.Comparator;

/**
 * Compares bucket ids only. Equal ids return 0, so a stable sort keeps their earlier order.
 */
public final class BucketIdComparator<T> implements Comparator {

    /**
     * Holds no state, so one shared instance serves every sort.
     */
    public static final BucketIdComparator INSTANCE = new BucketIdComparator();

    @Override
    public int compare(Object t1, Object t2) {
        GalleryItem p1 = (GalleryItem) t1;
        GalleryItem p2 = (GalleryItem) t2;
        return p1.bucketId.compareTo(p2.bucketId);
    }
}
