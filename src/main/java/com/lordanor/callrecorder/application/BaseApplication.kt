/*
 * Sets up process-wide services when the app process starts, in the order onCreate calls them: a
 * security provider, a notification channel, Firebase crash reporting, Koin dependency injection,
 * Timber logging and OneSignal push handling. The companion keeps a static reference to the
 * running application, so code without its own Context can reach it and, through it, Koin. A
 * push-click listener reads an integer "type" from the notification's additional data. It uses
 * that value to open the splash screen, the purchase screen, a link from the data or the store
 * listing. getCustomEvent hands every caller the same lazily built CustomEvent.
 */
package com.lordanor.callrecorder.application

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.multidex.MultiDex
import com.akexorcist.localizationactivity.ui.LocalizationApplication
import com.arthenica.mobileffmpeg.Config
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lordanor.callrecorder.application.extinsions.addNewTaskFlags
import com.lordanor.callrecorder.ui.purchase.PurchasesActivity
import com.lordanor.callrecorder.ui.splash.SplashActivity
import com.onesignal.OneSignal
import com.onesignal.debug.LogLevel
import com.onesignal.notifications.INotificationClickEvent
import com.onesignal.notifications.INotificationClickListener
import java.security.Security
import java.util.Locale
import events.CustomEvent
import logging.AppLogger
import org.conscrypt.Conscrypt
import org.json.JSONException
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import timber.log.Timber

class BaseApplication : LocalizationApplication() {

    /**
     * Resolved on the first getCustomEvent call. The lock makes concurrent first callers
     * share one instance.
     */
    private val customEventLazy: Lazy<CustomEvent> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, CustomEventProviderInitializer(this, null, null))

    companion object {
        // Set from onCreate; while it is still null, getInstance fills it itself.
        private var app: BaseApplication? = null

        val instance: BaseApplication
            @JvmName("instance") get() = getInstance()

        // The lock makes the null check and the assignment one step, so concurrent callers get the
        // same object.
        @Synchronized
        fun getInstance(): BaseApplication {
            if (app == null) {
                app = BaseApplication()
            }
            return app!!
        }
    }

    /**
     * The device's current default locale serves as the fallback language for the localization
     * base class.
     */
    override fun getDefaultLanguage(context: Context): Locale {
        return Locale.getDefault()
    }

    override fun onCreate() {
        super.onCreate()

        // Stored first, so getInstance (used by TurnOffReceiver to reach Koin) returns this
        // running instance rather than building a new one.
        app = this

        try {
            // Position 1 makes Conscrypt the most preferred security provider for later lookups;
            // any exception from this call or the FFmpeg call is swallowed so the remaining setup
            // still runs.
            Security.insertProviderAt(Conscrypt.newProvider(), 1)
            Config.getFFmpegVersion()
        } catch (ignored: java.lang.Exception) {
        }

        createNotificationChannel()
        initFirebase()
        initMultiDex()
        initKoin()
        plantLogger()
        initOneSignal()
    }

    private fun createNotificationChannel() {
        // Notification channels exist only from API 26; older versions skip this block.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not reset settings the user has
            // changed, so this can run on every start.
            val channel = NotificationChannel(
                "wecr_notification_channel_id",
                "IntCall Channel",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            channel.enableVibration(false)
            channel.enableLights(false)
            channel.setShowBadge(false)

            val notificationManager = getSystemService(NotificationManager::class.java)
            // If the manager is null, no channel is created and no error is raised.
            notificationManager?.createNotificationChannel(channel)
        }
    }

    fun getCustomEvent(): CustomEvent {
        return customEventLazy.value
    }

    private fun initFirebase() {
        FirebaseApp.initializeApp(this)
        // Enables Crashlytics collection at runtime.
        FirebaseCrashlytics.getInstance().isCrashlyticsCollectionEnabled = true
    }

    private fun plantLogger() {
        // No build-type check guards this, so debug logging is planted in every build.
        Timber.plant(Timber.DebugTree())
    }

    private fun initOneSignal() {
        OneSignal.Debug.logLevel = LogLevel.VERBOSE

        // OneSignal Initialization
        OneSignal.initWithContext(this)
        OneSignal.initWithContext(this, "YOUR_ONESIGNAL_APP_ID")

        OneSignal.Notifications.addClickListener(object : INotificationClickListener {
            override fun onClick(event: INotificationClickEvent) {
                // Clicks on notifications with a launch URL open nothing from here.
                if (event.notification.launchURL != null) {
                    return
                }

                // Without additional data the click does nothing; a missing or non-integer "type"
                // throws JSONException and falls to the splash fallback below.
                event.notification.additionalData?.let { jsonObject ->
                    try {
                        AppLogger.log("OneSignalTag", "type: " + jsonObject.getInt("type"))

                        // Examples: 1 or any unlisted number opens the splash screen, 2 the
                        // purchase screen, 3 the "url" value, 4 the store listing.
                        when (jsonObject.getInt("type")) {
                            1 -> {
                                this@BaseApplication.startActivity(
                                    Intent(this@BaseApplication, SplashActivity::class.java).addNewTaskFlags()
                                )
                            }
                            2 -> {
                                getCustomEvent().logPurchaseOpened("notification")
                                val intent = Intent(
                                    this@BaseApplication,
                                    PurchasesActivity::class.java
                                )
                                // Example: without_discount 0 puts true in the extra, any other
                                // number puts false, and an absent key adds no extra.
                                if (jsonObject.has("without_discount")) {
                                    intent.putExtra(
                                        "bundle_without_discount",
                                        jsonObject.getInt("without_discount") == 0
                                    )
                                }
                                intent.addNewTaskFlags()

                                this@BaseApplication.startActivity(intent)
                            }
                            3 -> {
                                // If no app can open the link, the exception is swallowed and the
                                // click opens nothing; a missing "url" key is caught by the outer
                                // JSONException handler instead.
                                try {
                                    this@BaseApplication.startActivity(
                                        Intent(
                                            Intent.ACTION_VIEW,
                                            Uri.parse(jsonObject.getString("url"))
                                        ).addNewTaskFlags()
                                    )
                                } catch (ignored: ActivityNotFoundException) {
                                }
                            }
                            4 -> {
                                openPlayStore()
                            }
                            else -> {
                                this@BaseApplication.startActivity(
                                    Intent(this@BaseApplication, SplashActivity::class.java).addNewTaskFlags()
                                )
                            }
                        }

                    } catch (e: JSONException) {
                        // Every JSON failure in the branches above ends on the splash screen, so a
                        // malformed payload still opens the app.
                        e.printStackTrace()
                        this@BaseApplication.startActivity(
                            Intent(this@BaseApplication, SplashActivity::class.java).addNewTaskFlags()
                        )
                    }
                }
            }
        })
    }

    private fun initMultiDex() {
        MultiDex.install(this)
    }

    private fun initKoin() {
        // Koin can be started only once per process; a second startKoin call throws.
        startKoin {
            androidContext(this@BaseApplication)
            modules(AppModules.get())
        }
    }

    /**
     * Tries the store app's market scheme first; if no app handles it, opens the same listing over
     * https. An ActivityNotFoundException from the fallback is not caught.
     */
    private fun openPlayStore() {
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$packageName")
                ).addNewTaskFlags()
            )
        } catch (anfe: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                ).addNewTaskFlags()
            )
        }
    }
}
