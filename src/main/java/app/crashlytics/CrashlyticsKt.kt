/*
 * Extension on Firebase that returns the shared FirebaseCrashlytics singleton instance.
 */
package app.crashlytics

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.Firebase

public fun Firebase.crashlytics(): FirebaseCrashlytics {
  return FirebaseCrashlytics.getInstance()
}
