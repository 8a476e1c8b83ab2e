/*
 * Callback that renameFile invokes once the media scan after a move ends.
 */
package com.synerel.ffmpeg;

public interface CopyListener {
    void complete();
}
