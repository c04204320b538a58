/*
 * A composable that, on entering composition, asks the login view model once to decide whether a
 * login is needed.
 */
package fr.valvolio.labaz.features.feature.login

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.hilt.navigation.compose.hiltViewModel

@Composable
fun LoginActionEffect(
    model: LoginViewModel = hiltViewModel()
) {
    // Keying on Unit keeps recompositions from sending the request again.
    LaunchedEffect(Unit) {
        model.onAction(LoginAction.LoginRequested)
    }
}
