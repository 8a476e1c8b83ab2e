/*
 * Holds the shared FFmpeg object that VIPFFmpeg uses for every command.
 */
package com.synerel.ffmpeg;

import com.github.hiteshsondhi88.libffmpeg.FFmpeg;

public class CommonUtil {
    /**
     * No value is assigned here, so it must be set before any VIPFFmpeg method runs.
     */
    public static FFmpeg fFmpeg; // 通过这个对象执行FFmpeg命令
}
