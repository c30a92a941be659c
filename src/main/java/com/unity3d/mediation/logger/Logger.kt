/*
 * Forwards messages to one java.util.logging logger. At the default INFO level, fine messages are
 * not logged.
 */
package com.unity3d.mediation.logger

object Logger {
    private val logger = java.util.logging.Logger.getLogger("com.unity3d.mediation")

    fun info(message: String) = logger.info(message)

    fun fine(message: String) = logger.fine(message)
}
