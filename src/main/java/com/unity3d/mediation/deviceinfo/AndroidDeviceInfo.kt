/*
 * Gathers device, screen, network, locale and app facts from Android system services and reports
 * them through DeviceInfoProvider, either as a short DeviceBasicInfo or as a full DeviceFullInfo.
 * Build fields, pixel sizes, device type, Unity player presence and app version are captured at
 * construction. Orientation, connection type, locale and cleartext policy are read again on each
 * access. The user agent is the one mutable field, filled lazily by deviceInfo.
 */
package com.unity3d.mediation.deviceinfo

import android.app.UiModeManager
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.icu.util.ULocale
import android.net.ConnectivityManager
import android.os.Build
import android.security.NetworkSecurityPolicy
import android.telephony.TelephonyManager
import android.webkit.WebSettings
import com.unity3d.mediation.logger.Logger
import java.util.Locale

open class AndroidDeviceInfo(val context: Context) : DeviceInfoProvider {
    var userAgent = ""
    override val sdkVersion = "0.5.0"
    final override val appVersion: String

    private val unityPlayerPresent: Boolean
    private val model = Build.MODEL ?: ""
    private val manufacturer = Build.MANUFACTURER ?: ""
    private val apiLevel = Build.VERSION.SDK_INT
    private val osVersion = Build.VERSION.RELEASE ?: ""
    override val density = Resources.getSystem()?.displayMetrics?.density ?: 1f

    private val screenHeightPx =
        Resources.getSystem()?.displayMetrics?.heightPixels ?: 1
    /**
     * Screen sizes come from Resources.getSystem(), with 1 used when no metrics exist. The dp
     * value divides by density and truncates: 2400 px at density 2.75 gives 872.7, reported as
     * 872. A zero density returns raw pixels and avoids dividing by zero.
     */
    override val screenHeightDp: Int
        get() = if (density == 0f) screenHeightPx else (screenHeightPx / density).toInt()

    private val screenWidthPx = Resources.getSystem()?.displayMetrics?.widthPixels ?: 1
    override val screenWidthDp: Int
        get() = if (density == 0f) screenWidthPx else (screenWidthPx / density).toInt()

    override val orientation: DeviceOrientation
        get() = when (context.resources.configuration.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> DeviceOrientation.PORTRAIT
            Configuration.ORIENTATION_LANDSCAPE -> DeviceOrientation.LANDSCAPE
            else -> DeviceOrientation.OTHER
        }

    private val deviceType: DeviceType

    override val deviceInfo: DeviceFullInfo
        get() {
            // The user agent is cached once it is non-empty. If both the WebView lookup and the
            // http.agent property give an empty string, the lookup is repeated on the next call.
            if (userAgent.isEmpty()) {
                userAgent = try {
                    WebSettings.getDefaultUserAgent(context) ?: ""
                } catch (e: RuntimeException) {
                    System.getProperty("http.agent")?: ""
                }
            }

            var locale: String? = null
            // ULocale is used only from API 24 (N). Older devices, or a null or empty ICU tag,
            // fall back to java.util.Locale.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            {
                locale = ULocale.getDefault()?.toLanguageTag()
            }
            if (locale.isNullOrEmpty()) {
                locale = Locale.getDefault().toLanguageTag()
            }

            return DeviceFullInfo(
                manufacturer,
                model,
                apiLevel,
                osVersion,
                connectionType,
                screenHeightPx,
                screenWidthPx,
                userAgent,
                locale ?: "",
                deviceType,
                orientation
            )
        }

    override val basicInfo: DeviceBasicInfo
        get() = DeviceBasicInfo(manufacturer, model, apiLevel, osVersion, connectionType)

    /**
     * Reports WIFI for a connected Wi-Fi network and CELLULAR for any other connected active
     * network. It reports OTHER when the service or a connected active network is missing.
     */
    open val connectionType: ConnectionType
        get() {
            var connectionType = ConnectionType.OTHER
            if (isWifiConnected) {
                connectionType = ConnectionType.WIFI
            } else {
                val connectivityManager =
                    context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                val isNetworkConnected = connectivityManager?.activeNetworkInfo?.isConnected ?: false
                if (isNetworkConnected) {
                    connectionType = ConnectionType.CELLULAR
                }
            }

            return connectionType
        }

    val isWifiConnected: Boolean
        @Suppress("DEPRECATION")
        get() {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            val networkInfo = connectivityManager?.activeNetworkInfo
            return (networkInfo != null
                    && networkInfo.isConnected
                    && networkInfo.type == ConnectivityManager.TYPE_WIFI)
        }

    override val isUnityPlayerPresent: Boolean
        get() = unityPlayerPresent

    override val isCleartextTrafficPermitted: Boolean
        get() {
            // Below API 23 (M) this reports true, and a null policy reports false.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            {
                NetworkSecurityPolicy.getInstance()?.isCleartextTrafficPermitted ?: false
            }
            else
            {
                true
            }
        }

    init {
        val uiModeManager =
            context.getSystemService(Context.UI_MODE_SERVICE) as? UiModeManager
        // The checks run in order and the first match wins, so a TV is never classed as a tablet.
        // A missing screenLayout becomes -1 and fails the size test. A null TelephonyManager gives
        // a null phoneType, which differs from PHONE_TYPE_NONE and yields PHONE.
        deviceType = when {
            uiModeManager?.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION -> DeviceType.TV
            (context.resources?.configuration?.screenLayout?.and(Configuration.SCREENLAYOUT_SIZE_MASK)?: -1) >=
                    Configuration.SCREENLAYOUT_SIZE_LARGE -> DeviceType.TABLET
            (context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)
                ?.phoneType != TelephonyManager.PHONE_TYPE_NONE -> DeviceType.PHONE
            else -> DeviceType.OTHER
        }

        // Only ClassNotFoundException counts as the player being absent.
        unityPlayerPresent = try {
            Class.forName("com.unity3d.player.UnityPlayer")
            true
        } catch (classNotFoundException: ClassNotFoundException) {
            false
        }

        // sdkVersion is declared above this init block, so it is already set when it is logged
        // here.
        Logger.info("Mediation SDK version: " + sdkVersion)
        // A missing package, a null package manager or a null versionName each leave appVersion as
        // an empty string.
        appVersion = try {
            context.packageManager?.getPackageInfo(context.packageName, 0)?.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            Logger.fine("Failed to find package name for current application: $e")
            null
        } ?: ""
    }
}
