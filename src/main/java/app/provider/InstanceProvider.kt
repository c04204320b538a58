package app.provider

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import com.google.i18n.phonenumbers.PhoneNumberUtil

@Module
@InstallIn(SingletonComponent::class)
class InstanceProvider {
    /**
     * Calls PhoneNumberUtil.getInstance() on every request and keeps no reference to the result.
     */
    @Provides
    fun provideInstance(): PhoneNumberUtil = PhoneNumberUtil.getInstance()
}
