/*
 * Weex module that exposes FFmpeg jobs and file moves to JavaScript and reports every outcome as a
 * JSON object with code and message keys. The merge methods and executeCommand read paths or a
 * command string from params, ask CommonUtil.fFmpeg to load its binary, then build an argument
 * array for executeFFmpeg, whose handler forwards each FFmpeg event. moveFile runs through
 * createFile and renameFile and ends with a media scan, as does refreshFolder. All results go
 * through the jsCallback held by the static instance, which every exposed method overwrites on
 * entry.
 */
package com.synerel.ffmpeg;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

public class VIPFFmpeg extends WXSDKEngine.DestroyableModule {

    /**
     * The JS callback of the most recent call; it is written and read on the getInstance() object,
     * not on this.
     */
    private JSCallback jsCallback;
    private static VIPFFmpeg instance;

    public VIPFFmpeg() {
        super();
    }

    /**
     * Creates the shared object on first use; it serves only as the holder of jsCallback, while
     * the context for scans comes from this module's own mWXSDKInstance.
     */
    public static VIPFFmpeg getInstance() {
        if (instance == null) {
            instance = new VIPFFmpeg();
        }
        return instance;
    }

    /**
     * 音频合并
     */
    @JSMethod(uiThread = true)
    public void audioMerge(JSONObject params, JSCallback jsCallback) {
        // Each exposed method replaces the shared callback first, so events from a job still
        // running are delivered to the newest caller.
        getInstance().jsCallback = jsCallback;
        // Missing keys become empty paths, and new File("").exists() is false, so an absent
        // onePath or twoPath ends in onError below; targetPath is never checked.
        String onePath = params.containsKey("onePath") ? params.getString("onePath") : "";
        String twoPath = params.containsKey("twoPath") ? params.getString("twoPath") : "";
        String targetPath = params.containsKey("targetPath") ? params.getString("targetPath") : "";
        File audioOne = new File(onePath);
        if (!audioOne.exists()) {
            JSONObject result = new JSONObject();
            result.put("code", "onError");
            result.put("message", "音频路径不存在");
            // invokeAndKeepAlive leaves the JS function registered, so one callback can receive
            // several messages.
            getInstance().jsCallback.invokeAndKeepAlive(result);
            return;
        }
        File audioTwo = new File(twoPath);
        if (!audioTwo.exists()) {
            JSONObject result = new JSONObject();
            result.put("code", "onError");
            result.put("message", "音频路径不存在");
            getInstance().jsCallback.invokeAndKeepAlive(result);
            return;
        }
        // Uses the FFmpeg concat protocol with stream copy: onePath /a.mp3 and twoPath /b.mp3 give
        // -i concat:/a.mp3|/b.mp3 -acodec copy targetPath, joining the inputs without re-encoding.
        String[] cmd = {"-i", "concat:" + onePath + "|" + twoPath, "-acodec", "copy", targetPath};
        try {
            // This handler reports only a load failure; executeFFmpeg runs right after loadBinary
            // returns, without waiting for a success event.
            CommonUtil.fFmpeg.loadBinary(new LoadBinaryResponseHandler() {
                @Override
                public void onFailure() {
                    JSONObject result = new JSONObject();
                    result.put("code", "onFailure");
                    result.put("message", "加载失败");
                    getInstance().jsCallback.invokeAndKeepAlive(result);
                }
            });
        } catch (FFmpegNotSupportedException e) {
            // When the library does not support the device, the call ends here with onException
            // and no command is run.
            JSONObject result = new JSONObject();
            result.put("code", "onException");
            result.put("message", e.getMessage());
            getInstance().jsCallback.invokeAndKeepAlive(result);
            return;
        }
        executeFFmpeg(cmd);
    }

