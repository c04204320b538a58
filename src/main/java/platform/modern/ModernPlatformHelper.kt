package platform.modern

import platform.helper.PlatformHelper

/**
 * Helper for Android 14 (UPSIDE_DOWN_CAKE) and later, and for SDK levels that cannot be read.
 */
class ModernPlatformHelper : PlatformHelper()
