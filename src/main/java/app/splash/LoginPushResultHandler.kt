/*
 * One result handler for two unrelated replies, selected by which public constructor was used. The
 * private constructor stores a kind and packs the arguments into untyped fields, which invoke
 * casts back. The Ref holders are shared with the caller: kind 0 reads the sent credentials from
 * them, and kind 1 writes the answers into them so the caller can read them after invoke.
 */
package app.splash

import com.belleria.galridor.datamodel.LoginResultDto
import com.belleria.galridor.library.belnovex.BelnoVexApiManager
import com.belleria.galridor.library.common.isExist
import com.belleria.galridor.library.common.isY
import com.belleria.galridor.library.common.utils.PushUtil
import com.belleria.galridor.manager.LoginManager
import com.belleria.galridor.manager.PushManager
import com.belleria.galridor.network.model.res.ApiResponse
import kotlin.jvm.internal.Ref

/**
 * Kind 0: auto login reply of a LoginManager, with the trimmed stored credentials in the holders.
 * Kind 1: push agreement query reply; the holders receive the marketing and night answers.
 */
internal class LoginPushResultHandler private constructor(
    private val kind: Int,
    private val target: Any?,
    private val first: Ref.ObjectRef<*>,
    private val second: Ref.ObjectRef<*>,
    private val listener: Any?,
    private val extra: Any?,
) : (ApiResponse?) -> Unit {

    /**
     * The manager becomes the target, the id and password holders fill the two slots, the result
     * callback goes into listener, and extra stays null.
     */
    constructor(
        manager: LoginManager,
        autoLoginId: Ref.ObjectRef<String?>,
        autoLoginPw: Ref.ObjectRef<String?>,
        callback: ((LoginResultDto?) -> Unit)?
    ) : this(0, manager, autoLoginId, autoLoginPw, callback, null)

    /**
     * There is no target; the holders receive the two answers, listener carries the BelnoVex
     * listener, and extra carries the server listener.
     */
    constructor(
        marketingYn: Ref.ObjectRef<String>,
        nightMarketingYn: Ref.ObjectRef<String>,
        listener: BelnoVexApiManager.BelnoVexListener?,
        serverListener: PushManager.PushManagerServerListener?
    ) : this(1, null, marketingYn, nightMarketingYn, listener, serverListener)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(response: ApiResponse?) {
        when (kind) {
            0 -> {
                val manager = target as LoginManager
                val dto = response?.body?.loginResultDto
                // Success needs both a successful reply and a non-empty member id; the non-null
                // assertion below relies on that.
                val result = if (response?.isSuccess() == true && dto?.memberId.isExist) {
                    // The id and password come from the holders, so the credentials that were sent
                    // are stored with the new session.
                    manager.saveLoginCookies(dto!!.sessionKey, first.element as String?, second.element as String?, dto.memberId)
                    // No push popup or toast follows an automatic login.
                    manager.setLogin(false)
                    // The auto-login timer starts only after a successful login.
                    manager.startAutoLoginTimer()
                    dto
                } else {
                    // Rejected credentials are dropped; a network failure keeps them for a retry.
                    if (response?.isUnauthorizedError() == true) manager.clearAutoLoginData()
                    // Any failed reply logs out a member still marked as logged in, whether or not
                    // the credentials were kept.
                    if (manager.isLoggedIn()) manager.setLogout()
                    null
                }
                // Push mileage saved while waiting is sent only for a logged-in member.
                val mileage = manager.mileage
                if (result != null && mileage != null) {
                    PushUtil.requestPushMileage(mileage.activity, mileage.afCode, mileage.pushId, mileage.pushDate, mileage.callback)
                }
                // Cleared on both paths, so a pending mileage request is sent at most once and is
                // dropped when the login fails.
                manager.mileage = null
                // Reset before the callback runs, so code called from it sees the auto login as
                // finished.
                manager.isDoingAutoLogin = false
                (listener as ((LoginResultDto?) -> Unit)?)?.invoke(result)
            }
            else -> {
                val marketingYn = first as Ref.ObjectRef<String>
                val nightMarketingYn = second as Ref.ObjectRef<String>
                val success = response?.isSuccess() == true
                if (success) {
                    // A missing answer is stored as an empty string, because the holders hold
                    // non-null strings.
                    marketingYn.element = response?.body?.resultYesOrNo ?: ""
                    nightMarketingYn.element = response?.body?.resultYesOrNoNight ?: ""
                    // The holders are filled for everyone, but the member's push flags change only
                    // for a logged-in member.
                    if (LoginManager.isLoggedIn()) {
                        PushUtil.setOnPushOfMember(marketingYn.element.isY)
                        PushUtil.setOnNightPushOfMember(nightMarketingYn.element.isY)
                    }
                }
                // BelnoVex follows the member's server setting; its listener hears the outcome.
                (listener as BelnoVexApiManager.BelnoVexListener?)?.let {
                    // On failure the holders keep whatever the caller put in them, and that value
                    // is what the server listener receives afterwards.
                    if (success) BelnoVexApiManager.setPushSetting(marketingYn.element.isY, it) else it.onError()
                }
                (extra as PushManager.PushManagerServerListener?)?.onServerPushYnResult(marketingYn.element)
            }
        }
    }
}
