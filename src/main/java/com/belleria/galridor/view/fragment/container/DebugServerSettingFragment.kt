/*
 * Debug screen for picking the server prefix the app uses, or for entering custom web and API
 * domains, with the choice saved to LFShared. onFirstCreated collects the check image of each
 * RelativeLayout row in debugWebWrapper into optionViews, so a row's position in that list is also
 * its index into webPrefixes and apiPrefixes. selectDomainIndex turns an index into state: it sets
 * the chosen prefixes or custom-domain mode, shows or hides the custom inputs, and leaves one
 * check image selected. The save button writes whichever of those states is current.
 */
package com.belleria.galridor.view.fragment.container

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.core.view.children

import com.belleria.galridor.library.common.gone
import com.belleria.galridor.library.common.isExist
import com.belleria.galridor.library.common.visible
import com.belleria.galridor.library.common.LFShared
import com.belleria.galridor.view.fragment.base.BaseFragment
import com.belleria.galridor.view.part.DefaultToolBar

import java.util.Locale

import kr.co.pritavio.lgfashionshop.v28.R
import kr.co.pritavio.lgfashionshop.v28.databinding.FragmentDebugServerSettingBinding

class DebugServerSettingFragment: BaseFragment() {

    companion object {
        fun start(fragment: BaseFragment) {
            fragment.navigate(DebugServerSettingFragment())
        }
    }

    /**
     * Kept until onDestroy rather than released with the view, and onCreateView reuses it when
     * non-null, so a recreated view gets the same view tree back.
     */
    internal var binding: FragmentDebugServerSettingBinding? = null

    private val optionViews = ArrayList<ImageView>()

    /**
     * Indexed in step with optionViews, with index 0 holding null; the entry at the selected index
     * becomes selectedWebPrefix, which is saved under KEY_DEBUG_WEB_PREFIX.
     */
    private val webPrefixes = arrayListOf(null, "dev01-", "dev02-", "dev03-", "dev04-", "dev05-", "dev06-", "dev07-", "dev08-", "stage01-", "stage02-", "stage03-", "stage04-", "stage05-", "canary-", "")
    private val apiPrefixes = arrayListOf(null, "dev01-", "dev02-", "dev03-", "dev04-", "dev05-", "dev05-", "dev07-", "dev08-", "stage01-", "stage02-", "stage03-", "stage04-", "stage05-", "canary-", "")

    internal var selectedWebPrefix: String? = null
    internal var selectedApiPrefix: String? = null

    /**
     * One flag per option row, read by position while the rows are collected. There are 17 flags
     * and 16 prefixes, so the last index, 16, is the custom-domain row, which selectDomainIndex
     * handles as any index at or above apiPrefixes.size.
     */
    private val enabledFlags = arrayListOf(
        true, true, true, true, true,
        true, true, true, true, true,
        true, true, true, true, true,
        true, true
    )

    internal var isCustomDomain: Boolean = false
    internal var customPrefix: String? = null
    internal var customDomain: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if(binding == null) binding = FragmentDebugServerSettingBinding.inflate(inflater, container, false)

        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    @SuppressLint("SetTextI18n")
    override fun onFirstCreated() {
        if(binding?.toolBar != null){
            setToolbar(
                binding!!.toolBar,
                object : DefaultToolBar.OnDefaultToolBarListener {
                    override fun onToolBarLeftButtonClick(index: Int, button: View) {
                        navigateUp()
                    }

                    override fun onToolBarRightButtonClick(index: Int, button: View) {
                        navigateUp()
                    }
                }
            )
            toolbar?.setTitle("DEBUG 서버 설정")
            toolbar?.setBackgroundResource(R.color.white)
            toolbar?.addBackButton()
        }

        binding?.debugWebWrapper?.apply {
            optionViews.clear()
            for (view: View in children) {
                if (view is RelativeLayout) {
                    // the clicked row selects the option whose check image it holds
                    view.setOnClickListener { clicked ->
                        selectDomainIndex(optionViews.indexOf((clicked as RelativeLayout).getChildAt(1) as ImageView), optionViews)
                    }
                    (view as RelativeLayout).apply {
                        // optionViews.size before the add equals this row's zero-based index, so
                        // the flag lookup and the position of its check image stay aligned.
                        isEnabled = enabledFlags[optionViews.size]
                        getChildAt(0).isEnabled = enabledFlags[optionViews.size]
                        optionViews.add(getChildAt(1) as ImageView)
                    }
                }
            }
        }

        isCustomDomain = LFShared.instance?.getBoolean("KEY_IS_CUSTOM_DOMAIN", false) ?: false
        // Saved custom mode selects the last row (17 - 1 = 16); otherwise the saved web prefix is
        // looked up in webPrefixes, and a stored null matches index 0.
        var selectedIndex = if (isCustomDomain) {
            enabledFlags.size - 1
        } else {
            webPrefixes.indexOf(LFShared.instance?.getString("KEY_DEBUG_WEB_PREFIX", null))
        }
        selectDomainIndex(selectedIndex, optionViews)
        // In custom mode only the two typed domains are written, otherwise only the web prefix;
        // selectedApiPrefix is not written here.
        binding?.debugSave?.setOnClickListener {
            LFShared.instance?.apply {
                setBoolean("KEY_IS_CUSTOM_DOMAIN", isCustomDomain)
                if (isCustomDomain) {
                    setString("KEY_CUSTOM_WEB_DOMAIN", binding?.customWeb?.text.toString())
                    setString("KEY_CUSTOM_API_DOMAIN", binding?.customApi?.text.toString())
                } else {
                    setString("KEY_DEBUG_WEB_PREFIX", selectedWebPrefix)
                }
            }
        }
        binding?.debugWebDefTxt?.apply {
            text = "DEFAULT (${"".replace("-", "").uppercase(Locale.ROOT)})"
        }

        // Prefills the custom fields from the saved domains when isExist reports a stored value,
        // so the last entries show again in custom mode.
        if (LFShared.instance?.getString("KEY_CUSTOM_WEB_DOMAIN").isExist()) {
            binding?.customWeb?.setText(LFShared.instance?.getString("KEY_CUSTOM_WEB_DOMAIN"))
        }
        if (LFShared.instance?.getString("KEY_CUSTOM_API_DOMAIN").isExist()) {
            binding?.customApi?.setText(LFShared.instance?.getString("KEY_CUSTOM_API_DOMAIN"))
        }
    }

    /**
     * Indices below apiPrefixes.size pick a preset and hide the custom layout; any larger index
     * switches to custom mode, shows the inputs, focuses the API field and scrolls to the bottom.
     * Example: index 3 sets dev03- for both web and API, while index 16 enters custom mode.
     */
    internal fun selectDomainIndex(newIndex: Int, list: ArrayList<ImageView>) {
        if (newIndex < apiPrefixes.size) {
            selectedWebPrefix = webPrefixes[newIndex]
            selectedApiPrefix = apiPrefixes[newIndex]
            isCustomDomain = false
            binding?.customLayout?.gone()
            binding?.paddingBottom?.visible()
        } else {
            isCustomDomain = true
            binding?.customLayout?.visible()
            binding?.paddingBottom?.gone()
            binding?.customApi?.requestFocus()
            binding?.scrollView?.scrollTo(0, binding?.scrollView?.bottom ?: 0)
        }

        // Every check image is cleared first, so only list[newIndex] is left selected.
        for (each in list) {
            each.isSelected = false
        }
        list[newIndex].isSelected = true
    }

}
