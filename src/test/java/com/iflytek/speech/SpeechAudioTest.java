package com.iflytek.speech;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.os.Looper;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.speech.audio.AudioUtil;
import com.iflytek.speech.util.TTSUtil;
import com.sun.net.httpserver.HttpServer;
import com.touchtech.bbword.JZWActivity;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/**
 * Speech synthesis and URL playback driven from the main screen, with MediaPlayers and toasts
 * shadowed and a local HTTP server.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeechAudioTest {
    /**
     * Every MediaPlayer that is created is recorded, so tests can count them and check the latest
     * one's state.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    private final AtomicInteger hits = new AtomicInteger();
    private HttpServer server;
    private Activity act;
    private String dir;

    @Before
    public void setUp() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowMediaPlayer.setCreateListener((p, s) -> players.add(s));
        // AudioUtil is one instance for the process: start each test as a fresh launch
        Field f = AudioUtil.class.getDeclaredField("audioUtil");
        f.setAccessible(true);
        f.set(null, null);
        act = Robolectric.buildActivity(JZWActivity.class).setup().get();
        // Files are named by plain concatenation, so this path has to end with a separator.
        dir = TTSUtil.getYuyinPath();
    }

    @After
    public void tearDown() {
        if (server != null) server.stop(0);
    }

    @Test
    public void speaksAndSavesFromTheMainScreen() {
        TTSUtil t = tts(null);
        t.PlayTTS("你好");
        idle();
        // Two characters give 44 + 2 × 3200 = 6444 bytes in the default tts.wav.
        assertWav("tts.wav", 2);
        assertEquals("播放完成", ShadowToast.getTextOfLatestToast());
        t = tts("12345678");
        t.PlayTTS("a.wav", "早上好");
        idle();
        t.PlayTTS("b.wav", "早", "xiaoyan");
        idle();
        assertWav("a.wav", 3);
        assertWav("b.wav", 1);
        // Empty text fails at once: no file is written and nothing is left queued, only the error
        // toast shows and no alert dialog.
        t.PlayTTS("c.wav", "");
        t.PlayTTS("");
        assertEquals("语音合成失败,错误码: " + ErrorCode.ERROR_EMPTY_UTTERANCE, ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
        assertFalse(new File(dir + "c.wav").exists());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void playsAUrlAfterDownloadingItIntoTheVoiceFolder() throws Exception {
        String base = server();
        // The voice folder appears only once the first download writes into it.
        assertFalse(new File(dir).exists());
        media("a.mp3");
        DataSource b = media("b.mp3");
        AudioUtil au = AudioUtil.getDefaultAudioUtil(act);
        au.play(base + "/v/none.mp3");
        // This waits until the 404 request has reached the server before the other two plays are
        // queued.
        waitFor(() -> hits.get() == 1);
        // downloads run one at a time: these two wait behind the 404 one, which the server holds back
        au.play(base + "/v/a.mp3");
        au.play(base + "/v/b.mp3");
        // b playing means both files arrived in order; none.mp3 made neither a file nor a player.
        waitFor(() -> b.equals(playing()));
        assertEquals(2, players.size());
        assertEquals("/v/a.mp3", new String(Files.readAllBytes(new File(dir + "a.mp3").toPath())));
        assertEquals("/v/b.mp3", new String(Files.readAllBytes(new File(dir + "b.mp3").toPath())));
        assertFalse(new File(dir + "none.mp3").exists());
        au.play(base + "/v/cut.mp3"); // the connection drops midway
        // The partial file exists while the body is read and is deleted once the stream breaks.
        waitFor(() -> new File(dir + "cut.mp3").exists());
        waitFor(() -> !new File(dir + "cut.mp3").exists());
    }

    @Test
    public void stopDeletesAnUnfinishedFileBelowNinetyPercent() {
        TTSUtil t = tts(null);
        t.PlayTTS("a.wav", "你好");
        // After one plus eight main-looper tasks the file is still under ninety percent, so
        // stopping deletes it; one plus nine keeps it.
        steps(1 + 8);
        t.StopTTS();
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
        assertFalse(new File(dir + "a.wav").exists());
        t.PlayTTS("a.wav", "你好");
        steps(1 + 9);
        t.StopTTS();
        assertTrue(new File(dir + "a.wav").exists());
        t.PlayTTS("再见");
        steps(1 + 5);
        t.StopTTS(); // the unfinished tts.wav goes, the saved a.wav stays
        assertFalse(new File(dir + "tts.wav").exists());
        assertTrue(new File(dir + "a.wav").exists());
    }

    @Test
    public void savedFilesPlayWithoutSpeakingOrDownloadingAgain() throws Exception {
        String base = server();
        TTSUtil t = tts(null);
        t.playTTSByPath("h.wav", "你好");
        idle();
        assertWav("h.wav", 2);
        assertTrue(players.isEmpty());
        DataSource h = media("h.wav");
        // An existing file plays at once, before any idle, and is not spoken again although the
        // text differs.
        t.playTTSByPath("h.wav", "再见呀");
        assertEquals(h, playing());
        idle();
        assertWav("h.wav", 2);
        // The URL's file name is already saved, so it plays from the folder without a request.
        AudioUtil.getDefaultAudioUtil(act).play(base + "/v/h.wav");
        assertEquals(2, players.size());
        assertEquals(h, playing());
        assertEquals(0, hits.get());
    }

    private TTSUtil tts(String appid) {
        TTSUtil t = new TTSUtil();
        if (appid == null) t.init(act);
        else t.init(act, appid);
        idle();
        return t;
    }

    /**
     * 3200 = 16000 samples × 0.1 s × 2 bytes; e.g. three characters make 44 + 9600 = 9644 bytes.
     */
    private void assertWav(String name, int chars) {
        // the stand-in's tone: a 44-byte header, 0.1 s of 16 kHz 16-bit mono per character
        assertEquals(44 + chars * 3200, new File(dir + name).length());
    }

    private DataSource media(String name) {
        DataSource d = DataSource.toDataSource(dir + name);
        ShadowMediaPlayer.addMediaInfo(d, new ShadowMediaPlayer.MediaInfo());
        return d;
    }

    private DataSource playing() {
        ShadowMediaPlayer s = players.isEmpty() ? null : players.get(players.size() - 1);
        return s != null && s.getState() == ShadowMediaPlayer.State.STARTED ? s.getDataSource() : null;
    }

    private String server() throws Exception {
        // Port 0 lets the system pick a free port, on loopback only.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", x -> {
            hits.incrementAndGet();
            String path = x.getRequestURI().getPath();
            if (path.endsWith("none.mp3")) {
                // none.mp3 is held for 300 ms so the plays after it queue behind it, then it is
                // answered 404 with no body.
                sleep(300);
                x.sendResponseHeaders(404, -1);
            } else if (path.endsWith("cut.mp3")) {
                // Length 0 means a chunked body: the path is sent, then the throw drops the
                // connection before the body ends.
                x.sendResponseHeaders(200, 0);
                x.getResponseBody().write(path.getBytes());
                x.getResponseBody().flush();
                sleep(300);
                throw new IOException("dropped");
            } else {
                // The body is the request path, so a saved file's content equals its path; length
                // equals the byte count only for ASCII paths.
                x.sendResponseHeaders(200, path.length());
                x.getResponseBody().write(path.getBytes());
            }
            x.close();
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /**
     * HttpHandler may throw only IOException, so an interrupt is rethrown unchecked.
     */
    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * This runs exactly n main-looper tasks, unlike idle(), which runs everything that is due.
     */
    private static void steps(int n) {
        while (n-- > 0) shadowOf(Looper.getMainLooper()).runOneTask();
    }

    /**
     * Polls up to 1000 × 10 ms, about 10 s, idling the main looper between checks so posted
     * callbacks run.
     */
    private static void waitFor(BooleanSupplier c) throws InterruptedException {
        for (int i = 0; i < 1000 && !c.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(c.getAsBoolean());
    }
}
