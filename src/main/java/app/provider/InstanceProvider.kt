package app.provider

import com.google.i18n.phonenumbers.PhoneNumberUtil as e_2

class InstanceProvider {
    /**
     * Calls e_2.getInstance() on every request and keeps no reference to the result.
     */
    fun provideInstance(): e_2 = e_2.getInstance()
}
