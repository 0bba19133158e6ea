/*
 * Hosts a web page in a fragment and offers static entry points that put the target URL under
 * WEB_URL in a Bundle, then navigate with animation type 2. The product-detail branch of start can
 * hand the URL to MainActivity's reusable web view instead, so no WebViewFragment is shown.
 * onCreateView inflates the binding once and reuses it, placing the inherited webView inside the
 * swipe-refresh layout and giving the base class its containers. onFirstCreated then wires error
 * retry and the optional toolbar, runs the base setup, and starts the blocker fade-in coroutine.
 */
package com.belleria.galridor.view.fragment.container

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import app.coroutine.TaskDispatcher
import app.coroutine.WebViewBlockerFadeIn
import app.coroutine.WebViewOpenCallback
import com.belleria.galridor.library.common.isAliveFragment
import com.belleria.galridor.library.common.utils.CommUtil
import com.belleria.galridor.library.common.visible
import com.belleria.galridor.manager.GalriDorData
import com.belleria.galridor.manager.ReusableWebViewManager
import com.belleria.galridor.manager.ToastManager
import com.belleria.galridor.view.activity.MainActivity
import com.belleria.galridor.view.fragment.base.BaseFragment
import com.belleria.galridor.view.fragment.base.BaseWebViewContainerFragment
import com.belleria.galridor.view.fragment.base.BaseWebViewFragment
import com.belleria.galridor.view.part.BaseWebView
import com.belleria.galridor.view.part.DefaultToolBar
import com.belleria.galridor.view.part.MultiStateView
import kr.co.pritavio.lgfashionshop.v28.R
import kr.co.pritavio.lgfashionshop.v28.databinding.FragmentWebviewBinding
import kotlinx.coroutines.launch
import org.json.JSONObject

class WebViewFragment : BaseWebViewContainerFragment() {

	companion object {

		/**
		 * Writes the converted URL back into the caller's Bundle, so the passed args are modified
		 * as a side effect before navigation.
		 */
		fun start(fragment: BaseFragment, args: Bundle) {
			args.putString("WEB_URL", CommUtil.convertHttpToHttps(args.getString("WEB_URL")))
			fragment.navigate(fragment = WebViewFragment(), args, animType = 2)
		}

		/**
		 * Does not navigate itself. The URL goes through both CommUtil conversions and is wrapped,
		 * with the state, callback name and capture flag, in a WebViewOpenCallback for
		 * MainActivity.instance. If instance is null, nothing happens.
		 */
		fun startReusable(
			startUrl: String,
			state: JSONObject?,
			callerFragment: BaseWebViewFragment?,
			callbackFunc: String? = null,
			captureMask: Boolean = false
		)
		{
			var convertedStartUrl: String? = CommUtil.convertHttpToHttps(startUrl)
			convertedStartUrl = CommUtil.convertProductUrlToToBe(convertedStartUrl)
			MainActivity.instance?.getReusableWebView(WebViewOpenCallback(callerFragment, convertedStartUrl, state, callbackFunc, captureMask))
		}

		/**
		 * Product-detail URLs go to the reusable web view only while
		 * ReusableWebViewManager.checkCount() is true; otherwise a new WebViewFragment is pushed
		 * with WEB_URL and WEBVIEW_SHOW_HEADER.
		 */
		fun start(startUrl: String, showHeader: Boolean = false, callerFragment: BaseWebViewFragment?) {

			var convertedStartUrl: String? = CommUtil.convertHttpToHttps(startUrl)

			val itemFragment = WebViewFragment()
			itemFragment.callerFragment = callerFragment

			if (CommUtil.compareProductDetailUrl(convertedStartUrl) && ReusableWebViewManager.checkCount()) {
				convertedStartUrl = CommUtil.convertProductUrlToToBe(convertedStartUrl)
				startReusable(convertedStartUrl!!, null, callerFragment)
			} else {
				val args = Bundle()
				args.putString("WEB_URL", convertedStartUrl)
				args.putBoolean("WEBVIEW_SHOW_HEADER", showHeader)
				// With a null callerFragment the safe call skips navigation, so nothing opens.
				callerFragment?.navigate(fragment = itemFragment, args, animType = 2)
			}
		}

		fun start(fragment: BaseFragment, startUrl: String, isNeedPopup: Boolean = false) {
			start(fragment, Bundle(), startUrl, isNeedPopup)
		}

		fun start(fragment: BaseFragment, args: Bundle, startUrl: String, isNeedPopup: Boolean = false) {
			args.putString("WEB_URL", CommUtil.convertHttpToHttps(startUrl))
			args.putBoolean("NEED_INIT_POPUP", isNeedPopup)
			fragment.navigate(fragment = WebViewFragment(), args, animType = 2)
		}

		/**
		 * Opens the login URL and stores the target as RETURN_URL. A leading slash is replaced by
		 * the domain, so "/cart" becomes GalriDorData.Web.domain followed by "cart". A null
		 * targetUrl stays null.
		 */
		fun gotoLoginPageAfterUrl(fragment: BaseFragment, isAlert: Boolean, targetUrl: String?) {

			if (isAlert)
				ToastManager.show(fragment.requireContext(), fragment.requireContext().getString(R.string.login_needed), 0)

			var returnUrl: String?
			var loginUrl = GalriDorData.Web.Url.LOGIN.url

			returnUrl = targetUrl
			returnUrl?.let {
				returnUrl = when {
					it.startsWith("/") -> GalriDorData.Web.domain + it.substring(1)
					else -> it
				}
			}
			val args = Bundle()
			args.putString("WEB_URL", loginUrl)
			args.putString("RETURN_URL", CommUtil.convertHttpToHttps(returnUrl))
			// Goes through the Bundle overload of start, which runs convertHttpToHttps on WEB_URL
			// once more.
			start(fragment, args)
		}
	}

