/*
 * Single-method callback that receives a list of item handles.
 */
package app.callback;

import java.util.List;

import media.ItemHandle;

/**
 * Reply to 6007: copies of the video contents, in playing order.
 */
public interface VideoContentsCallback {
    void invoke(List<ItemHandle> contents);
}
