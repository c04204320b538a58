package platform.base

import platform.helper.PlatformHelper

/**
 * Creates the platform helper. The base factory always gives the base helper; subclasses pick a
 * newer one where the running platform allows it.
 */
open class BasePlatformFactory {
    open fun createHelper(): PlatformHelper = PlatformHelper()
}
