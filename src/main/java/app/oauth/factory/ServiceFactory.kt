/*
 * Builds one object for a fixed integer index each time it is invoked, so one class can act as the
 * provider for many unrelated values. These values are OAuth use cases and repositories, keystore
 * keys, encrypted preferences, serializers and a lookup map. Each call reads the static locators
 * again and builds its result from what they return. A few indices end the process or throw
 * instead of returning.
 */
package app.oauth.factory

import androidx.datastore.core.DataStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.savedstate.internal.SavedStateRegistryImpl
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

import com.navercorp.nid.NidOAuth
import com.navercorp.nid.NidServiceLocator
import com.navercorp.nid.core.data.datastore.NidDataMigrationManager
import com.navercorp.nid.core.data.datastore.NidKeyStoreManager
import com.navercorp.nid.core.data.datastore.NidOAuthLocalDataSource
import com.navercorp.nid.core.log.NidLog
import com.navercorp.nid.oauth.domain.repository.OAuthRepository
import com.navercorp.nid.oauth.domain.usecase.Disconnect
import com.navercorp.nid.oauth.domain.usecase.GetClientInfo
import com.navercorp.nid.oauth.domain.usecase.GetOAuthInfo
import com.navercorp.nid.oauth.domain.usecase.Login
import com.navercorp.nid.oauth.domain.usecase.Logout
import com.navercorp.nid.oauth.domain.usecase.SetUpOAuthInfo
import com.navercorp.nid.profile.domain.repository.UserProfileRepository
import com.navercorp.nid.profile.domain.usecase.FetchUserProfile

import kotlin.system.exitProcess
import kotlin.text.CharDirectionality

import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

/**
 * The index picks the branch in invoke. Any value not matched, including negatives, falls to the
 * else branch, which builds the same Login as 19.
 */
class ServiceFactory(val index: Int) : () -> Any? {
    override fun invoke(): Any? {

        return when (index) {
            19 -> {
                Login(NidServiceLocator.provideOAuthRepository())
            }

            20 -> {
                SetUpOAuthInfo(NidServiceLocator.provideOAuthRepository())
            }

            // Indices 21, 22 and 8 all return the locator's repository directly, without wrapping
            // it in a use case.
            21 -> {
                NidServiceLocator.provideOAuthRepository()
            }
            22 -> {
                NidServiceLocator.provideOAuthRepository()
            }
            18 -> {
                // Gets or creates the key stored under the alias "DataStoreSecretKey".
                NidKeyStoreManager.getOrCreateSecretKey("DataStoreSecretKey", NidOAuthLocalDataSource.b)
            }
            17 -> {
                val applicationContext = NidOAuth.applicationContext
                val property = NidOAuthLocalDataSource.a[0]
                // The cast throws ClassCastException if the delegate returns something that is not
                // a DataStore.
                NidOAuthLocalDataSource.c.getValue(applicationContext, property) as DataStore<*>
            }
            16 -> {
                try {
                    // Preference keys are encrypted with AES256_SIV and values with AES256_GCM,
                    // under the key read from NidDataMigrationManager.a.
                    EncryptedSharedPreferences.create(
                        NidOAuth.applicationContext,
                        "NaverOAuthLoginEncryptedPreferenceData",
                        NidDataMigrationManager.a.value as MasterKey,
                        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                    )
                } catch (e: Exception) {
                    // Logs the failure, then rethrows it, so the caller still receives the
                    // original exception.
                    NidLog.e(
                        "NidDataMigrationManager",
                        "Failed to create EncryptedSharedPreferences: " + e.message
                    )
                    throw e
                }
            }
            15 -> {
                // The key is built with user authentication not required, so it can be used
                // without the user first confirming their identity.
                MasterKey.Builder(NidOAuth.applicationContext)
                    .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                    .setUserAuthenticationRequired(false)
                    .build()
            }
            14 -> {
                // Indices 14, 13, 11, 10 and 7 take their repository from NidOAuth.a rather than
                // the locator. The cast throws if that value is not an OAuthRepository.
                GetOAuthInfo(NidOAuth.a.value as OAuthRepository)
            }
            13 -> {
                GetClientInfo(NidOAuth.a.value as OAuthRepository)
            }
            12 -> {
                FetchUserProfile(NidOAuth.b.value as UserProfileRepository)
            }
            11 -> {
                Disconnect(NidOAuth.a.value as OAuthRepository)
            }
            10 -> {
                Logout(NidOAuth.a.value as OAuthRepository)
            }
            9 -> {
                NidServiceLocator.provideUserProfileRepository()
            }
            8 -> {
                NidServiceLocator.provideOAuthRepository()
            }
            7 -> {
                SetUpOAuthInfo(NidOAuth.a.value as OAuthRepository)
            }
            6 -> {

                // exitProcess never returns, so indices 5 and 6 end the process with status -1
                // instead of yielding a value.
                exitProcess(-1)
            }
            5 -> {

                exitProcess(-1)
            }
            4 -> {

                // Returns the shared empty extras instance.
                CreationExtras.Empty
            }
            3 -> {
                // Always throws, so index 3 never yields a value.
                throw SerializationException("It is not possible to retrieve an array serializer using KClass alone, use KType instead or ArraySerializer factory")
            }
            2 -> {
                // Serializer for a List of Int.
                ListSerializer(Int.serializer())
            }
            1 -> {
                // Only touches the class; the value itself is not used
                SavedStateRegistryImpl.i
                Unit
            }
            0 -> {
                // Maps each directionality's int value to its entry, for reverse lookup. If two
                // entries share a value, the later one wins.
                CharDirectionality.entries.associateBy { it.value }
            }
            else -> {
                Login(NidServiceLocator.provideOAuthRepository())
            }
        }

    }
}
