/*
 * Subset of DeviceFullInfo: make, model, API level, OS version and connection.
 */
package com.unity3d.mediation.deviceinfo

data class DeviceBasicInfo(
    val manufacturer: String,
    val model: String,
    val apiLevel: Int,
    val osVersion: String,
    val connectionType: ConnectionType
)
