/*
 * Feeds pairs of string lists through GalleryDiffCallback and DiffUtil.calculateDiff, and records
 * each dispatched update as a short string. Each test can then compare the exact sequence of
 * inserts, removals, moves and changes.
 */
package gallery.loader;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class GalleryDiffCallbackTest {

    /**
     * Each update is recorded in dispatch order as "kind position+count", or "move from>to" for
     * moves; the list stays empty when DiffUtil finds no difference.
     */
    private static List<String> updates(List<String> oldList, List<String> newList) {
        List<String> updates = new ArrayList<>();
        DiffUtil.calculateDiff(new GalleryDiffCallback(oldList, newList)).dispatchUpdatesTo(new ListUpdateCallback() {
            @Override public void onInserted(int position, int count) { updates.add("insert " + position + "+" + count); }
            @Override public void onRemoved(int position, int count) { updates.add("remove " + position + "+" + count); }
            @Override public void onMoved(int fromPosition, int toPosition) { updates.add("move " + fromPosition + ">" + toPosition); }
            @Override public void onChanged(int position, int count, Object payload) { updates.add("change " + position + "+" + count); }
        });
        return updates;
    }

    @Test
    public void selectedStripUpdatesOnlyWhatChanged() {
        // An added item is an insertion; a removed one is a removal; equal lists change nothing.
        assertEquals(Arrays.asList("insert 2+1"), updates(Arrays.asList("a", "b"), Arrays.asList("a", "b", "c")));
        // Dropping "a" from the front gives one removal at 0. The remaining "b" must be matched as
        // the same unchanged item, or an extra change or move would appear.
        assertEquals(Arrays.asList("remove 0+1"), updates(Arrays.asList("a", "b"), Arrays.asList("b")));
        // Both lists hold a null, so the callback has to compare null items as equal without
        // throwing; any change event or NullPointerException fails this line.
        assertEquals(Arrays.asList(), updates(Arrays.asList("a", null), Arrays.asList("a", null)));
    }
}
