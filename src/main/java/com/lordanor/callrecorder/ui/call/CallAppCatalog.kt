/*
 * Builds two fixed, ordered lists of call entries and sorts either one into available and
 * unavailable groups. Each entry is an AppData holding a localized label, a drawable and two
 * strings, one of them the package name. Labels are resolved through the given Context when the
 * catalog is constructed, so an instance keeps the strings of that moment's configuration. A split
 * walks its list once and asks the package manager about each entry that has a package name;
 * entries without one skip that check. Both groups keep list order, and the dialog relies on that
 * order for row positions.
 */
package com.lordanor.callrecorder.ui.call

import android.content.Context
import android.content.pm.PackageManager
import com.lordanor.callrecorder.R
import com.lordanor.callrecorder.data.AppData

/**
 * Needs a Context that can both resolve strings and reach the package manager; every new instance
 * rebuilds both lists and resolves every label again.
 */
class CallAppCatalog(private val context: Context) {

    /**
     * Seventeen entries. The first has empty strings, so it always lands first in the available
     * group, which is why the dialog can treat row 0 as the phone call. Some entries share a
     * drawable and a key string while differing in package.
     */
    val messagingApps: List<AppData?> =
        arrayOf(
            AppData(
                context.getString(R.string.phone_call),
                R.drawable.ic_phone_call,
                "",
                ""
            ),
            AppData(
                context.getString(R.string.whatsapp),
                R.drawable.ic_whatsapp,
                "whatsapp",
                "com.whatsapp"
            ),
            AppData(
                context.getString(R.string.whatsapp_business),
                R.drawable.ic_whatsapp,
                "whatsapp",
                "com.whatsapp.w4b"
            ),
            AppData(
                context.getString(R.string.skybe),
                R.drawable.ic_skype,
                "skybe",
                "com.skype.raider"
            ),
            AppData(
                context.getString(R.string.skybe_lite),
                R.drawable.ic_skype,
                "skybe",
                "com.skype.m2"
            ),
            AppData(
                context.getString(R.string.messenger),
                R.drawable.ic_messenger,
                "messenger",
                "com.facebook.orca"
            ),
            AppData(
                context.getString(R.string.messenger_lite),
                R.drawable.ic_messenger,
                "messenger",
                "com.facebook.mlite"
            ),
            AppData(
                context.getString(R.string.viber),
                R.drawable.ic_viber,
                "viber",
                "com.viber.voip"
            ),
            AppData(
                context.getString(R.string.hangouts),
                R.drawable.ic_google_hangouts,
                "hangouts",
                "com.google.android.talk"
            ),
            AppData(
                context.getString(R.string.imo),
                R.drawable.ic_imo,
                "imo",
                "com.imo.android.imoim"
            ),
            AppData(
                context.getString(R.string.wechat),
                R.drawable.ic_wechat,
                "wechat",
                "com.tencent.mm"
            ),
            AppData(
                context.getString(R.string.kakao),
                R.drawable.ic_kakao_talk,
                "kakao",
                "com.kakao.talk"
            ),
            AppData(
                context.getString(R.string.line),
                R.drawable.ic_zip_line,
                "line",
                "jp.naver.line.android"
            ),
            AppData(
                context.getString(R.string.slack),
                R.drawable.ic_slack,
                "slack",
                "com.Slack"
            ),
            AppData(
                context.getString(R.string.telegram),
                R.drawable.ic_telegram,
                "telegram",
                "org.thunderdog.challegram"
            ),
            AppData(
                context.getString(R.string.duo),
                R.drawable.ic_google_duo,
                "duo",
                "com.google.android.apps.tachyon"
            ),
            AppData(
                context.getString(R.string.signal),
                R.drawable.ic_signal_messenger,
                "signal",
                "org.thoughtcrime.securesms"
            )
        ).filterNotNull()

