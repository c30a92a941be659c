/*
 * Orientation values shared by DeviceInfoProvider and DeviceFullInfo.
 */
package com.unity3d.mediation.deviceinfo

enum class DeviceOrientation { PORTRAIT, LANDSCAPE, OTHER }
