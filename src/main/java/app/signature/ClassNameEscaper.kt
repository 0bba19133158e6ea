/*
 * Function object that escapes a class name with Kotlin reflection's
 * SignatureBuildingComponents.escapeClassName.
 */
package app.signature

import kotlin.reflect.jvm.internal.impl.load.kotlin.SignatureBuildingComponents

object ClassNameEscaper : (String) -> CharSequence
{
    override fun invoke(it: String): CharSequence {
        return SignatureBuildingComponents.escapeClassName(it)
    }

}
