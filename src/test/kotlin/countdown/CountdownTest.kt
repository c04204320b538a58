package countdown

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import testing.withHostActivity
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Screen readers hear the countdown as one French sentence, with each unit in its plural form.
 */
@RunWith(RobolectricTestRunner::class)
class CountdownTest {
    private val compose = createComposeRule()

    @get:Rule
    val rules: RuleChain = withHostActivity(compose)

    @Test
    fun theCardsAreReadAsOneSentence() {
        compose.setContent {
            Countdown(days = "01", hours = "02", minutes = "05") { }
        }
        compose.onNodeWithContentDescription("Temps restant : 1 jour, 2 heures, 5 minutes.").assertExists()
    }
}
