/*
 * Device categories; the tests expect a device with no phone radio and no other match to be OTHER.
 */
package com.unity3d.mediation.deviceinfo

enum class DeviceType { PHONE, TABLET, TV, OTHER }
