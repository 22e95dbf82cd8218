/*
 * Process-wide application object that stores itself as a static instance and, on the main thread,
 * sets up logging, Flutter, notifications, the Retrofit clients for the web service and the
 * tracking service, and analytics. The static getters for instance, services and analytics return
 * null until onCreate has run on the main thread. The endpoint URL is read from AppPreferences and
 * cached; setEndpointUrl writes it back and pushes it to the web-service client. The Room
 * database, the category list and push-token registration are also reached through this class.
 */
package com.ellenia.direto.base;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.util.Log;

import androidx.multidex.MultiDex;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;

import com.ellenia.direto.helpers.FlutterHelper;
import com.ellenia.direto.model.entity.Category;
import com.ellenia.direto.model.wrapper.SimplestResponse;
import com.ellenia.direto.services.NotificationService;
import com.ellenia.direto.utils.Analytics;
import com.ellenia.direto.utils.TrackServiceRetrofit;
import com.ellenia.direto.utils.WebserviceRetrofit;
import com.ellenia.sushiRaoRecreio.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;

import javax.net.ssl.SSLException;

import rx.Scheduler;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class DeliveryApplication extends Application {
    private static DeliveryApplication instance;
    private static Analytics analytics;
    /**
     * When this flag is set, isPlayServicesAvailable returns true without asking Google Play
     * services.
     */
    private boolean playServicesChecked = false;
    protected String endpointUrl;

    private static WebserviceRetrofit webserviceRetrofit;
    private static TrackServiceRetrofit trackServiceRetrofit;

    private List<Category> categories;

    private AppDatabase database;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed here, before onCreate, so that classes in the secondary dex files can be
        // loaded.
        MultiDex.install(this);
    }

    public final boolean isPlayServicesAvailable() {
        if (this.playServicesChecked) {
            return true;
        }
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();

        return availability.isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS;
    }

    @Override
    public void onCreate() {
        // The heavy setup runs only when onCreate executes on the main looper; on any other
        // thread, only the base onCreate runs.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            instance = this;

            super.onCreate();

            Timber.plant(new Timber.DebugTree() {
                @Override
                public final String createStackElementTag(StackTraceElement element) {
                    return super.createStackElementTag(element) + ":" + element.getLineNumber();
                }
            });

            final FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();

            Timber.plant(new Timber.Tree() {
                @Override
                public final void log(int priority, String tag, String message, Throwable t) {
                    // Only WARN and ERROR reach Crashlytics: WARN always does, and so does ERROR
                    // without a throwable, while ERROR with a throwable is forwarded unless the
                    // throwable is one of the four network exceptions.
                    if (priority == Log.WARN || priority == Log.ERROR) {
                        if (priority == Log.ERROR && t != null) {
                            if (!(t instanceof UnknownHostException || t instanceof SocketException || t instanceof SSLException || t instanceof SocketTimeoutException)) {
                                crashlytics.log(message);
                            }
                        } else {
                            crashlytics.log(message);
                        }
                    }
                }
            });

            FlutterHelper.Companion.getInstance().initialize();
            NotificationService.Companion.initialize(this);

            // The clients and analytics are static and built only when still null; the web client
            // needs the endpoint, which is resolved from preferences at this point.
            if (webserviceRetrofit == null) {
                webserviceRetrofit = new WebserviceRetrofit(this, this.getEndpointUrl());
            }
            if (trackServiceRetrofit == null) {
                trackServiceRetrofit = new TrackServiceRetrofit(this);
            }
            if (analytics == null) {
                analytics = new Analytics();
            }
        }
        else {
            super.onCreate();
        }
    }

    public static DeliveryApplication getInstance() {
        return instance;
    }

    /**
     * This relies on webserviceRetrofit already being built by onCreate.
     */
    public static Webservices getWebservices() {
        return webserviceRetrofit.getService();
    }

    public static TrackServices getTrackServices() {
        return trackServiceRetrofit.getService();
    }

    /**
     * Lazily reads the preference and guarantees a trailing slash, e.g. "api/v2" becomes
     * "api/v2/"; an already slashed value is kept unchanged.
     */
    public final String getEndpointUrl() {
        if (this.endpointUrl == null) {
            AppPreferences prefs = AppPreferences.Companion.getInstance();
            this.endpointUrl = prefs.getAppUrlEndpoint();
            if (!this.endpointUrl.endsWith("/")) {
                this.endpointUrl = this.endpointUrl + "/";
            }
        }
        return this.endpointUrl;
    }

    public final void setEndpointUrl(String endpointUrl) {
        AppPreferences prefs = AppPreferences.Companion.getInstance();
        prefs.putString("AppUrlEndpoint", endpointUrl);
        // Clearing the cache makes the next getEndpointUrl call reread and normalise the stored
        // value, so the client's base URL gets the trailing slash.
        this.endpointUrl = null;
        webserviceRetrofit.setBaseUrl(this.getEndpointUrl());
    }

    public static Analytics getAnalytics() {
        return analytics;
    }

    /**
     * Registers the token under the BRAND string resource and the stored store_id turned into
     * text; the caller owns the returned Subscription.
     */
    public final Subscription registerPushToken(String token, Subscriber<SimplestResponse> subscriber) {
        Webservices webservices = webserviceRetrofit.getService();
        String brand = getString(R.string.BRAND);
        AppPreferences preferences = AppPreferences.Companion.getInstance();
        String storeId = String.valueOf(preferences.getValue("store_id"));

        return webservices.registerPushToken(brand, storeId, token)
                .compose(DefaultSchedulers.applySchedulers())
                .subscribe(subscriber);
    }

    public final void setCategories(List<Category> categories) {
        this.categories = categories;
    }

    public final List<Category> getCategories() {
        return this.categories;
    }

    public final AppDatabase createDatabase() {
        RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(this, AppDatabase.class, "main");

        Migration[] migrations = {Migrations.MIGRATION_1, Migrations.MIGRATION_2, Migrations.MIGRATION_3, Migrations.MIGRATION_4,
                Migrations.MIGRATION_5, Migrations.MIGRATION_6, Migrations.MIGRATION_7};
        // hand the migrations to the builder, which records the versions each migration covers
        builder.addMigrations(migrations);
        // If no registered migration path reaches the current schema version, Room drops and
        // recreates the tables, losing their data.
        builder.fallbackToDestructiveMigration();
        return builder.build();
    }

    /**
     * Builds the database on first use and returns that same instance afterwards.
     */
    public final AppDatabase getDatabase() {
        if (this.database == null) {
            this.database = this.createDatabase();
        }
        return this.database;
    }

    /**
     * Rx scheduler for blocking I/O work.
     */
    public static Scheduler getIoScheduler() {
        return Schedulers.io();
    }

    /**
     * Rx scheduler that delivers results on the Android main thread.
     */
    public static Scheduler getMainScheduler() {
        return AndroidSchedulers.mainThread();
    }
}
