/*
 * Provides a fixed list of three sample notifications for the notification UI, with the ids "0",
 * "1" and "2".
 */
package app.notifications.ui

/**
 * This is a top-level value, so it is built once when first accessed. Each id is distinct, so a
 * click handler keyed by Id can tell the entries apart.
 */
val notificationSamples: List<NotificationUiModel> = listOf(
    NotificationUiModel(
        id = NotificationUiModel.Id("0"),
        text = "Nouvelle aide pour les 15-17 ans de 100€  ! ",
    ),
    NotificationUiModel(
        id = NotificationUiModel.Id("1"),
        text = "Félicitation ! Vous avez été gagnez 2 places pour la coupe du monde de rugby",
    ),
    NotificationUiModel(
        id = NotificationUiModel.Id("2"),
        text = "Félicitation ! Vous avez été tiré au sort pour Rock en Seine ! ",
    ),
)
