package app.provider

import android.content.Context
import s7.b_2
import s7.c_2

class StoreProvider {
    /**
     * The Context is passed to c_2.a on each call and is not stored here.
     */
    fun provideStore(context: Context): b_2 =
        c_2.a(context)
}
