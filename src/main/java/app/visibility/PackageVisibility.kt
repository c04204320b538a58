package app.visibility

import gh.Visibilities
import gh.Visibility

public object PackageVisibility: Visibility("package", false) {
  override val internalDisplayName: String
    get() = "public/*package*/"

  override fun normalize(): Visibility = Visibilities.g_2

  /**
   * Returns 0 only for this same object, 1 when Visibilities.b accepts the argument, otherwise -1.
   */
  override fun compareTo(visibility: Visibility): Int? = when {
    this === visibility -> 0
    Visibilities.b(visibility) -> 1
    else -> -1
  }
}
