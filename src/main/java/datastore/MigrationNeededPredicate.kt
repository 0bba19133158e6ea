/*
 * Decides whether a SharedPreferences migration still has work; the file suppression lets it read
 * the library's non-public MIGRATE_ALL_KEYS.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package datastore

import androidx.datastore.preferences.MIGRATE_ALL_KEYS
import androidx.datastore.preferences.core.Preferences

// True when all keys are to be migrated or any requested key is still missing from currentData.
public suspend fun MigrationNeededPredicate(keysToMigrate: Set<String>, currentData: Preferences): Boolean {
    val existingKeys = currentData.asMap().keys.map { it.name }

    // Identity check: only that exact instance counts, so an equal copy does not, and an empty set
    // yields false.
    return (keysToMigrate === MIGRATE_ALL_KEYS ||
            keysToMigrate.any { key -> !existingKeys.contains(element = key) })
}
