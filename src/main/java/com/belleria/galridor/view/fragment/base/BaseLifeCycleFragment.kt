/*
 * Base fragment that logs each standard lifecycle callback and also tracks its own resumed or
 * paused state, which other code drives through onFragmentResume and onFragmentPause. When created
 * and on each onFragmentResume it stores itself as MainActivity.topFragment, the reference other
 * code reads to find the screen in front. It adds a BackStackChangeListener to the host's fragment
 * manager in onCreate and removes it in onDestroy, after a final forced pause.
 */
package com.belleria.galridor.view.fragment.base

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.galridor.callbacks.BackStackChangeListener
import com.belleria.galridor.library.common.LFShared
import com.belleria.galridor.library.common.isAliveFragment
import com.belleria.galridor.library.common.utils.LogUtil
import com.belleria.galridor.view.activity.MainActivity

abstract class BaseLifeCycleFragment : Fragment() {
    var isFragmentPaused = false
    var isFragmentResumed = false

    val logTag : String = this.javaClass.simpleName

    /**
     * This is null when isAliveFragment reports false. Otherwise the host is cast, so a host other
     * than MainActivity throws ClassCastException.
     */
    val mainActivity : MainActivity?
        get() = if ( isAliveFragment() ) requireActivity() as MainActivity
        else null

    /**
     * Each fragment holds one listener object, so the instance added in onCreate is the same one
     * removed in onDestroy.
     */
    private val backStackListener = BackStackChangeListener(this@BaseLifeCycleFragment)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        LogUtil.d(logTag, "[FragmentLifeCycle] onAttach : $this")
    }

    override fun onStart() {
        super.onStart()
        LogUtil.d(logTag, "[FragmentLifeCycle] onStart : ${this}")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LogUtil.d(logTag, "[FragmentLifeCycle] onViewCreated : $this")
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        LogUtil.d(logTag, "[FragmentLifeCycle] onViewStateRestored : $this")
    }

    override fun onResume() {
        super.onResume()
        LogUtil.d(logTag,"[FragmentLifeCycle] onResume : $this")
    }

    /**
     * The two flags are always set as opposites here and in onFragmentPause. The Android callbacks
     * in this class never call these methods. Each call also resets the shared
     * "key_webview_close_event" flag to false.
     */
    open fun onFragmentResume() {
        isFragmentResumed = true
        isFragmentPaused = false
        LogUtil.d(logTag,"[FragmentLifeCycle] onFragmentResume : $this")

        MainActivity.topFragment = this@BaseLifeCycleFragment

        LFShared.getInstance()?.setBoolean("key_webview_close_event", false)
    }

    override fun onPause() {
        super.onPause()
        LogUtil.d(logTag,"[FragmentLifeCycle] onPause : ${this}")
    }

    open fun onFragmentPause() {
        isFragmentResumed = false
        isFragmentPaused = true
        LogUtil.d(logTag,"[FragmentLifeCycle] onFragmentPause : ${this}")
    }

    override fun onStop() {
        super.onStop()
        LogUtil.d(logTag,"[FragmentLifeCycle] onStop : ${this}")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LogUtil.d(logTag,"[FragmentLifeCycle] onDestroyView : ${this}")
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // This makes a destroyed fragment report paused even if nothing paused it first.
            // Exceptions are caught, so the destroy log still runs.
            onFragmentPause()
            mainActivity?.supportFragmentManager?.removeOnBackStackChangedListener(backStackListener)
        } catch(e: Exception) {
            e.printStackTrace()
        }
        LogUtil.d(logTag,"[FragmentLifeCycle] onDestroy : ${this}")
    }

    override fun onDetach() {
        super.onDetach()
        LogUtil.d(logTag,"[FragmentLifeCycle] onDetach : ${this}")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The most recently created fragment becomes topFragment at once, before its view exists
        // or onFragmentResume runs.
        MainActivity.topFragment = this@BaseLifeCycleFragment
        try {
            mainActivity?.supportFragmentManager?.addOnBackStackChangedListener(backStackListener)
        } catch (ignored: Exception) {

        }
        LogUtil.d(logTag, "[FragmentLifeCycle] onCreate : ${this}")
    }
}
