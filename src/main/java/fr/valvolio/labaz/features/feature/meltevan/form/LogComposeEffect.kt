/*
 * Writes a Compose message with the given text to the Crashlytics log when this composable enters
 * composition.
 */
package fr.valvolio.labaz.features.feature.meltevan.form

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics

@Composable
private fun LogComposeEffect(text: Any?) {
  // Keying on Unit runs the effect once per composition entry; later changes to text do not log
  // again.
  LaunchedEffect(Unit) { Firebase.crashlytics.log("Compose $text") }
}