	/**
	 * Kept across view re-creation: onCreateView inflates only while this is null, and only
	 * onDestroy clears it, so a fragment returning from the back stack gets the same view tree.
	 */
	var binding : FragmentWebviewBinding? = null

	var loginReturnUrl: String? = null
	/**
	 * Holds System.currentTimeMillis() as of onFirstCreated.
	 */
	var webviewTime: Long = 0

	/**
	 * Also ends any refresh in progress, so the spinner does not stay on while refresh is
	 * disabled.
	 */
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
        if ( binding == null ) {
            binding = FragmentWebviewBinding.inflate(inflater, container, false)

            // webView is inherited and may already exist; a new one is created only when it is
            // absent, sized to fill its parent.
            if (webView == null) {
                webView = BaseWebView(requireContext())
                webView!!.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
            }

            // Hands the base class the views it works with. captureImageView needs the outer
            // qualifier because the binding has a property of the same name.
            binding?.apply {
            	swiperRefreshLayout.addView(webView)
                parentOfWebView = swiperRefreshLayout
                webViewLayout = baseWebviewLayout
                captureRootView = root
                this@WebViewFragment.captureImageView = captureImageView
            }
        }

		return binding?.root as View
	}

	/**
	 * The binding is released here, in onDestroy, not when the view is destroyed.
	 */
	override fun onDestroy() {
		super.onDestroy()
		binding = null
	}

	override fun onFirstCreated() {

		multiStateView = binding?.multiStateView
		// Retry reloads only while the fragment is alive, then switches the state view back to its
		// content.
		multiStateView?.onErrorViewListener = object : MultiStateView.OnErrorViewListener {
			override fun onRetry() {
				if (isAliveFragment(this@WebViewFragment)) {
					errorLoadUrl()
					showContentView()
				}
			}
		}

		// The toolbar is set up only when args carry WEBVIEW_SHOW_HEADER = true, which the
		// showHeader overload of start writes.
		if (args?.getBoolean("WEBVIEW_SHOW_HEADER") == true) {
			if (binding?.toolBar != null) {
				binding?.toolBar?.visible()
				setToolbar(binding!!.toolBar, object : DefaultToolBar.OnDefaultToolBarListener {

					override fun onToolBarLeftButtonClick(index: Int, button: View) {
						// Uses the onBackPressed handler if one is set, otherwise
						// backPressProcess.
						onBackPressed?.invoke() ?: run { backPressProcess() }
					}

					// The search button and the title click both open MainFragment on the same
					// exhibition menu path.
					override fun onToolBarRightButtonClick(index: Int, button: View) {
						val args = Bundle()
						args.putString("WEB_URL", GalriDorData.Web.domain + "app/exhibition/menu/301")
						MainFragment.start(this@WebViewFragment, args, true)
					}
				}, titleListener = object : DefaultToolBar.OnToolBarTitleListener {
					override fun onToolBarTitleClick() {
						val args = Bundle()
						args.putString("WEB_URL", GalriDorData.Web.domain + "app/exhibition/menu/301")
						MainFragment.start(this@WebViewFragment, args, true)
					}
				})

				toolbar?.titleAlign = DefaultToolBar.NaviTitleAlign.CENTER
				toolbar?.setBackgroundResource(R.color.white)

				toolbar?.addBackButton()
				toolbar?.addRightButtons(DefaultToolBar.NaviImageButton(R.drawable.btn_search01_n, false))
				toolbar?.setTitleLogoImage()
			}
		}

		super.onFirstCreated()

		// gotoLoginPageAfterUrl supplies RETURN_URL; it stays null for other entry points.
		loginReturnUrl = args?.getString("RETURN_URL")

		webviewTime = System.currentTimeMillis()

		binding?.webViewBlocker?.visible()
		// TaskDispatcher with code 0 handles pull-to-refresh here; the popup fragment uses code 1.
		binding?.swiperRefreshLayout?.setOnRefreshListener(TaskDispatcher(this, 0))

		// Runs in lifecycleScope, so the fade-in is cancelled if the fragment's lifecycle is
		// destroyed first.
		lifecycleScope.launch(block = WebViewBlockerFadeIn(this@WebViewFragment))
	}
}
