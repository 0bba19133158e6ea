/*
 * Holds a receiver and an integer selector and, when invoked, casts the receiver to the type that
 * selector expects and runs one action. The actions include making iterators, reading a time
 * source, building a polymorphic serial descriptor, enqueueing or rescheduling WorkManager work,
 * and back-press handling for two fragments. Any other selector returns the receiver unchanged. A
 * receiver of the wrong type fails with ClassCastException only when invoked, not at construction.
 */
package app.oauth.factory

import android.os.Build
import android.webkit.WebBackForwardList
import android.widget.Toast

import androidx.lifecycle.CoroutineLiveData
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.savedStateHandlesVM
import androidx.savedstate.Recreator
import androidx.savedstate.SavedStateRegistryOwner
import androidx.work.impl.Schedulers
import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.background.systemjob.SystemJobScheduler
import androidx.work.impl.utils.EnqueueRunnable
import androidx.work.impl.utils.PreferenceUtils

import com.belleria.galridor.library.client.LFWebChromeClient
import com.belleria.galridor.manager.ToastManager
import com.belleria.galridor.view.fragment.base.BaseMainBackPressFragment
import com.belleria.galridor.view.fragment.container.AlarmListFragment
import com.belleria.permission.PermissionUtil
import com.navercorp.nid.oauth.activity.NidOAuthBridgeActivity
import com.navercorp.nid.oauth.view.NidProgressDialog

import kotlin.reflect.KType
import kotlin.time.AbstractLongTimeSource

import kotlinx.coroutines.launch
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.descriptors.withContext
import kotlinx.serialization.internal.hashCodeImpl

import app.coroutine.AlarmListAdapterRefreshAlt

class DispatchFunction(val _v: Any?, val selector: Int) : Function0<Any?> {
    /**
     * Branches with side effects end in an explicit Unit so that every branch yields a value for
     * the Any? result.
     */
    override fun invoke(): Any? = when(selector) {
        0 -> (_v as CharSequence).iterator()
        1 -> (_v as kotlin.time.AbstractLongTimeSource).read()
        2 -> (_v as DoubleArray).iterator()
        3 -> (_v as CharArray).iterator()
        4 -> (_v as FloatArray).iterator()
        5 -> (_v as BooleanArray).iterator()
        6 -> (_v as Array<*>).iterator()
        7 -> (_v as Iterable<*>).iterator()
        // Registers a Recreator built from the same owner as an observer of that owner's own
        // lifecycle.
        8 -> { (_v as androidx.savedstate.SavedStateRegistryOwner).lifecycle.addObserver(Recreator(_v)) }
        // Builds an OPEN polymorphic descriptor with no element descriptors and an empty builder
        // block, then ties it to the serializer's base class through withContext.
        9 -> (_v as kotlinx.serialization.PolymorphicSerializer<*>).let { ser ->
            buildSerialDescriptor("kotlinx.serialization.Polymorphic",
                PolymorphicKind.OPEN, *emptyArray<SerialDescriptor>()) {
                }.withContext(ser.baseClass)
        }
        // Only the first element is read, so an empty list throws IndexOutOfBoundsException and a
        // non-KType first element throws ClassCastException.
        10 -> ((_v as ArrayList<*>)[0] as KType).classifier
        11 -> (_v as kotlinx.serialization.descriptors.SerialDescriptorImpl).let { its ->
            its.hashCodeImpl(its.k)
        }
        12 -> {
            PermissionUtil.sendAppPermissionSetting((_v as LFWebChromeClient).activity)
            Unit
        }
        13 -> {
            (_v as CoroutineLiveData<*>).m = null
            Unit
        }
        14 -> (_v as ViewModelStoreOwner).savedStateHandlesVM
        15 -> (_v as WorkContinuationImpl).let {
            WorkContinuationImpl.j
            // The continuation is handed to EnqueueRunnable.enqueue, and Unit is returned in place
            // of its result.
            EnqueueRunnable.enqueue(it)
            Unit
        }
        16 -> (_v as androidx.work.impl.utils.PreferenceUtils).lastCancelAllTimeMillis
        17 -> (_v as WorkManagerImpl).let {
            WorkManagerImpl.m
            // JobScheduler jobs are cancelled only on API 23 and above; on lower levels this step
            // is skipped.
            if (Build.VERSION.SDK_INT >= 23) {
                SystemJobScheduler.cancelAllInAllNamespaces(it.getApplicationContext())
            }
            // Scheduled state is reset in the database before Schedulers.schedule runs, so
            // scheduling starts from the reset state.
            it.workDatabase.workSpecDao().resetScheduledState()
            Schedulers.schedule(
                it.configuration,
                it.workDatabase,
                it.schedulers
            )
        }
        18 -> (_v as BaseMainBackPressFragment).let {
            // Nothing happens while a home navigation is requested.
            if(!it.homeRequested) {
                val backForwardList: WebBackForwardList? = it.webView?.copyBackForwardList()

                // This is true only when an earlier history entry exists and its URL ends with the
                // landing suffix; at index 0 there is no earlier entry, so it is false.
                val isLanding = (backForwardList != null) && (backForwardList.currentIndex > 0) && (
                        backForwardList.getItemAtIndex(backForwardList.currentIndex -1).url.endsWith("shop.example/app"))

                // Ordinary WebView back navigation, taken only when the previous page is not the
                // landing page.
                if (!isLanding && it.webView?.canGoBack() == true) {
                    it.webView?.goBack()
                } else if (it.webView?.canGoBack() == true || it.landingUrl == null || !it.landingStarted) {
                    // A press while exitPending is still set removes pending message 100 and
                    // finishes the activity.
                    if (it.exitPending) {
                        it.exitHandler.removeMessages(100)
                        it.mainActivity?.finish()
                    } else {
                        it.exitPending = true
                        // The first press sets exitPending, posts message 100 with a 2500 ms delay
                        // and shows a short toast.
                        it.exitHandler.sendEmptyMessageDelayed(100, 2500)
                        ToastManager.show(it.mainActivity, "'뒤로' 버튼을 한 번 더 누르시면 종료됩니다.",
                            Toast.LENGTH_SHORT
                        )
                    }
                } else {
                    // Remaining case: a landing URL exists, landing has started and the WebView
                    // cannot go back. History is cleared before resetToHome.
                    it.webView?.clearHistory()
                    it.resetToHome()
                }
            }
            Unit
        }
        19 -> (_v as AlarmListFragment).let {
            val binding = it.binding
            // isEditMode is compared with true, so a null value counts as not being in edit mode.
            if (binding != null && binding.isEditMode == true) {
                binding.isEditMode = false
                binding.btnEdit?.isChecked = false
                // Leaves edit mode, unchecks the edit button and relaunches the list refresh in
                // the fragment's lifecycle scope.
                it.lifecycleScope.launch(block = AlarmListAdapterRefreshAlt(it))
            } else {
                // With no binding, or outside edit mode, the press leaves the fragment.
                it.exitFragment()
            }
            Unit
        }
        // Returns a new progress dialog bound to the activity; the dialog is not shown here.
        20 -> NidProgressDialog(_v as NidOAuthBridgeActivity)
        else -> _v
    }
}
