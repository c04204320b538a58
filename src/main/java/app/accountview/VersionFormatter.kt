/*
 * Builds the version label from the build configuration by mapping the flavor to a prefix and
 * logging the result; an unknown flavor makes error throw IllegalStateException.
 */
package app.accountview

import javax.inject.Inject
import app.config.AppConfiguration
import app.logging.Logger

class VersionFormatter @Inject constructor(
    private val logger: Logger,
) {
    fun formatVersion(appConfig: AppConfiguration): String {
        val flavour = when (appConfig.flavor) {
            "prod" -> "LABAZ"
            "staging" -> "PP-LABAZ"
            "stubs" -> "DEV-LABAZ"
            else -> error("unknown flavor")
        }
        // For example, release, staging, 2.1 and 42 give "release: PP-LABAZ-2.1 (42)".
        val version =  "${appConfig.buildType}: $flavour-${appConfig.versionName} (${appConfig.versionCode})"
        logger.logVerbose("VERSIONING returning version to display $version from  $appConfig")
        return version
    }
}
