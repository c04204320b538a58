package platform.compat

import android.os.Build
import platform.base.BasePlatformFactory
import platform.helper.PlatformHelper
import platform.modern.ModernPlatformHelper

open class PlatformFactory : BasePlatformFactory() {
    override fun createHelper(): PlatformHelper {
        // Android 14 and later, or an unknown SDK, get the modern helper.
        return if (isSdkAtLeast(Build.VERSION_CODES.UPSIDE_DOWN_CAKE)) {
            ModernPlatformHelper()
        } else {
            super.createHelper()
        }
    }

    // An unknown SDK version counts as recent enough.
    private fun isSdkAtLeast(version: Int): Boolean {
        val sdkVersion = SdkVersion.sdkInt
        return sdkVersion == null || sdkVersion >= version
    }

    /**
     * The value is read once, when the object is first used.
     */
    private object SdkVersion {
        // Read by reflection so that this also runs where android.os.Build is missing.
        @JvmField
        val sdkInt: Int? = runCatching {
            Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int
        }.getOrNull()?.takeIf { sdk -> sdk > 0 }
    }
}
