/*
 * Shows a web page in a popup screen without a toolbar, inside a pull-to-refresh layout, opened
 * through navigate with animation type 3. startForResult registers a listener on the caller under
 * KEY_WEB_POPUP before navigating, so a result bundle set under that key reaches the callback.
 * onCreateView inflates the binding once and gives the refresh layout and web view container to
 * the base class. onFirstCreated wires the error retry and refresh listener before calling super.
 */
package com.belleria.galridor.view.fragment.container

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResultListener
import app.coroutine.TaskDispatcher
import com.belleria.galridor.library.common.isAliveFragment
import com.belleria.galridor.view.fragment.base.BaseFragment
import com.belleria.galridor.view.fragment.base.BaseWebViewFragment
import com.belleria.galridor.view.fragment.base.BaseWebViewContainerFragment
import com.belleria.galridor.view.part.MultiStateView
import kr.co.pritavio.lgfashionshop.v28.databinding.FragmentWebviewPopupNoToolbarBinding

class WebViewPopupNoToolbarFragment : BaseWebViewContainerFragment() {
    /**
     * Kept across view recreation: onCreateView only inflates when this is null, so a recreated
     * view reuses the same views.
     */
    var binding: FragmentWebviewPopupNoToolbarBinding? = null

    companion object {
        const val KEY_WEB_POPUP = "key_web_popup"

        fun start(fragment: BaseFragment, bundle: Bundle?) {
            // callerFragment is set only when the caller is a BaseWebViewFragment; any other
            // caller leaves it null.
            fragment.navigate(WebViewPopupNoToolbarFragment().also { it.callerFragment = fragment as? BaseWebViewFragment }, bundle, animType = 3)
        }

        fun startForResult(fragment: BaseFragment, bundle: Bundle?, resultCallback: (result: Bundle) -> Unit) {
            // The listener is registered on the caller before navigating, so a result set under
            // KEY_WEB_POPUP while the popup is open is delivered to resultCallback.
            fragment.setFragmentResultListener(KEY_WEB_POPUP) { _, bundle ->
                resultCallback.invoke(bundle)
            }
            start(fragment, bundle)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (binding == null) {
            binding = FragmentWebviewPopupNoToolbarBinding.inflate(inflater, container, false)

            binding?.let {
                parentOfWebView = it.swiperRefreshLayout
                webViewLayout = it.baseWebviewLayout
            }
        }
        // Non-null here because the branch above fills binding whenever it is empty.
        return binding!!.root
    }

    override fun onFirstCreated() {
        // Assigned before super.onFirstCreated so the base class setup sees this view.
        multiStateView = binding?.multiStateView

        multiStateView?.onErrorViewListener = object : MultiStateView.OnErrorViewListener {
            override fun onRetry() {
                // Retry only runs while the fragment is still alive.
                if (isAliveFragment()) {
                    errorLoadUrl()
                    showContentView()
                }
            }
        }

        binding?.swiperRefreshLayout?.setOnRefreshListener(TaskDispatcher(this, 2))
        // Sets up the web view and loads WEB_URL.
        super.onFirstCreated()
    }

    override fun enablePullAndRefresh() {
        binding?.swiperRefreshLayout?.isEnabled = true
    }

    override fun disablePullAndRefresh() {
        binding?.swiperRefreshLayout?.isEnabled = false
        // Also stops the spinner, so a refresh already in progress does not stay visible after
        // disabling.
        binding?.swiperRefreshLayout?.isRefreshing = false
    }

    override fun getPopupViewGroup(): ViewGroup? {
        return binding?.parentView
    }
}
