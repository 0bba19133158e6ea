/*
 * Function that takes an Animator and does nothing, for callbacks needing no action.
 */
package animation.listeners

import android.animation.Animator

internal object AnimatorIgnoreLambda : Function1<Animator, Unit> {
    override fun invoke(animator: Animator) {
        // Empty override
    }
}