    /**
     * 音视频合并
     */
    @JSMethod(uiThread = true)
    public void vaMerge(JSONObject params, JSCallback jsCallback) {
        getInstance().jsCallback = jsCallback;
        String videoPath = params.containsKey("videoPath") ? params.getString("videoPath") : "";
        String audioPath = params.containsKey("audioPath") ? params.getString("audioPath") : "";
        String targetPath = params.containsKey("targetPath") ? params.getString("targetPath") : "";
        File videoFile = new File(videoPath);
        if (!videoFile.exists()) {
            JSONObject result = new JSONObject();
            result.put("code", "onError");
            result.put("message", "视频路径不存在");
            getInstance().jsCallback.invokeAndKeepAlive(result);
            return;
        }
        File audioFile = new File(audioPath);
        if (!audioFile.exists()) {
            JSONObject result = new JSONObject();
            result.put("code", "onError");
            result.put("message", "音频路径不存在");
            getInstance().jsCallback.invokeAndKeepAlive(result);
            return;
        }
        // Takes two inputs and copies both codecs, so nothing is re-encoded; FFmpeg's default
        // stream selection decides what lands in targetPath.
        String[] cmd = {"-i", videoPath, "-i", audioPath, "-vcodec", "copy", "-acodec", "copy", targetPath};
        try {
            CommonUtil.fFmpeg.loadBinary(new LoadBinaryResponseHandler() {
                @Override
                public void onFailure() {
                    JSONObject result = new JSONObject();
                    result.put("code", "onFailure");
                    result.put("message", "加载失败");
                    getInstance().jsCallback.invokeAndKeepAlive(result);
                }
            });
        } catch (FFmpegNotSupportedException e) {
            JSONObject result = new JSONObject();
            result.put("code", "onException");
            result.put("message", e.getMessage());
            getInstance().jsCallback.invokeAndKeepAlive(result);
            return;
        }
        executeFFmpeg(cmd);
    }

    /**
     * 执行命令
     */
    @JSMethod(uiThread = true)
    public void executeCommand(JSONObject params, JSCallback jsCallback) {
        getInstance().jsCallback = jsCallback;
        String cmd = params.containsKey("cmd") ? params.getString("cmd") : "";
        try {
            CommonUtil.fFmpeg.loadBinary(new LoadBinaryResponseHandler() {
                @Override
                public void onFailure() {
                    JSONObject result = new JSONObject();
                    result.put("code", "onFailure");
                    result.put("message", "加载失败");
                    getInstance().jsCallback.invokeAndKeepAlive(result);
                }
            });
        } catch (FFmpegNotSupportedException e) {
            JSONObject result = new JSONObject();
            result.put("code", "onException");
            result.put("message", e.getMessage());
            getInstance().jsCallback.invokeAndKeepAlive(result);
            return;
        }
        // Splits on single spaces only, so "-i /a.mp3 /b.mp3" becomes three arguments, a path
        // containing a space is broken in two, and an empty cmd yields one empty argument.
        executeFFmpeg(cmd.split(" "));
    }

    /**
     * Runs one argument array and turns each handler event into a message with a fixed code
     * (onStart, onProgress, onSuccess, onFailure, onFinish); for progress, success and failure the
     * message carries FFmpeg's output text.
     */
    private void executeFFmpeg(String[] fFmpegCmd) {
        try {
            System.out.println("执行的命令：" + Arrays.toString(fFmpegCmd));
            CommonUtil.fFmpeg.execute(fFmpegCmd, new ExecuteBinaryResponseHandler() {
                @Override
                public void onFailure(String s) {
                    JSONObject result = new JSONObject();
                    result.put("code", "onFailure");
                    result.put("message", s);
                    getInstance().jsCallback.invokeAndKeepAlive(result);
                }

                @Override
                public void onSuccess(String s) {
                    JSONObject result = new JSONObject();
                    result.put("code", "onSuccess");
                    result.put("message", s);
                    System.out.println("onSuccess");
                    getInstance().jsCallback.invokeAndKeepAlive(result);
                }

                @Override
                public void onProgress(String s) {
                    JSONObject result = new JSONObject();
                    result.put("code", "onProgress");
                    result.put("message", s);
                    System.out.println("onProgress");
                    getInstance().jsCallback.invokeAndKeepAlive(result);
                }

                @Override
                public void onStart() {
                    JSONObject result = new JSONObject();
                    result.put("code", "onStart");
                    result.put("message", "开始转换");
                    System.out.println("onStart");
                    getInstance().jsCallback.invokeAndKeepAlive(result);
                }

                @Override
                public void onFinish() {
                    JSONObject result = new JSONObject();
                    result.put("code", "onFinish");
                    result.put("message", "转换完成");
                    System.out.println("onFinish");
                    getInstance().jsCallback.invokeAndKeepAlive(result);
                }
            });
        } catch (FFmpegCommandAlreadyRunningException e) {
            // Thrown when another FFmpeg job is still running; the new command is dropped and
            // reported as onException.
            JSONObject result = new JSONObject();
            result.put("code", "onException");
            result.put("message", e.getMessage());
            getInstance().jsCallback.invokeAndKeepAlive(result);
        }
    }

