/*
 * Builds string keys as a fixed label, a colon, then the receiver's identityTag().
 */
package app.util

import app.logging.tags.identityTag

fun Any.inAppUpdateKey() = "in-app-update" + ":" + identityTag()

fun Any.lifecycleKey() = "lifecycle" + ":" + identityTag()
