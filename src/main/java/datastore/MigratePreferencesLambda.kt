/*
 * Acts as a SharedPreferences-to-DataStore migration step: keys already in the DataStore win, and
 * each remaining stored entry is copied in under a typed key matching its value.
 */
package datastore

import androidx.datastore.migrations.SharedPreferencesView
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey as booleanKey
import androidx.datastore.preferences.core.floatPreferencesKey as floatKey
import androidx.datastore.preferences.core.intPreferencesKey as intKey
import androidx.datastore.preferences.core.longPreferencesKey as longKey
import androidx.datastore.preferences.core.stringPreferencesKey as stringKey
import androidx.datastore.preferences.core.stringSetPreferencesKey as stringSetKey

/**
 * Copies the SharedPreferences entries whose keys are not yet in [currentData] into a new
 * Preferences built from [currentData].
 */
public suspend fun MigratePreferencesLambda(
    sharedPreferences: SharedPreferencesView,
    currentData: Preferences
): Preferences {
    // Compared by name only, so a key present under any type blocks copying a same-named entry of
    // another type.
    val existingKeys: List<String> = currentData.asMap().keys.map { key -> key.name }
    val filteredPrefData = sharedPreferences.getAll()
        .filter { (key) -> !existingKeys.contains(element = key) }
    // Builds on a mutable copy, leaving currentData itself unchanged.
    return currentData.toMutablePreferences().apply {
        filteredPrefData.forEach { (key, value) ->
            when (value) {
                is Boolean -> set(key = booleanKey(name = key), value = value)
                is Float -> set(key = floatKey(name = key), value = value)
                is Int -> set(key = intKey(name = key), value = value)
                is Long -> set(key = longKey(name = key), value = value)
                is String -> set(key = stringKey(name = key), value = value)
                is Set<*> -> @Suppress("UNCHECKED_CAST") set(
                    key = stringSetKey(name = key),
                    value = value as Set<String>
                )
            }
        }
    }.toPreferences()
}
