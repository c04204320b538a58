package app.provider

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import com.google.i18n.phonenumbers.PhoneNumberUtil as e_2

@Module
@InstallIn(SingletonComponent::class)
class InstanceProvider {
    /**
     * Calls e_2.getInstance() on every request and keeps no reference to the result.
     */
    @Provides
    fun provideInstance(): e_2 = e_2.getInstance()
}