    /**
     * 移动文件
     */
    @JSMethod(uiThread = true)
    public void moveFile(JSONObject params, JSCallback jsCallback) {
        getInstance().jsCallback = jsCallback;
        //原路径
        String oldPath = params.containsKey("oldPath") ? params.getString("oldPath") : "";
        //目标路径
        String newPath = params.containsKey("newPath") ? params.getString("newPath") : "";

        File oldFile = new File(oldPath);
        File newFile = new File(newPath);
        // Success is reported only through this listener after the media scan; a failed rename is
        // reported inside renameFile as onError.
        createFile(oldFile, newFile, new CopyListener() {
            @Override
            public void complete() {
                JSONObject result = new JSONObject();
                // File operations report success with code "0", unlike the FFmpeg paths, which use
                // onSuccess.
                result.put("code", "0");
                result.put("message", "移动成功");
                getInstance().jsCallback.invokeAndKeepAlive(result);
            }
        });
    }

    @JSMethod(uiThread = true)
    public void refreshFolder(JSONObject params, JSCallback jsCallback) {
        getInstance().jsCallback = jsCallback;
        String path = params.containsKey("path") ? params.getString("path") : "";
        // Scans the single given path so the media store picks up its current state; the listener
        // sends code "0" when the scan ends.
        MediaScannerConnection.scanFile(mWXSDKInstance.getContext(), new String[]{path}, null, new MediaScannerConnection.OnScanCompletedListener() {
            @Override
            public void onScanCompleted(String path, Uri uri) {
                JSONObject result = new JSONObject();
                result.put("code", "0");
                result.put("message", "刷新完成");
                getInstance().jsCallback.invokeAndKeepAlive(result);
            }
        });
    }

    /**
     * Ensures the destination exists before renaming; an IOException from createNewFile is only
     * printed, and the rename is attempted anyway.
     */
    private void createFile(File oldFile, File newFile, CopyListener copyListener) {
        if (!newFile.exists()) {
            try {
                newFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            renameFile(oldFile.getAbsolutePath(), newFile.getAbsolutePath(), copyListener);
        } else {
            String oldPath = oldFile.getAbsolutePath();
            if (!TextUtils.isEmpty(oldPath)) {
                renameFile(oldPath, newFile.getAbsolutePath(), copyListener);
            }
        }
    }

    /**
     * 两个路径都不能为空
     *
     * @param prevName 原路径
     * @param newName  改变后的名字
     */
    private void renameFile(String prevName, String newName, final CopyListener copyListener) {
        // Empty names return here without any callback, so the caller receives no message.
        if (TextUtils.isEmpty(prevName)) {
            return;
        }
        if (TextUtils.isEmpty(newName)) {
            return;
        }

        File sourceFile = new File(prevName);
        File destFile = new File(newName);
        // renameTo returns false instead of throwing, for instance when source and destination are
        // on different file systems; that case is sent as onError.
        if (!sourceFile.renameTo(destFile)) {
            JSONObject result = new JSONObject();
            result.put("code", "onError");
            result.put("message", "移动失败");
            getInstance().jsCallback.invokeAndKeepAlive(result);
            return;
        }
        if (sourceFile.exists()) sourceFile.delete();

        //将新文件更新到媒体库
        MediaScannerConnection.scanFile(mWXSDKInstance.getContext(), new String[]{prevName, newName}, null, new MediaScannerConnection.OnScanCompletedListener() {
            @Override
            public void onScanCompleted(String path, Uri uri) {
                // Both old and new paths are scanned so the media store drops the old entry and
                // adds the new one; the listener runs once per scanned path, so complete() and its
                // success message can be sent twice.
                copyListener.complete();
            }
        });
    }


    /**
     * Releases nothing; the static FFmpeg object and the shared instance outlive the module.
     */
    @Override
    public void destroy() {

    }
}
