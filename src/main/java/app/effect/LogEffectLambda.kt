package app.effect

class LogEffectLambda(val text: Any?) {
  /**
   * The text is concatenated as is, so a null text logs "Compose null".
   */
  operator fun invoke() {
    s8.a_2.a(j9.a_2.a).c("Compose " + text)
  }
}
