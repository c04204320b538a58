package app.visibility

import gh.Visibilities
import gh.Visibility

public object ProtectedAndPackageVisibility: Visibility("protected_and_package", true) {
  override val internalDisplayName: String
    get() = "protected/*protected and package*/"

  override fun normalize(): Visibility = Visibilities.g_2

  override fun compareTo(visibility: Visibility): Int? = when {
    this == visibility -> 0
    // Comparing with Visibilities.b_2 yields null, checked before Visibilities.b so it never gets
    // 1 or -1.
    visibility === Visibilities.b_2 -> null
    Visibilities.b(visibility) -> 1
    else -> -1
  }
}
