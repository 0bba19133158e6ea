/*
 * Serves as a one-argument callback whose behaviour depends on mode. Mode 0 takes a store page
 * response, decides whether an update is needed, caches that answer and the check time in
 * LFShared, and passes it to the VersionSettingViewHolder held in state. Any other mode works as a
 * switching relay: operand maps each value to a LiveData, state holds the current source, and
 * owner is the MediatorLiveData that forwards that source's values.
 */
package app.galridor.handlers

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.belleria.galridor.adapter.setting.VersionSettingViewHolder
import com.belleria.galridor.library.common.LFShared
import com.belleria.galridor.library.common.utils.AppUtil
import kotlin.jvm.internal.Ref
import retrofit2.Response

class ResponseAndSourceFunction(val operand: Any, val state: Any, val mode: Int, val owner: Any) :
    Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                val response = value as Response<String>?
                var mIsNeedUpdate = true

                // Without a body, the last cached flag is reused; it falls back to false when
                // nothing was stored or LFShared has no instance.
                if (response?.body() == null) {
                    mIsNeedUpdate = LFShared.getInstance()?.getBoolean("KEY_STORE_NEED_UPDATE", false) ?: false
                } else {
                    if (response!!.body()!!.contains("(최신 버전 : ")) {
                        val separator = "(최신 버전 : "
                        // The version is the text between the separator and the next closing
                        // parenthesis; for a body with the separator followed by 2.4.1),
                        // lastVersion is 2.4.1, and an update is needed only when
                        // AppUtil.checkVersion returns 1.
                        val from = response.body()!!.indexOf(separator)
                        val to = response.body()!!.indexOf(")", from)
                        val lastVersion = response.body()!!.substring(from + separator.length, to)
                        mIsNeedUpdate =
                            AppUtil.checkVersion(lastVersion) == 1
                    } else {
                        // Without the separator, an update is needed when the body does not
                        // contain the operand string.
                        mIsNeedUpdate =
                            !response.body()!!.contains(operand as String)
                    }
                }

                LFShared.getInstance()?.setLong("KEY_STORE_LAST_UPDATE", System.currentTimeMillis())
                LFShared.getInstance()?.setBoolean("KEY_STORE_NEED_UPDATE", mIsNeedUpdate == true)
                (state as VersionSettingViewHolder).updateButtonState(owner as Context, mIsNeedUpdate)

            }
            else -> (operand as Function1<Any?, LiveData<Any?>?>).invoke(value).also { newLiveDataSource ->
                (state as Ref.ObjectRef<LiveData<Any?>?>).also { currentLiveDataSource ->
                    if (currentLiveDataSource.element !== newLiveDataSource) {
                        (owner as MediatorLiveData<Any?>).apply {
                            // Runs only when the mapped LiveData changed. The old source is
                            // removed first so it stops setting values, and a null mapping leaves
                            // the mediator with no source at all.
                            currentLiveDataSource.element?.let {
                                removeSource(
                                    it
                                )
                            }
                            currentLiveDataSource.element = newLiveDataSource
                            newLiveDataSource?.let { addSource(it) { v -> setValue(v) } }
                        }
                    }
                }


            }
        }
    }

}
