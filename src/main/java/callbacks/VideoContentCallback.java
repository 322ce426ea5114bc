/*
 * A one-method callback, usable as a lambda, that receives the content as an ItemHandle.
 */
package callbacks;

import media.ItemHandle;

/**
 * Reply to 6001: a copy of the camera content.
 */
public interface VideoContentCallback {
    void onResult(ItemHandle content);
}
