/*
 * Defines a visibility displayed as protected and normalized to Protected. compareTo gives 0 for
 * an equal visibility, null for Internal, 1 for any visibility that Visibilities.isPrivate
 * accepts, and -1 for every other visibility.
 */
package app.visibility

import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility

public object ProtectedAndPackageVisibility: Visibility("protected_and_package", true) {
  override fun getInternalDisplayName(): String = "protected/*protected and package*/"

  override fun normalize(): Visibility = Visibilities.Protected.INSTANCE

  override fun compareTo(visibility: Visibility): Int? = when {
    this == visibility -> 0
    // Comparing with Visibilities.Internal yields null, checked before Visibilities.isPrivate so it never gets
    // 1 or -1.
    visibility === Visibilities.Internal.INSTANCE -> null
    Visibilities.INSTANCE.isPrivate(visibility) -> 1
    else -> -1
  }
}
