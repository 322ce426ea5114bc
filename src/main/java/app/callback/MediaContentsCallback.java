/*
 * Single-method callback that receives a list of media contents.
 */
package app.callback;

import java.util.List;

import media.MediaContent;

/**
 * Reply to 6004 and 6005: copies of the cells' contents.
 */
public interface MediaContentsCallback {
    void invoke(List<MediaContent> contents);
}
