/*
 * Read-only device and app properties. The tests expect the dp screen sizes here and the pixel
 * sizes in deviceInfo to differ by the density factor.
 */
package com.unity3d.mediation.deviceinfo

interface DeviceInfoProvider {
    val sdkVersion: String
    val appVersion: String
    val density: Float
    val screenHeightDp: Int
    val screenWidthDp: Int
    val orientation: DeviceOrientation
    val deviceInfo: DeviceFullInfo
    val basicInfo: DeviceBasicInfo
    val isUnityPlayerPresent: Boolean
    val isCleartextTrafficPermitted: Boolean
}
