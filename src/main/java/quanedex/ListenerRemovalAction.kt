/*
 * Wraps a controller and listener as a no-argument function whose call removes that listener
 * through the controller's a property.
 */
package quanedex

import androidx.work.impl.constraints.controllers.BaseConstraintController
import androidx.work.impl.constraints.controllers.`BaseConstraintController$track$1$listener$1`

class ListenerRemovalAction(
    private val controller: BaseConstraintController<*>,
    private val listener: `BaseConstraintController$track$1$listener$1`
  ) : () -> Unit {
    override fun invoke() {
      controller.a.removeListener(listener)
    }
  }
