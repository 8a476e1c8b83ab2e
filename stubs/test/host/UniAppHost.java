// Stand-in for the uni-app runtime that loads this plugin, under Robolectric: it reads the app's
// assets/dcloud_uniplugins.json, calls each hooksClass's onCreate, creates the module registered as
// VIPFFmpeg and calls one @JSMethod, printing each result as a JSON line.
// Not in the normal test run: mvn test -Dtest=UniAppHost -Dmethod=NAME -Dparams='{...}'
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Build;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;

import io.dcloud.feature.uniapp.UniAppHookProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class UniAppHost {
    private static final Set<String> CLOSING = Set.of("onFinish", "onError", "onException", "0");

    @Test
    public void start() throws Exception {
        call(System.getProperty("method"), JSON.parseObject(System.getProperty("params")));
    }

    /** Starts the app's plugins as uni-app does, calls the module's method and returns its results once one closes it. */
    public static List<JSONObject> call(String method, JSONObject params) throws Exception {
        // The stand-in device: an x86 ABI, whose assets/x86/ffmpeg runs Debian's ffmpeg, and a new process.
        ReflectionHelpers.setStaticField(Build.class, "CPU_ABI", "x86");
        ReflectionHelpers.setStaticField(FFmpeg.class, "instance", null);
        Application application = RuntimeEnvironment.getApplication();
        JSONObject registration;
        try (InputStream in = application.getAssets().open("dcloud_uniplugins.json")) {
            registration = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        WXSDKEngine.DestroyableModule module = null;
        for (Object nativePlugin : registration.getJSONArray("nativePlugins")) {
            JSONObject plugin = (JSONObject) nativePlugin;
            ((UniAppHookProxy) newInstance(plugin.getString("hooksClass"))).onCreate(application);
            for (Object entry : plugin.getJSONArray("plugins")) {
                // Only the entry named VIPFFmpeg becomes a module here; uni-app registers every
                // entry listed.
                if ("VIPFFmpeg".equals(((JSONObject) entry).getString("name"))) {
                    module = (WXSDKEngine.DestroyableModule) newInstance(((JSONObject) entry).getString("class"));
                }
            }
        }
        module.mWXSDKInstance = new WXSDKInstance(application);
        Method jsMethod = module.getClass().getMethod(method, JSONObject.class, JSCallback.class);
        if (!jsMethod.isAnnotationPresent(JSMethod.class)) {
            throw new NoSuchMethodException(method + " is no @JSMethod");
        }
        List<JSONObject> results = new CopyOnWriteArrayList<>();
        // Invoked on the calling thread whatever uiThread says; Weex runs a method marked uiThread
        // true on the UI thread.
        jsMethod.invoke(module, params, (JSCallback) data -> {
            System.out.println(JSON.toJSONString(data));
            results.add((JSONObject) data);
        });
        long deadline = System.currentTimeMillis() + 60_000;
        while (results.stream().noneMatch(r -> CLOSING.contains(r.getString("code")))
                && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return results;
    }

    private static Object newInstance(String className) throws Exception {
        return Class.forName(className).getConstructor().newInstance();
    }
}
