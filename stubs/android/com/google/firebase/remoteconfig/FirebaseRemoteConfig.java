// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, which no registry serves):
// the members the app calls. Values come from the defaults XML the app sets, overridden by those a
// fetch activates: the Firebase backend's part is a file, remote-config.json ({"entries": {key: value}}),
// that the replacement server (the system property bravebex.server) serves from the folder named at its
// start. With no server or no such file, a fetch activates nothing new and the defaults stay in force.
package com.google.firebase.remoteconfig;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.internal.DefaultsXmlParser;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class FirebaseRemoteConfig {
    public static final int LAST_FETCH_STATUS_SUCCESS = -1;
    public static final int LAST_FETCH_STATUS_NO_FETCH_YET = 0;

    private static FirebaseRemoteConfig instance;

    private final Context context;
    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> activated = new HashMap<>();
    private static final Executor FETCHER = Executors.newSingleThreadExecutor();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();
    private int lastFetchStatus = LAST_FETCH_STATUS_NO_FETCH_YET;
    private long fetchTimeMillis = -1;

    private FirebaseRemoteConfig(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig(FirebaseApp.getInstance().getApplicationContext());
        }
        return instance;
    }

    public synchronized Task<Void> setDefaultsAsync(int resourceId) {
        defaults.clear();
        defaults.putAll(DefaultsXmlParser.getDefaultsFromXml(context, resourceId));
        return Tasks.forResult(null);
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /** Completes with true when the server's file activated values, false when there is none. */
    public synchronized Task<Boolean> fetchAndActivate() {
        lastFetchStatus = LAST_FETCH_STATUS_SUCCESS;
        fetchTimeMillis = System.currentTimeMillis();
        String server = System.getProperty("bravebex.server");
        if (server == null) {
            return Tasks.forResult(false);
        }
        return Tasks.call(FETCHER, () -> {
            HttpURLConnection connection = (HttpURLConnection) new URL(new URL(server), "remote-config.json").openConnection();
            try {
                if (connection.getResponseCode() != 200) {
                    return false;
                }
                JsonObject entries = JsonParser.parseReader(new InputStreamReader(connection.getInputStream(), "UTF-8"))
                        .getAsJsonObject().getAsJsonObject("entries");
                synchronized (this) {
                    entries.entrySet().forEach(entry -> activated.put(entry.getKey(), entry.getValue().getAsString()));
                }
                return true;
            } finally {
                connection.disconnect();
            }
        });
    }

    public synchronized String getString(String key) {
        return getValue(key).asString();
    }

    public synchronized long getLong(String key) {
        return getValue(key).asLong();
    }

    public synchronized boolean getBoolean(String key) {
        return getValue(key).asBoolean();
    }

    public synchronized FirebaseRemoteConfigValue getValue(String key) {
        return new FirebaseRemoteConfigValue(activated.containsKey(key) ? activated.get(key) : defaults.get(key));
    }

    public synchronized Map<String, FirebaseRemoteConfigValue> getAll() {
        Map<String, FirebaseRemoteConfigValue> all = new HashMap<>();
        for (Map.Entry<String, String> entry : defaults.entrySet()) {
            all.put(entry.getKey(), new FirebaseRemoteConfigValue(entry.getValue()));
        }
        for (Map.Entry<String, String> entry : activated.entrySet()) {
            all.put(entry.getKey(), new FirebaseRemoteConfigValue(entry.getValue()));
        }
        return all;
    }

    public synchronized FirebaseRemoteConfigInfo getInfo() {
        return new FirebaseRemoteConfigInfo(lastFetchStatus, fetchTimeMillis, settings);
    }
}
