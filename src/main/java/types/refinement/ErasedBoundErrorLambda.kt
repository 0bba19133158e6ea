/*
 * Builds an error type on demand, of kind CANNOT_COMPUTE_ERASED_BOUND, passing the eraser's
 * toString as the extra argument so the error names the eraser involved; nothing happens until
 * invoke is called.
 */
package types.refinement

import kotlin.reflect.jvm.internal.impl.types.TypeParameterUpperBoundEraser
import kotlin.reflect.jvm.internal.impl.types.error.ErrorType
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind
import kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils

internal class ErasedBoundErrorLambda(private val eraser: TypeParameterUpperBoundEraser) : Function0<ErrorType> {
    override fun invoke(): ErrorType {
        return ErrorUtils.createErrorType(
            ErrorTypeKind.CANNOT_COMPUTE_ERASED_BOUND,
            eraser.toString()
        )
    }
}
