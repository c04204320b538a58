package platform.helper

/**
 * Platform-specific behaviour of the app, picked once per run by a platform factory. This base
 * helper serves the Android versions before 14; newer ones get a subclass.
 */
open class PlatformHelper
