package app.provider

import o9.e_2

class InstanceProvider {
    /**
     * Calls e_2.m() on every request and keeps no reference to the result.
     */
    fun provideInstance(): e_2 = e_2.m()
}
