package app.partner

/**
 * A partner and its logo.
 *
 * @property name The partner's name
 * @property logo The partner's logo
 */
public data class Partner(val name: String, val logo: Logo) {
  /**
   * Partner logos.
   */
  public enum class Logo {
    /**
     * Mobility partner logo
     */
    Mobility,

    /**
     * Region partner logo
     */
    Region,

    /**
     * Unknown logo
     */
    Unknown,
  }
}
