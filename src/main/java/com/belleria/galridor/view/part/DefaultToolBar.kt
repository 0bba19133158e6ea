/*
 * Provides a toolbar view that inflates a bound layout with a left button area, a title area, a
 * right button area, a close button and a divider line. Callers add buttons as INaviButton
 * objects; each one builds its own view, which goes into the left or right layout with a click
 * listener given the button, this toolbar and its index. Image buttons whose drawable id matches a
 * known action are handled by handleReservedButton, which navigates through ownerFragment or the
 * hosting Activity. After every change to buttons or title, updateLayout resizes the title area so
 * it fits between the button areas. The fragment-based actions only run once ownerFragment has
 * been set.
 */
package com.belleria.galridor.view.part

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.databinding.DataBindingUtil
import app.toolbar.NaviButtonClickListener
import app.toolbar.ToolBarTitleClickListener

import com.belleria.galridor.library.common.LFShared
import com.belleria.galridor.library.common.dipToPx
import com.belleria.galridor.library.common.isAliveFragment
import com.belleria.galridor.library.common.utils.DeviceUtil
import com.belleria.galridor.library.common.utils.LogUtil
import com.belleria.galridor.manager.GalriDorData
import com.belleria.galridor.manager.TargetPageManager
import com.belleria.galridor.view.fragment.base.BaseFragment
import com.belleria.galridor.view.fragment.container.SettingFragment
import com.belleria.galridor.view.fragment.container.WebViewFragment

import kr.co.pritavio.lgfashionshop.v28.R
import kr.co.pritavio.lgfashionshop.v28.databinding.DefaultToolBarBinding

import kotlin.jvm.JvmOverloads

class DefaultToolBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned once in init; the inflated layout is attached as a child of this RelativeLayout.
     */
    private val binding: DefaultToolBarBinding

    /**
     * Passed to getButton for each button built later; applyTheme changes it but does not rebuild
     * buttons already added.
     */
    var theme: Theme = Theme.WHITE
    /**
     * Read only by updateLayout, so a change takes effect on the next call or on the next layout
     * change.
     */
    var titleAlign: NaviTitleAlign = NaviTitleAlign.LEFT // 제목 텍스트의 정렬방식 지정

    var isFinishAsTitleEvent = true

    /**
     * Host used for the notice, settings, home and close actions; while it is null those actions
     * do nothing, though home still sends its target-page request.
     */
    var ownerFragment: BaseFragment? = null

    var onToolBarTitleListener: OnToolBarTitleListener? = null
    /**
     * Filled in automatically when the inflating context implements the interface; addBackButton
     * routes title taps to it.
     */
    var onDefaultToolBarListener: OnDefaultToolBarListener? = null

    init {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.default_tool_bar,
            this,
            true
        )

        if (context is OnDefaultToolBarListener) {
            onDefaultToolBarListener = context
        }
        // Default title tap handler; addBackButton replaces it.
        binding.titleLl.setOnClickListener(ToolBarTitleClickListener(this, 0))

        // Close button visibility is controlled by width: 44dp with an Activity finish in kiosk
        // launch, otherwise 0 width and no listener.
        if (GalriDorData.byKIOSKAppLaunch) {
            // 키오스크 화면 닫기 버튼 추가
            binding.toolbarCommClose.layoutParams.width = 44.dipToPx()
            binding.toolbarCommClose.setOnClickListener {
                (context as? Activity)?.finish()
            }
        } else {
            //툴바닫기버튼 삭제
            binding.toolbarCommClose.layoutParams.width = 0
            binding.toolbarCommClose.setOnClickListener(null)
        }

        // theme is still WHITE here, so every new toolbar starts with the white background.
        applyTheme(theme)
    }

    // 예약된 버튼 타입별 처리
    internal fun handleReservedButton(button: NaviBaseButton) {
        //TODO: 현재 설계엔 reserved 버튼은 항상 이미지 버튼만 처리된다
        if (button is NaviImageButton) {
            // Dispatches on the button's drawable id; ids not listed here, and buttons that are
            // not NaviImageButton, are ignored.
            when (button.resId) {
                R.drawable.bx2_back -> {
                    LogUtil.d("reservedButtonProcess BACK")
                    // Outside an Activity context the back button does nothing.
                    if (context is Activity) {
                        (context as Activity).onBackPressed()
                    }
                }
                R.drawable.bx2_notice -> {
                    // This property is written before the alive check, so it changes even when
                    // navigation is skipped.
                    LFShared.instance?.setProperties("key_etag1_value", "042_A002_E234")
                    if (ownerFragment.isAliveFragment()) {
                        WebViewFragment.start(
                            ownerFragment!!,
                            GalriDorData.Web.Url.NOTICE.url
                        )
                        LFShared.instance?.setProperties("key_etag_page_id", "078")
                        LFShared.instance?.setProperties(" key_menu_name", "공지사항")
                    }
                }
                R.drawable.bx2_settings -> {
                    // Compares the stored page id (defaulting to empty) with "042"; if the shared
                    // instance is null the comparison is false and only the three resets below
                    // run.
                    if (LFShared.instance?.getProperties("key_etag_page_id", "")
                            .equals("042")
                    ) {
                        LFShared.instance?.setProperties("key_etag1_value", "042_A002_E389")
                    }
                    LFShared.instance?.setProperties("key_etag2_value", "0")
                    LFShared.instance?.setProperties("key_etag3_value", "0")
                    LFShared.instance?.setProperties("key_etae4_value", "0")
                    if (ownerFragment.isAliveFragment()) {
                        SettingFragment.start(ownerFragment!!)
                    }
                }
                R.drawable.icon_comm_ic_comm_home -> {
                    val targetPageDomain = GalriDorData.Web.domain
                    val targetPageParam = java.util.HashMap<String?, Any?>()
                    // Sends the card-page request with an empty parameter map and the web domain
                    // before checking the fragment, then navigates up only if the fragment is
                    // alive.
                    TargetPageManager.sendTargetPage(
                        ownerFragment,
                        TargetPageManager.TargetPageType.CARD_PAGE,
                        targetPageParam,
                        targetPageDomain
                    )

                    if (ownerFragment.isAliveFragment()) {
                        ownerFragment?.navigateUp()
                    }
                }

                R.drawable.ic_close_black_40 -> {
                    // Unlike the other actions, close navigates up without an alive check; a null
                    // owner makes it a no-op.
                    ownerFragment?.navigateUp()
                }

                else -> {

                }
            }
        }
    }

    // 뒤로가기 버튼 추가(좌측)
    fun addBackButton() {
        // The back button is created with isReserved false and appended, so calling this twice
        // adds two back buttons.
        addLeftButtons(getNaviButton(NaviButtonType.BACK_IMAGE, false))
        // Replaces the default title handler: tapping the title reports a left-button click with
        // index 0 and the title layout as the view.
        binding.titleLl.setOnClickListener { onDefaultToolBarListener?.onToolBarLeftButtonClick(0, binding.titleLl) }
    }

    //좌측 버튼 배열 추가
    fun addLeftButtons(vararg buttons: INaviButton) {
        // Left buttons are appended without clearing earlier ones, and i restarts at 0 on each
        // call, so indices can repeat across calls.
        for (i in buttons.indices) {
            val button = buttons[i]
            val buttonView = button.getButton(context, theme)
            // Each button gets a fixed 40dp width and the full toolbar height.
            buttonView.layoutParams = LinearLayout.LayoutParams(40.dipToPx(), LinearLayout.LayoutParams.MATCH_PARENT)
            buttonView.measure(
                MeasureSpec.UNSPECIFIED,
                MeasureSpec.AT_MOST
            )
            binding.leftButtonLayout.addView(buttonView)

            // Left buttons pass 1 as the last argument where right buttons pass 0.
            buttonView.setOnClickListener(NaviButtonClickListener(button, this, i, 1))
        }
        updateLayout()
    }

    //우측 버튼 추가(모달 종료 아이콘)
    fun addModalCloseButton() {
        addRightButtons(getNaviButton(NaviButtonType.CLOSE_IMAGE))

    }

    //우측 버튼 배열 추가
    fun addRightButtons(vararg buttons: INaviButton) {
        // Clears earlier right buttons, so each call replaces the whole right-hand set.
        binding.rightButtonLayout.removeAllViewsInLayout()
        for (i in buttons.indices) {
            val button = buttons[i]
            val buttonView = button.getButton(context, theme)
            buttonView.layoutParams = LinearLayout.LayoutParams(40.dipToPx(), LinearLayout.LayoutParams.MATCH_PARENT)
            binding.rightButtonLayout.addView(buttonView)

            buttonView.setOnClickListener(NaviButtonClickListener(button, this, i, 0))
        }
        updateLayout()
    }

    // 테마글 적용
    fun applyTheme(theme: Theme) {
        // Only the background changes here; existing button views keep the theme they were built
        // with.
        this.theme = theme
        when (theme) {
            Theme.WHITE -> setBackgroundResource(R.color.default_toolbar_bg_white)
            Theme.TRANSPARENT -> setBackgroundResource(R.color.default_toolbar_bg_transparent)
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Before the first layout pass both button layouts report width 0, so this recomputes the
        // title width once real widths exist.
        if (changed) {
            updateLayout()
        }
    }

    fun setDividerLineColor(@ColorInt color: Int, isShow: Boolean = true) {
        // Uses alpha rather than visibility, so the divider keeps its space while hidden.
        binding.dividerView.setBackgroundColor(color)
        binding.dividerView.alpha = if (isShow) {
            1f
        } else {
            0f
        }
    }


    fun setDividerShown(isShow: Boolean, duration: Long = 100) {
        // Not animated: the alpha is set in one step after duration milliseconds on the main
        // thread, and if several calls are pending the one that fires last wins.
        Handler(Looper.getMainLooper()).postDelayed(
            { binding.dividerView.alpha = if (isShow) 1f else 0f },
            duration
        )
    }

    // 제목라인 추가
    fun setTitle(vararg titles: String) {
        // Also removes a logo set by setTitleLogoImage.
        binding.titleLl.removeAllViews()
        var titleTv: TextView? = null
        var addCount = 0
        for (title in titles) {
            titleTv = TextView(context)
            titleTv.textSize = 16f
            titleTv.setTextColor(Color.parseColor("#FF000000"))
            titleTv.text = title
            titleTv.ellipsize = TextUtils.TruncateAt.END
            titleTv.isSingleLine = true
            titleTv.gravity = Gravity.CENTER
            titleTv.includeFontPadding = false
            titleTv.layoutParams =
                LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
            binding.titleLl.addView(titleTv)
            // A divider goes between neighbouring titles only: with three titles addCount becomes
            // 1, 2, 3, so dividers follow the first and second.
            if (titles.size > ++addCount) {
                val dividerView = View(context)
                dividerView.setBackgroundColor(Color.parseColor("#FFDDDDDD"))
                val lp = LinearLayout.LayoutParams(1.dipToPx(), 13.dipToPx())
                lp.setMargins(9.dipToPx(), 0, 9.dipToPx(), 0)
                dividerView.layoutParams = lp
                binding.titleLl.addView(dividerView)
            }
        }
        // Only the last title becomes bold; with no titles titleTv stays null and the area is left
        // empty.
        titleTv?.setTypeface(Typeface.DEFAULT_BOLD)
        updateLayout()
    }

    // 제목 영역에 로고 이미지 표시
    fun setTitleLogoImage() {
        // Replaces any title text with the logo image.
        binding.titleLl.removeAllViews()
        val logoIv = ImageView(context)
        logoIv.setImageResource(R.drawable.icon)
        logoIv.scaleType = ImageView.ScaleType.FIT_CENTER
        logoIv.layoutParams = LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
        binding.titleLl.addView(logoIv)
        updateLayout()
    }

    //전체 화면 크기계산
    fun updateLayout() {
        // These are the current laid-out widths, 0 until the button layouts have been laid out.
        val leftButtonLayoutMinWidth = binding.leftButtonLayout.width
        val rightButtonLayoutMinWidth = binding.rightButtonLayout.width
        binding.titleLl.measure(
            MeasureSpec.UNSPECIFIED,
            MeasureSpec.AT_MOST
        )

        // The title's natural width, measured without a width limit.
        val titleLayoutDesiredWidth = binding.titleLl.measuredWidth
        val titleLl = binding.titleLl.layoutParams as LayoutParams
        if (titleAlign == NaviTitleAlign.LEFT) {
            // Example: left 40dp, right 80dp, plus 23dp gives 143dp; on a 360dp screen the title
            // is capped at 217dp, or its natural width if that is smaller.
            val totalButtonWidth = leftButtonLayoutMinWidth + rightButtonLayoutMinWidth + 23.dipToPx()
            titleLl.width =
                (DeviceUtil.screenWidthPixel - totalButtonWidth).coerceAtMost(titleLayoutDesiredWidth)
            // With no left buttons the title sits 10dp from the edge; otherwise it is placed right
            // of the left buttons with no margin.
            if (binding.leftButtonLayout.childCount == 0) {
                titleLl.setMargins(10.dipToPx(), 0, 0, 0)
            } else {
                titleLl.setMargins(0, 0, 0, 0)
                titleLl.addRule(RIGHT_OF, R.id.leftButtonLayout)
            }
        } else if (titleAlign == NaviTitleAlign.CENTER) {
            // Reserves twice the wider side plus 20dp so a centred title clears both sides: left
            // 40dp, right 80dp gives 180dp, leaving at most 180dp on a 360dp screen.
            val totalButtonWidth =
                20.dipToPx() + if (leftButtonLayoutMinWidth >= rightButtonLayoutMinWidth)
                    leftButtonLayoutMinWidth * 2
                else
                    rightButtonLayoutMinWidth * 2
            titleLl.width =
                (DeviceUtil.screenWidthPixel - totalButtonWidth).coerceAtMost(titleLayoutDesiredWidth)
            titleLl.addRule(CENTER_IN_PARENT)
        }
        // Setting the params back makes the view use the new width and rules.
        binding.titleLl.layoutParams = titleLl
    }

    /**
     * True before any title is set or after setTitle with no arguments; a logo counts as a title.
     */
    fun isEmptyTitle(): Boolean {
        return binding.titleLl.childCount == 0
    }

    interface INaviButton {
        fun getButton(context: Context, theme: Theme = Theme.WHITE): RelativeLayout
    }

    /**
     * rl holds the view from the most recent getButton call and is replaced on each call.
     */
    abstract class NaviBaseButton(var isReserved: Boolean = false) : INaviButton {
        var rl: RelativeLayout? = null
    }

    class NaviImageButton : NaviBaseButton {
        var resId = 0
        var title: String? = null

        /**
         * Leaves resId at 0, so the built button shows no image.
         */
        constructor() {
            isReserved = false
        }

        constructor(resId: Int, isReserved: Boolean) : super(isReserved) {
            this.resId = resId
        }

        constructor(resId: Int = 0, title: String? = null, isReserved: Boolean = false) : super(isReserved) {
            this.resId = resId
            this.title = title
        }

        /**
         * Builds new views on every call, so each add call gets its own view; a resId of 0 leaves
         * the image empty.
         */
        override fun getButton(context: Context, theme: Theme): RelativeLayout {
            rl = RelativeLayout(context)

            val iv = ImageView(context)
            iv.id = R.id.navi_button_content
            iv.scaleType = ImageView.ScaleType.CENTER
            if (resId != 0) {
                iv.setImageResource(resId)
            }
            val lp = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
            // Centres the image vertically within the full-height button.
            lp.addRule(CENTER_VERTICAL)
            rl!!.addView(iv, lp)
            return rl!!
        }

        /**
         * Drawable ids that handleReservedButton matches to its actions.
         */
        companion object {
            const val BACK = R.drawable.bx2_back
            const val HOME = R.drawable.icon_comm_ic_comm_home
            const val CLOSE = R.drawable.ic_close_black_40
            const val SETTING = R.drawable.bx2_settings
            const val NOTICE = R.drawable.bx2_notice
        }
    }

    interface OnDefaultToolBarListener {
        fun onToolBarLeftButtonClick(index: Int, button: View)
        fun onToolBarRightButtonClick(index: Int, button: View)
    }

    interface OnToolBarTitleListener {
        fun onToolBarTitleClick()
    }

    enum class Theme {
        WHITE, TRANSPARENT
    }

    enum class NaviButtonPosition {
        LEFT, RIGHT
    }

    enum class NaviTitleAlign {
        LEFT, // 버튼 영역 옆쪽에 있는 경우
        CENTER, // 화면 중앙에 있는 경우
    }

    enum class NaviButtonType {
        HOME_IMAGE,
        BACK_IMAGE,
        CLOSE_IMAGE,
        SETTING_IMAGE,
        NOTICE_IMAGE,
    }

    companion object {
        /**
         * Maps each type to an image button with the matching drawable; isReserved defaults to
         * false.
         */
        fun getNaviButton(naviButtonType: NaviButtonType, isReserved: Boolean = false): INaviButton {
            var button: INaviButton? = null
            when (naviButtonType) {
                NaviButtonType.HOME_IMAGE -> {
                    button = NaviImageButton(NaviImageButton.HOME, isReserved)
                }
                NaviButtonType.BACK_IMAGE -> {
                    button = NaviImageButton(NaviImageButton.BACK, isReserved)
                }
                NaviButtonType.CLOSE_IMAGE -> {
                    button = NaviImageButton(NaviImageButton.CLOSE, isReserved)
                }
                NaviButtonType.SETTING_IMAGE -> {
                    button = NaviImageButton(NaviImageButton.SETTING, isReserved)
                }
                NaviButtonType.NOTICE_IMAGE -> {
                    button = NaviImageButton(NaviImageButton.NOTICE, isReserved)
                }
            }
            return button
        }
    }
}
