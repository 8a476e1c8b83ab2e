/*
 * End-to-end tests of the VIPFFmpeg module's page methods, each started through UniAppHost.call,
 * which returns the JSON results the method sent back. Input media are made from lavfi sources by
 * the ffmpeg program on the test machine, and outputs are measured with ffprobe, so both programs
 * must be on the PATH. Most checks look only at the order of result codes. Several file names hold
 * spaces, to check that paths reach the command whole.
 */
package com.synerel.ffmpeg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;

import host.UniAppHost;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/** Each job started as uni-app starts the plugin: registration, hook, module, @JSMethod. */
@RunWith(RobolectricTestRunner.class)
public class VIPFFmpegTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /**
     * Makes a media file from a lavfi source, for example sine=d=1 for one second of tone; ffmpeg
     * picks the format from the file's extension.
     */
    private String media(String name, String lavfiInput) throws Exception {
        File file = new File(dir.getRoot(), name);
        run("ffmpeg -v error -f lavfi -i " + lavfiInput, file.getPath());
        return file.getPath();
    }

    /** Runs cmd, split on spaces, with the paths after it whole. */
    private static String run(String cmd, String... paths) throws Exception {
        // Splitting on single spaces means cmd itself must hold no path with a space; the paths
        // added afterwards stay one argument each.
        List<String> args = new ArrayList<>(List.of(cmd.split(" ")));
        args.addAll(List.of(paths));
        // Standard error is merged into the output, so a failing run's message becomes the
        // assertion text; all output is read before waitFor, so a full pipe cannot stall the
        // process.
        Process process = new ProcessBuilder(args).redirectErrorStream(true).start();
        String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(out, 0, process.waitFor());
        return out.trim();
    }

    private static List<String> codes(List<JSONObject> results) {
        return results.stream().map(r -> r.getString("code")).collect(Collectors.toList());
    }

    /**
     * Takes alternating keys and values, so params("code", "0") gives {code: "0"}; an odd count
     * throws ArrayIndexOutOfBoundsException on the last key.
     */
    private static JSONObject params(String... keysAndValues) {
        JSONObject params = new JSONObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            params.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return params;
    }

    @Test
    public void audioMergeJoinsTheTwoFilesAtPathsWithSpaces() throws Exception {
        String target = dir.getRoot() + "/joined audio.mp3";
        List<String> codes = codes(UniAppHost.call("audioMerge", params("onePath", media("one first.mp3", "sine=d=1"),
                "twoPath", media("two.mp3", "sine=d=2"), "targetPath", target)));

        assertEquals("onStart", codes.get(0));
        assertTrue(codes.contains("onProgress"));
        assertEquals(List.of("onSuccess", "onFinish"), codes.subList(codes.size() - 2, codes.size()));
        // Inputs of one and two seconds, joined, give about 3.0 seconds; the check allows 0.3
        // either way.
        double seconds = Double.parseDouble(run("ffprobe -v error -show_entries format=duration -of csv=p=0", target));
        assertEquals(3.0, seconds, 0.3);
    }

    @Test
    public void vaMergePutsTheAudioUnderTheVideoAtPathsWithSpaces() throws Exception {
        String target = dir.getRoot() + "/merged film.mp4";
        List<String> codes = codes(UniAppHost.call("vaMerge", params(
                "videoPath", media("the video.mp4", "testsrc=d=1:s=64x64"),
                "audioPath", media("audio.m4a", "sine=d=1"), "targetPath", target)));

        assertTrue(codes.contains("onSuccess"));
        // csv=p=0 prints one codec_type per stream on its own line, so the file must hold exactly
        // a video stream followed by an audio stream.
        assertEquals("video\naudio", run("ffprobe -v error -show_entries stream=codec_type -of csv=p=0", target));
    }

    @Test
    public void executeCommandRunsTheArgumentsAndReportsAFailure() throws Exception {
        File made = new File(dir.getRoot(), "made.wav");
        List<String> codes = codes(UniAppHost.call("executeCommand", params("cmd", "-f lavfi -i sine=d=1 " + made)));
        assertTrue(codes.contains("onSuccess"));
        assertTrue(made.isFile());

        // The input does not exist, so ffmpeg fails and the last two codes must be onFailure and
        // then onFinish.
        codes = codes(UniAppHost.call("executeCommand", params("cmd", "-i " + dir.getRoot() + "/none.wav " + dir.getRoot() + "/never.wav")));
        assertEquals(List.of("onFailure", "onFinish"), codes.subList(codes.size() - 2, codes.size()));
    }

    @Test
    public void missingInputsAnswerOnError() throws Exception {
        // Each bad call gives a single onError result and nothing else; the messages say that the
        // audio or the video path does not exist.
        String audio = media("audio.mp3", "sine=d=1");
        String none = dir.getRoot() + "/none";
        assertEquals(List.of(params("code", "onError", "message", "音频路径不存在")),
                UniAppHost.call("audioMerge", params("onePath", audio, "twoPath", none, "targetPath", none)));
        assertEquals(List.of(params("code", "onError", "message", "视频路径不存在")),
                UniAppHost.call("vaMerge", params("videoPath", none, "audioPath", audio, "targetPath", none)));
        // Here the video path exists, though it holds an audio file, so the missing audio path is
        // the one reported.
        assertEquals(List.of(params("code", "onError", "message", "音频路径不存在")),
                UniAppHost.call("vaMerge", params("videoPath", audio, "audioPath", none, "targetPath", none)));
    }

    @Test
    public void moveFileMovesItAndTellsTheMediaLibraryOrKeepsItWhenItCannot() throws Exception {
        File oldFile = dir.newFile("old.txt");
        Files.writeString(oldFile.toPath(), "content");
        File newFile = new File(dir.getRoot(), "new.txt");

        List<JSONObject> results = UniAppHost.call("moveFile", params("oldPath", oldFile.getPath(), "newPath", newFile.getPath()));

        assertEquals(params("code", "0", "message", "移动成功"), results.get(0));
        assertFalse(oldFile.exists());
        assertEquals("content", Files.readString(newFile.toPath()));

        // The target's folder does not exist, so the move fails with one onError result and the
        // file stays where it was.
        assertEquals(List.of(params("code", "onError", "message", "移动失败")), UniAppHost.call("moveFile",
                params("oldPath", newFile.getPath(), "newPath", dir.getRoot() + "/missing/new.txt")));
        assertEquals("content", Files.readString(newFile.toPath()));
    }

    @Test
    public void refreshFolderScansThePath() throws Exception {
        assertEquals(List.of(params("code", "0", "message", "刷新完成")),
                UniAppHost.call("refreshFolder", params("path", dir.getRoot().getPath())));
    }
}
