/*
 * Application class that sets up the process before any activity runs. attachBaseContext loads
 * extra dex files when the VM cannot do it on its own, and a failure there stops startup. onCreate
 * then keeps a static reference to itself for ctx(). On Android P and later it gives WebView a
 * per-process data directory. It then sets up the shared HTTP client, analytics, Firebase, remote
 * config, the ad mediator and the ad config, in that fixed order. Several setup steps store their
 * results in static fields of other classes rather than returning them.
 */
package com.ralnevex.rar;

import ad.mediator.AdMediator;
import ad.mediator.options.AdMediatorOptions;
import ad.mediator.options.LimitOptions;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.google.firebase.FirebaseApp;

import java.io.File;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import unnamed.CacheHolder;
import unnamed.DexInstaller;
import unnamed.DownloadConfig;
import unnamed.NetworkSetup;
import unnamed.Analytics;
import unnamed.AdConfig;
import unnamed.UserConfig;
import unnamed.StringBuilderFactory;

import zip.zar.archiver.compressor.unarchiver.extractfile.appconfig.RemoteConfig;

public class App extends Application {

    /**
     * Runs before onCreate, so appContext is still null here and ctx() must not be relied on yet.
     */
    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        Log.i("MultiDex", "Installing application");
        if (DexInstaller.vmHasMultidexSupport) {
            Log.i("MultiDex", "VM has multidex support, MultiDex support library is disabled.");
        } else {
            try {
                ApplicationInfo applicationInfo;
                // getApplicationInfo can throw on a Context without a real package; that case is
                // logged and treated the same as a missing ApplicationInfo.
                try {
                    applicationInfo = getApplicationInfo();
                } catch (RuntimeException e) {
                    Log.w("MultiDex",
                            "Failure while trying to obtain ApplicationInfo from Context. Must be running in test mode. Skip patching.",
                            e);
                    applicationInfo = null;
                }
                // Returning inside the try skips the "install done" log, which is only reached
                // after a successful install.
                if (applicationInfo == null) {
                    Log.i("MultiDex",
                            "No ApplicationInfo available, i.e. running on a test Context: MultiDex support library is disabled.");
                    return;
                }
                // The APK path and the app's data directory are passed as the source and the
                // working directory for the install.
                DexInstaller.install(this, new File(applicationInfo.sourceDir), new File(applicationInfo.dataDir));
            } catch (Exception e) {
                Log.e("MultiDex", "MultiDex installation failure", e);
                // Any install failure is turned into an unchecked exception, so the app fails at
                // startup instead of running without its extra classes.
                throw new RuntimeException(StringBuilderFactory.create("MultiDex installation failed (")
                        .append(e.getMessage()).append(").").toString());
            }
            Log.i("MultiDex", "install done");
        }
    }

    private static App appContext;
    private static final char[] DIGITS_LOWER = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd',
            'e', 'f'};

    /**
     * Returns null until onCreate has run in this process.
     */
    public static App ctx() {
        return appContext;
    }

    public static String getTestDevice(Context ctx) {
        return "";
    }

    /**
     * Double-brace initialization: an anonymous ArrayList subclass whose initializer adds the
     * single value from getTestDevice.
     */
    public static List<String> getTestDevices(Context ctx) {
        return new ArrayList<String>() {{
            add(getTestDevice(ctx));
        }};
    }

    public ArrayList<ListItem> fileList;
    public ArrayList<ListItem> arcList;
    public ArrayList<ListItem> arcListResult;

    /**
     * Finds the name of the current process by matching its pid against the running app processes.
     * It returns null when there is no ActivityManager or no match, and "" when any exception is
     * thrown, including a null process list.
     */
    public String getProcess(Context context) {
        try {
            int pid = android.os.Process.myPid();
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (manager == null)
                return null;
            for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
                if (process.pid == pid)
                    return process.processName;
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that code run by the later init steps can already reach the instance
        // through ctx().
        appContext = this;

        // From Android P on, processes of one app may not share a WebView data directory, and the
        // suffix must be set before any WebView is used in this process.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcess(this);
            // TextUtils.equals accepts null, so a null process name counts as different from the
            // package name.
            if (!TextUtils.equals(this.getPackageName(), processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }

        // The HTTP client is built first, before the analytics, Firebase, remote-config and ad
        // setup that follow.
        initOkhttpClient();
        Analytics.init(this);
        initFirebase();
        RemoteConfig.init();
        AdMediator.initialize(
                this,
                AdMediatorOptions.create()
                        .withAdMob(getTestDevices(this)) // test devices
                        .limitClickOptions(
                                LimitOptions.create()
                                        .limit(1) // at most one click
                                        .enable(true) // turn on the click limit
                                        .period(1, TimeUnit.MINUTES) // period of the limit
                        )
                        .enableLogger(true) // enable logging
        );
        initBilling();
    }

    public boolean libLoadError;

    /**
     * Firebase is initialized before UserConfig is fetched; prefsName is then set on the returned
     * instance after it exists.
     */
    private void initFirebase() {
        FirebaseApp.initializeApp(this);

        UserConfig config = UserConfig.getInstance(this);
        config.prefsName = "rar-extractor-prefs";
    }

    /**
     * Create an OkHttp client whose TLS setup uses the platform's default trust store.
     */
    private OkHttpClient getUnsafeOkHttpClient() {
        // Any failure while building the TLS setup falls through to the catch, which returns a
        // default OkHttpClient, so this method never returns null.
        try {
            // Use the platform's default trust managers
            final TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system's default trusted certificates.
            trustManagerFactory.init((KeyStore) null);
            final TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();

            // The context is initialized with the trust managers from the factory above, and its
            // socket factory is paired with the first of them.
            final SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustManagers, new SecureRandom());
            final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // The first trust manager is assumed to be an X509TrustManager; a ClassCastException
            // here also ends in the default-client fallback.
            X509TrustManager trustManager = (X509TrustManager) trustManagers[0];
            Objects.requireNonNull(sslSocketFactory, "sslSocketFactory == null");
            Objects.requireNonNull(trustManager, "trustManager == null");
            builder.sslSocketFactory(sslSocketFactory, trustManager);
            return builder.build();
        } catch (Exception e) {
            e.printStackTrace();
            OkHttpClient defaultClient = new OkHttpClient();
            OkHttpClient.Builder builder = defaultClient.newBuilder();
            return builder.build();
        }
    }

    /**
     * Builds the client, publishes it through DownloadConfig.client and then lazily creates the
     * shared CacheHolder.
     */
    private void initOkhttpClient() {
        OkHttpClient client = getUnsafeOkHttpClient();
        // 10 × 1024 × 1024 = 10,485,760 bytes, a 10 MiB HTTP disk cache.
        int cacheSize = 10 * 1024 * 1024;
        // The disk cache in "cache_an" under the app's cache directory is attached only when the
        // client reports no SSL socket factory.
        if (client != null && client.sslSocketFactory() == null) {
            OkHttpClient.Builder builder = client.newBuilder();
            File cacheDir = getApplicationContext().getCacheDir();
            File file = new File(cacheDir, "cache_an");
            builder.cache(new Cache(file, cacheSize));
            client = builder.build();
        }

        DownloadConfig.client = client;
        NetworkSetup.init();
        // Double-checked locking: the outer check avoids taking the lock once the instance exists,
        // and the inner check stops two threads from both creating one.
        if (CacheHolder.instance == null) {
            synchronized (CacheHolder.class) {
                if (CacheHolder.instance == null) {
                    // A non-positive maxSize is rejected before the instance is created, so
                    // startup fails here.
                    if (CacheHolder.maxSize <= 0) {
                        throw new IllegalArgumentException("maxSize <= 0");
                    }
                    new LinkedHashMap<>(0, 0.75F, true);
                    CacheHolder.instance = new CacheHolder();
                }
            }
        }

    }

    /**
     * Creates the AdConfig only once; later calls leave the existing instance in place.
     */
    private void initBilling() {
        if (AdConfig.instance == null) {
            AdConfig.instance = new AdConfig(this);
        }
    }
}
