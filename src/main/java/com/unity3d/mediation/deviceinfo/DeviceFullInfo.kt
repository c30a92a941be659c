/*
 * Full device description. Going by the tests, the screen sizes are pixels and the locale is a
 * language tag. Height comes before width in the constructor.
 */
package com.unity3d.mediation.deviceinfo

data class DeviceFullInfo(
    val manufacturer: String,
    val model: String,
    val apiLevel: Int,
    val osVersion: String,
    val connectionType: ConnectionType,
    val screenHeight: Int,
    val screenWidth: Int,
    val userAgent: String,
    val locale: String,
    val deviceType: DeviceType,
    val orientation: DeviceOrientation
)