    /**
     * Fifteen entries, read only by splitCallingApps; the first two have empty strings, so both
     * always count as available.
     */
    private val callingApps: List<AppData?> =
        arrayOf(
            AppData(
                context.getString(R.string.text_incoming_phone_call),
                R.drawable.ic_incoming_call,
                "incoming",
                ""
            ),
            AppData(
                context.getString(R.string.phone_outgoing_phone_call),
                R.drawable.ic_outgoing_call,
                "outgoing",
                ""
            ),
            AppData(
                context.getString(R.string.whatsapp),
                R.drawable.ic_whatsapp,
                "whatsapp",
                "com.whatsapp"
            ),
            AppData(
                context.getString(R.string.skybe),
                R.drawable.ic_skype,
                "skybe",
                "com.skype.raider"
            ),
            AppData(
                context.getString(R.string.messenger),
                R.drawable.ic_messenger,
                "messenger",
                "com.facebook.orca"
            ),
            AppData(
                context.getString(R.string.viber),
                R.drawable.ic_viber,
                "viber",
                "com.viber.voip"
            ),
            AppData(
                context.getString(R.string.hangouts),
                R.drawable.ic_google_hangouts,
                "hangouts",
                "com.google.android.talk"
            ),
            AppData(
                context.getString(R.string.imo),
                R.drawable.ic_imo,
                "imo",
                "com.imo.android.imoim"
            ),
            AppData(
                context.getString(R.string.wechat),
                R.drawable.ic_wechat,
                "wechat",
                "com.tencent.mm"
            ),
            AppData(
                context.getString(R.string.kakao),
                R.drawable.ic_kakao_talk,
                "kakao",
                "com.kakao.talk"
            ),
            AppData(
                context.getString(R.string.line),
                R.drawable.ic_zip_line,
                "line",
                "jp.naver.line.android"
            ),
            AppData(
                context.getString(R.string.slack),
                R.drawable.ic_slack,
                "slack",
                "com.Slack"
            ),
            AppData(
                context.getString(R.string.telegram),
                R.drawable.ic_telegram,
                "telegram",
                "org.thunderdog.challegram"
            ),
            AppData(
                context.getString(R.string.duo),
                R.drawable.ic_google_duo,
                "duo",
                "com.google.android.apps.tachyon"
            ),
            AppData(
                context.getString(R.string.signal),
                R.drawable.ic_signal_messenger,
                "signal",
                "org.thoughtcrime.securesms"
            )
        ).filterNotNull()


    /**
     * The apps of one list, split by whether they can be used here.
     */
    data class AppsByAvailability(
        val availableApps: ArrayList<AppData?>,
        val notAvailableApps: ArrayList<AppData?>,
    )

    // Entries without a package name are always treated as available
    fun splitMessagingApps(): AppsByAvailability {
        // New lists on every call, so a caller can change them without affecting later splits.
        val availableApps = ArrayList<AppData?>()
        val notAvailableApps = ArrayList<AppData?>()

        // The condition is false for a null entry, a null package name and an empty one, so all of
        // these go to availableApps; only a non-empty name that isPackageInstalled rejects goes to
        // notAvailableApps. Example: if only the second entry's package is installed,
        // availableApps holds entries one and two and notAvailableApps the other fifteen, each in
        // list order.
        messagingApps.forEach {
            if (it?.packageName?.isNotEmpty() == true && !isPackageInstalled(it.packageName))
                notAvailableApps.add(it)
            else
                availableApps.add(it)
        }

        return AppsByAvailability(availableApps = availableApps, notAvailableApps = notAvailableApps)
    }

    fun splitCallingApps(): AppsByAvailability {
        val availableApps = ArrayList<AppData?>()
        val notAvailableApps = ArrayList<AppData?>()

        // Same rule as splitMessagingApps over the calling list; with none of its packages
        // installed, the two empty-named entries are available and the other thirteen are not.
        callingApps.forEach {
            if (it?.packageName?.isNotEmpty() == true && !isPackageInstalled(it.packageName))
                notAvailableApps.add(it)
            else
                availableApps.add(it)
        }

        return AppsByAvailability(availableApps = availableApps, notAvailableApps = notAvailableApps)
    }

    /**
     * Requests the package's info with no extra flags and discards it: a returned value means
     * true, and only NameNotFoundException maps to false, so any other exception reaches the
     * caller. Each call is a separate package-manager query, so one split costs one query per
     * entry with a package name.
     */
    fun isPackageInstalled(packageName: String): Boolean {
        return try {
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
}
