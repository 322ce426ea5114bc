/*
 * Comparator that puts gallery items with later modification dates first and returns 0 on equal
 * dates.
 */
package gallery.loader;

import app.gallery.adapters.GalleryItem;

import java.util.Comparator;

public final class DateComparator<T> implements Comparator {

    /**
     * Holds no state, so one shared instance serves every sort.
     */
    public static final DateComparator INSTANCE = new DateComparator();

    @Override
    public int compare(Object t1, Object t2) {
        GalleryItem item1 = (GalleryItem) t1;
        GalleryItem item2 = (GalleryItem) t2;
        return item2.modificationDate < item1.modificationDate ? -1 : (item2.modificationDate == item1.modificationDate ? 0 : 1);
    }
}
