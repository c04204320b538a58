package app.provider

import android.content.Context
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory

class StoreProvider {
    /**
     * The Context is passed to AppUpdateManagerFactory.create on each call and is not stored here.
     */
    fun provideStore(context: Context): AppUpdateManager =
        AppUpdateManagerFactory.create(context)
}
