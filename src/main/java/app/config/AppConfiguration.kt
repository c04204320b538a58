/*
 * Immutable build metadata: identifier, version, build type, flavor, debug flag.
 */
package app.config

data class AppConfiguration(
    val id: String,
    val versionName: String,
    val versionCode: Int,
    val buildType: String,
    val flavor: String,
    val isDebug: Boolean,
)
