/*
 * Shows a web page as a modal popup with confirm and never-see buttons, opened with animation type
 * 3. The opener is kept as callerFragment only when it is a BaseWebViewFragment. The binding is
 * inflated once and kept until onDestroy. onFirstCreated wires retry, the buttons, the toolbar and
 * refresh before calling the base setup.
 */
package com.belleria.galridor.view.fragment.container

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.coroutine.TaskDispatcher
import app.coroutine.WebViewPopupClickListener
import com.belleria.galridor.library.common.isAliveFragment
import com.belleria.galridor.view.fragment.base.BaseFragment
import com.belleria.galridor.view.fragment.base.BaseWebViewFragment
import com.belleria.galridor.view.fragment.base.BaseWebViewContainerFragment
import com.belleria.galridor.view.part.DefaultToolBar
import com.belleria.galridor.view.part.MultiStateView
import kr.co.pritavio.lgfashionshop.v28.databinding.FragmentWebviewPopupBinding

class WebViewPopupFragment: BaseWebViewContainerFragment() {

	companion object  {
		fun start(fragment: BaseFragment, args: Bundle?) {
			// args are passed through unchanged, so WEB_URL gets no conversion here, unlike
			// WebViewFragment.start.
			fragment.navigate(fragment = WebViewPopupFragment().also { it.callerFragment = fragment as? BaseWebViewFragment }, args, animType = 3)
		}
	}

	var binding : FragmentWebviewPopupBinding? = null

	override fun disablePullAndRefresh() {
		binding?.swiperRefreshLayout?.isEnabled = false
		binding?.swiperRefreshLayout?.isRefreshing = false
	}

	override fun enablePullAndRefresh() {
		binding?.swiperRefreshLayout?.isEnabled = true
	}

	override fun getPopupViewGroup(): ViewGroup? {
		return binding?.parentView
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		// No web view is created or added here; only the containers are handed to the base class.
		if ( binding == null ) {
			binding = FragmentWebviewPopupBinding.inflate(inflater, container, false)
			binding?.apply {
				parentOfWebView = swiperRefreshLayout
				webViewLayout = baseWebviewLayout
			}
		}

		return binding?.root as View
	}

	/**
	 * Clears the binding before the base onDestroy runs, the reverse of WebViewFragment's order.
	 */
	override fun onDestroy() {
		binding = null
		super.onDestroy()
	}

	override fun onFirstCreated() {
		multiStateView = binding?.multiStateView
		multiStateView?.onErrorViewListener = object : MultiStateView.OnErrorViewListener {
			override fun onRetry() {
				if (isAliveFragment(this@WebViewPopupFragment)) {
					errorLoadUrl()
					showContentView()
				}
			}
		}

		// One listener class serves both buttons, told apart by index 0 for confirm and 1 for
		// never-see.
		binding?.confirmBtn?.setOnClickListener(WebViewPopupClickListener(this, 0))
		binding?.neverSeeBtn?.setOnClickListener(WebViewPopupClickListener(this, 1))

		if (binding?.toolBar != null) {
			setToolbar(binding!!.toolBar, object : DefaultToolBar.OnDefaultToolBarListener {

				// Left clicks do nothing; only the right-side modal close button dismisses,
				// through navigateUp.
				override fun onToolBarLeftButtonClick(index: Int, button: View) {

				}

				override fun onToolBarRightButtonClick(index: Int, button: View) {
					navigateUp()
				}
			})

			toolbar?.setTitle("Storefront")
			toolbar?.titleAlign = DefaultToolBar.NaviTitleAlign.CENTER
			toolbar?.addModalCloseButton()
		}

		// TaskDispatcher code 1 selects the popup's refresh handling.
		binding?.swiperRefreshLayout?.setOnRefreshListener(TaskDispatcher(this, 1))
		// Sets up the web view and loads WEB_URL.
		super.onFirstCreated()
	}

}
