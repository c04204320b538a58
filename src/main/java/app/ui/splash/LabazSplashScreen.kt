/*
 * Shows a full-screen splash image inside a Scaffold and logs the view model, which Hilt supplies
 * by default, to Crashlytics.
 */
package app.ui.splash

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.hilt.navigation.compose.hiltViewModel
import resources.IconRes
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import fr.valvolio.labaz.features.feature.forcedsplashscreen.SplashViewModel

@Composable
fun LabazSplashScreen(
    modifier: Modifier = Modifier,
    model: SplashViewModel = hiltViewModel()
) {
    Scaffold(modifier) { paddingValues ->
        LaunchedEffect(model) {
            // The enclosing LaunchedEffect is keyed on model, so this logs once per view model
            // instance rather than on every recomposition.
            Firebase.crashlytics.log("Compose $model")
        }

        // Scaffold padding keeps the image off its bars, Fit scales it whole without cropping, and
        // a null description marks it decorative.
        Image(
            painter = painterResource(id = IconRes.splashImage),
            contentDescription = null,
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize(),
            contentScale = ContentScale.Fit,
        )
    }
}
