/*
 * Connection kinds for device info; the tests expect a disconnected network to give OTHER.
 */
package com.unity3d.mediation.deviceinfo

enum class ConnectionType { WIFI, CELLULAR, OTHER }
