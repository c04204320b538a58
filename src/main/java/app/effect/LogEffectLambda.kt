/*
 * Invoking it writes "Compose " plus the held value to the Crashlytics log.
 */
package app.effect

import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics

class LogEffectLambda(val text: Any?) {
  operator fun invoke() {
    Firebase.crashlytics.log("Compose " + text)
  }
}
