package app.ads;

import static java.nio.charset.StandardCharsets.UTF_8;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.example.djmusicplayer.activity.RecordingListActivity;
import com.example.djmusicplayer.ads_manage.AppOpenManager;
import com.example.djmusicplayer.trendingapp.SplashActivity;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import ads.backpress.BackPressAdLoader;
import ads.nativeload.NativeAdPreloader;
import ads.preload.PreloadAds;
import app.handlers.RecordActivity;
import app.zenmevia.ui.RecorderActivity;
import launcher.Host;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowLog;

/**
 * For every test, a fresh process (the app's static state reset); for the ad tests, serves
 * stubs/config/ads_config.json with some flags changed, as the config server does (in-process on
 * 127.0.0.1), and reads back which networks' full-screen ads were shown.
 */
public final class AdTestSupport {

    private static HttpServer server;

    private AdTestSupport() {
    }

    /** Serves the config with these flags ("name", "value", ...) and points the app at it. */
    public static void serveConfig(String... flags) throws Exception {
        JSONObject json = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/config/ads_config.json")), UTF_8));
        for (int i = 0; i < flags.length; i += 2) {
            json.getJSONObject("Flags").put(flags[i], new JSONObject().put("value", flags[i + 1]));
        }
        byte[] body = json.toString().getBytes(UTF_8);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty("CONFIG_BASE_URL", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    /** Stops serving the config: the app takes its fallback again (after each test that served one). */
    public static void stopServing() {
        System.clearProperty("CONFIG_BASE_URL");
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /**
     * A new process holds nothing of an earlier test: no config, ad, ad state, recording or screen
     * (these are static in the app; tests share one process).
     */
    public static void freshProcess() {
        AdManager.config = null;
        AdManager.adShowing = false;
        AdManager.rewardLoaded = false;
        AdManager.appOpenShowing = false;
        BackButtonAdHelper.isUnityShowPending = false;
        BackButtonAdHelper.isUnityAdRequested = false;
        BackButtonAdHelper.isAttemptOver = false;
        BackButtonAdHelper.isUnityAdFailed = false;
        RecordActivity.recording = false;
        RecorderActivity.recording = false;
        RecordingListActivity.instance = null;
        NativeAdPreloader.loadedAd = null;
        NativeAdPreloader.currentSequence = "";
        PreloadAds.googleAd = null;
        PreloadAds.facebookAd = null;
        PreloadAds.applovinAd = null;
        PreloadAds.unityAdReady = false;
        BackPressAdLoader.googleAd = null;
        BackPressAdLoader.facebookAd = null;
        BackPressAdLoader.applovinAd = null;
        BackPressAdLoader.unityAdReady = false;
        AppOpenManager.loadedAd = null;
        AppOpenManager.isLoadingAd = false;
        AppOpenManager.isShowingAd = false;
        AdManager.loadingDialog = null;
        AdManager.countDownTimer = null;
        ShadowLog.clear();
        // ProcessLifecycleOwner is static too: a new process has no screen started and no observer.
        try {
            Object owner = ProcessLifecycleOwner.get();
            set(owner, "mRegistry", new LifecycleRegistry((LifecycleOwner) owner));
            set(owner, "mStartedCounter", 0);
            set(owner, "mResumedCounter", 0);
            set(owner, "mPauseSent", true);
            set(owner, "mStopSent", true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Object owner, String name, Object value) throws ReflectiveOperationException {
        Field f = ProcessLifecycleOwner.class.getDeclaredField(name);
        f.setAccessible(true);
        f.set(owner, value);
    }

    /** Launches the app and waits (up to 20 s) until Splash has fetched the config and moved on. */
    public static Host launch(Host host) {
        host.launch();
        long end = System.currentTimeMillis() + 20000;
        while (host.top() instanceof SplashActivity && System.currentTimeMillis() < end) {
            host.waitFor(100);
            host.settle();
        }
        return host;
    }

    /** The networks whose full-screen ads closed, in order: g (AdMob), f (Meta), a (MAX), u (Unity), o (app-open). */
    public static List<String> adsShown() {
        List<String> shown = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            String m = item.msg;
            if (m.startsWith("onAdDismissedFullScreenContent: Google")) {
                shown.add("g");
            } else if (m.startsWith("onInterstitialDismissed: Facebook")) {
                shown.add("f");
            } else if (m.startsWith("onAdHidden Apploin")) {
                shown.add("a");
            } else if (m.startsWith("onUnityAdsFinish")) {
                shown.add("u");
            } else if (m.startsWith("AppOpenAd: close ad") || m.startsWith("10 fetchAd: onAdDismissed")) {
                shown.add("o");
            }
        }
        return shown;
    }
}
