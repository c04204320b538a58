package app.crashlytics

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.Firebase as FirebaseRoot

/**
 * The receiver is unused; this always returns the shared default Crashlytics instance.
 */
public fun FirebaseRoot.crashlytics(): FirebaseCrashlytics {
  return FirebaseCrashlytics.getInstance()
}
