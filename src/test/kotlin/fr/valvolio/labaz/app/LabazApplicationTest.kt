package fr.valvolio.labaz.app

import androidx.core.app.NotificationManagerCompat
import androidx.test.core.app.ApplicationProvider
import appcontext.mainApplicationContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * J43: the application, created by Android from the manifest and wired by Hilt, sets up the app.
 */
@RunWith(RobolectricTestRunner::class)
class LabazApplicationTest {
    @Test
    fun startRegistersTheDefaultNotificationChannel() {
        val app = ApplicationProvider.getApplicationContext<LabazApplication>()

        val channel = NotificationManagerCompat.from(app).getNotificationChannel("labaz-default-notification-channel")

        assertEquals("Général", channel?.name)
        assertSame(app, mainApplicationContext)
    }
}
