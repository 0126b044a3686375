package com.example.quality_test;

import android.content.Intent;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.robolectric.Shadows;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import appserver.AppServer;
import util.SPUtil;

/** Test helper: one server replacement on a free port that the app is pointed at, back to its seed for each test. */
public final class TestServer {

    public static final AppServer SERVER = AppServer.start(0);

    static {
        System.setProperty("app.baseUrl", SERVER.baseUrl());
    }

    private TestServer() {
    }

    /**
     * Fresh seed, no sessions. A test class with its own shadows runs in another Robolectric sandbox with
     * its own server, so the setting is pointed back at this sandbox's server for every test.
     */
    public static AppServer reset() throws Exception {
        System.setProperty("app.baseUrl", SERVER.baseUrl());
        SERVER.reset();
        return SERVER;
    }

    /** The seed file's records, for a test to change and load with {@link #reset(JsonObject)}. */
    public static JsonObject seed() throws Exception {
        return JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/seed.json")), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Like {@link #reset()}, from a changed seed. */
    public static AppServer reset(JsonObject seed) throws Exception {
        Path file = Files.createTempFile("seed", ".json");
        Files.write(file, seed.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("appserver.seed", file.toString());
        try {
            return reset();
        } finally {
            System.clearProperty("appserver.seed");
        }
    }

    /** Runs the main looper until the condition holds; answers come back from OkHttp's threads. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    /** Lets pending answers arrive for a while (for checks that something did not happen). */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 25; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    /** The next activity the app started, or null. */
    public static Intent nextStarted() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Logs in over HTTP (code from the server's log) and stores what LoginActivity stores; returns the token. */
    public static String login(String phone, String account) throws Exception {
        get("api/sys/app/login/getVerifyCode?phoneNumber=" + phone + "&necaptchaValidate=ok");
        String code = SERVER.lastSmsCode(phone);
        JsonObject data = get("api/sys/app/login/select?phoneNum=" + phone + "&verifyCode=" + code
                + "&userID=" + account).getAsJsonObject("data");
        SPUtil sp = SPUtil.getInstance();
        sp.init(RuntimeEnvironment.getApplication());
        sp.putString("token", data.get("token").getAsString());
        sp.putString("entcname", data.get("businessLoginid").getAsString());
        sp.putString("loginPhoneNum", phone);
        sp.putString("easemobAccount", data.get("easemobAccount").getAsString());
        sp.putString("easemobPassword", data.get("easemobPassword").getAsString());
        return data.get("token").getAsString();
    }

    /** A GET straight to the server, with the stored token; the JSON answer. */
    public static JsonObject get(String pathAndQuery) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(SERVER.baseUrl() + pathAndQuery).openConnection();
        String token = SPUtil.getInstance().getString("token");
        if (token != null) {
            c.setRequestProperty("token", token);
        }
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** The data of a direct GET (for conditions). */
    public static JsonElement data(String pathAndQuery) {
        try {
            return get(pathAndQuery).get("data");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    public static String enc(String s) throws Exception {
        return URLEncoder.encode(s, "UTF-8");
    }
}
