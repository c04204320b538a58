package countdown

import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Screen readers hear the countdown as one French sentence, with each unit in its plural form.
 */
@RunWith(RobolectricTestRunner::class)
class CountdownTest {
    private val compose = createComposeRule()

    /** The app's manifest has no activity for the compose rule to start, so one is declared here. */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        override fun before() {
            val app = RuntimeEnvironment.getApplication()
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        }
    }).around(compose)

    @Test
    fun theCardsAreReadAsOneSentence() {
        compose.setContent {
            Countdown(days = "01", hours = "02", minutes = "05") { }
        }
        compose.onNodeWithContentDescription("Temps restant : 1 jour, 2 heures, 5 minutes.").assertExists()
    }
}
