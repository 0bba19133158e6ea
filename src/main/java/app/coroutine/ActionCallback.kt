/*
 * Runs one of two behaviours chosen by the kind fixed at construction. Kinds 0 and 1 pass the
 * Bundle argument to a target that must be a one-argument function. Any other kind treats the
 * target as a SettingFragment and reacts to a biometric authentication result.
 */
package app.coroutine

import android.os.Bundle
import com.belleria.galridor.library.bioauth.BioAuthManager
import com.belleria.galridor.library.common.isExist
import com.belleria.galridor.library.common.utils.AppUtil
import com.belleria.galridor.network.model.req.ReqRegBiometrics
import com.belleria.galridor.network.repository.Repository
import com.belleria.galridor.view.fragment.container.SettingFragment

class ActionCallback(
  private val target: Any,
  private val kind: Int
): Function2<Any, Any, Unit> {

  override fun invoke(p1: Any, p2: Any) {
    when (kind) {
      0 -> {
        // A caller that passes arguments of the wrong types for this kind fails here with
        // ClassCastException.
        val requestKey = p1 as String
        val extras = p2 as Bundle

        @Suppress("UNCHECKED_CAST")
        val f = target as Function1<Bundle, Unit>
        f(extras)
        return Unit
      }

      1 -> {
        val requestKey = p1 as String
        val extras = p2 as Bundle

        @Suppress("UNCHECKED_CAST")
        val f = target as Function1<Bundle, Unit>
        f(extras)
        return Unit
      }

      else -> {
        val result = p1 as BioAuthManager.Result
        val message = p2 as String
        val fragment = target as SettingFragment

        // On success this registers biometrics for the current authGUID with flag "Y", and
        // ConsumerCallback kind 1 gets the reply for the same fragment. On failure it clears the
        // saved flag, shows the message only when message.isExist() holds, and then reloads the
        // settings.
        if (result == BioAuthManager.Result.SUCCESS) Repository.send(Repository.API.REG_BIOMETRIC, ReqRegBiometrics(AppUtil.authGUID, "Y"), ConsumerCallback(fragment, 1))
        else {
          fragment.setBiometricSaved(false)

          if (message.isExist()) fragment.showBiometricDialog(message, null)

          fragment.reloadSettings()
        }

        return Unit
      }
    }
  }
}
