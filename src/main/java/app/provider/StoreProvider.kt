package app.provider

import android.content.Context
import com.google.android.play.core.appupdate.AppUpdateManager as b_2
import com.google.android.play.core.appupdate.AppUpdateManagerFactory as c_2

class StoreProvider {
    /**
     * The Context is passed to c_2.create on each call and is not stored here.
     */
    fun provideStore(context: Context): b_2 =
        c_2.create(context)
}
