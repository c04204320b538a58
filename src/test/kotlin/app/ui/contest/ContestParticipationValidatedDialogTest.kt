package app.ui.contest

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import testing.withHostActivity
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * J28: after taking part, the success dialog shows the draw date, and its button (not a dismiss)
 * is what the contest screen hears as the confirmation.
 */
@RunWith(RobolectricTestRunner::class)
class ContestParticipationValidatedDialogTest {
    private val compose = createComposeRule()

    @get:Rule
    val rules: RuleChain = withHostActivity(compose)

    @Test
    fun showsTheDrawDateAndConfirmsThroughItsButton() {
        val calls = mutableListOf<String>()
        compose.setContent {
            ContestParticipationValidatedDialog(
                drawDate = "12 avril",
                onConfirm = { calls += "confirm" },
                onDismiss = { calls += "dismiss" },
            )
        }
        compose.onNodeWithText("Résultats le 12 avril").assertExists()
        compose.onNodeWithText("Super !").performClick()
        assertEquals(listOf("confirm"), calls)
    }
}
