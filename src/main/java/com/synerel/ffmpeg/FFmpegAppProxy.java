/*
 * When uni-app starts the plugin, gets the FFmpeg instance bound to the application and keeps it
 * in the static CommonUtil.fFmpeg field.
 */
package com.synerel.ffmpeg;

import android.app.Application;

import com.github.hiteshsondhi88.libffmpeg.FFmpeg;

import io.dcloud.feature.uniapp.UniAppHookProxy;

/**
 * 插件启动时由uni-app调用，创建执行FFmpeg命令的对象
 */
public class FFmpegAppProxy implements UniAppHookProxy {
    @Override
    public void onCreate(Application application) {
        CommonUtil.fFmpeg = FFmpeg.getInstance(application);
    }
}
