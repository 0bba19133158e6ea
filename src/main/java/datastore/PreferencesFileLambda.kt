/*
 * Supplies the preferences DataStore file as a no-argument function object, resolving it from the
 * delegate's name on every call; the file suppression lets it use non-public DataStore
 * declarations.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package datastore

import android.content.Context
import androidx.datastore.preferences.PreferenceDataStoreSingletonDelegate
import androidx.datastore.preferences.preferencesDataStoreFile
import java.io.File

/**
 * Returns the preferences DataStore file named by [delegate] in the given application [context].
 */
internal class PreferencesFileLambda(
    private val context: Context,
    private val delegate: PreferenceDataStoreSingletonDelegate
) : () -> File{
    override fun invoke(): File = context.preferencesDataStoreFile(name = delegate.name)
}
