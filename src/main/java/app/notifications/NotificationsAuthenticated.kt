/*
 * Compose UI for the signed-in notifications list. NotificationsAuthenticated lays out a lazy
 * column with a fixed title item followed by one clickable card per notification. Each card
 * reports only its notification's id through onNotificationClick, not the whole model. A preview
 * renders the list with sample data.
 */
package app.notifications

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.notifications.ui.notificationSamples
import app.notifications.ui.NotificationUiModel
import res.LabelRes
import app.ui.card.LabazCard
import app.uikit.InteractionArrow
import app.uikit.typography.Body
import app.uikit.typography.Title1
import androidx.compose.ui.graphics.Color

@Composable
private fun Notification(
    notification: NotificationUiModel,
    onNotificationClick: (NotificationUiModel.Id) -> Unit,
) {
    LabazCard(
        onClick = { onNotificationClick(notification.id) },
        shape = RoundedCornerShape(8.dp),
        backgroundColor = Color.White
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 22.dp, vertical = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(18.dp)
        ) {
            // The weight gives the text all the width left after the arrow and spacing, so long
            // text wraps instead of pushing the arrow out of the row.
            Body(
                text = notification.text,
                modifier = Modifier.weight(1f)
            )
            InteractionArrow()
        }
    }
}

@Composable
fun NotificationsAuthenticated(
    notifications: List<NotificationUiModel>,
    onNotificationClick: (NotificationUiModel.Id) -> Unit,
    modifier: Modifier = Modifier
) {
    LazyColumn(
        modifier = modifier.fillMaxWidth(),
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // A fixed key keeps the title item stable; it must not equal any notification id string,
        // because keys within one LazyColumn must be unique.
        item(key = "title") {
            Title1(stringResource(LabelRes.notificationsTitle))
            Spacer(modifier = Modifier.height(8.dp))
        }
        // Keys come from id.toString(), so two notifications with equal ids would give duplicate
        // keys; keying by id keeps each item's state with its notification when the list changes.
        items(notifications.size, key = { notifications[it].id.toString() }) {
            notifications[it].let { notification ->
                Notification(
                    notification = notification,
                    onNotificationClick = onNotificationClick
                )
            }
        }
    }
}

@Composable
@Preview
private fun NotificationsAuthenticatedPreview() {
    NotificationsAuthenticated(
        notifications = notificationSamples,
        onNotificationClick = {})
}
