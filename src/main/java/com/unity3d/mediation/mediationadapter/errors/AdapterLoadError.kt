/*
 * Load failure reasons; NO_FILL, the only value, is sent when a zone gets no ad.
 */
package com.unity3d.mediation.mediationadapter.errors

enum class AdapterLoadError { NO_FILL }
