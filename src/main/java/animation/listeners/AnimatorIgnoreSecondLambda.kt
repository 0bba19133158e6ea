/*
 * Accepts an Animator and discards it, giving a no-op where an Animator callback is required.
 */
package animation.listeners

import android.animation.Animator

internal object AnimatorIgnoreSecondLambda : Function1<Animator, Unit> {
    override fun invoke(animator: Animator) {
        // Empty override
    }
}
