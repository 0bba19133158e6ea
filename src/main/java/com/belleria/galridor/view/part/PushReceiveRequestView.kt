/*
 * Full-screen push-consent prompt whose image and consent handling depend on viewType, one of
 * three SplashPopupManager constants. Both buttons call process, which stores the answer through
 * PushUtil, PushManager or BelnoVexApiManager. On success it records the current time under
 * KEY_TIME_PUSH_RECEIVE and shows a dated result toast. Server and BelnoVex calls reply through
 * callbacks, but process hides the view and tells the listener at once, so those callbacks run
 * after the prompt is gone. dispatchDraw paints a white backdrop sized to the screen before the
 * children are drawn.
 */
package com.belleria.galridor.view.part

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import com.belleria.galridor.library.common.LFShared
import com.belleria.galridor.library.common.gone
import com.belleria.galridor.library.common.isExist
import com.belleria.galridor.library.common.utils.DeviceUtil
import com.belleria.galridor.library.common.utils.LogUtil
import com.belleria.galridor.library.common.utils.PushUtil
import com.belleria.galridor.library.belnovex.BelnoVexApiManager
import com.belleria.galridor.manager.LoginManager
import com.belleria.galridor.manager.PushManager
import com.belleria.galridor.manager.SplashPopupManager
import com.belleria.galridor.manager.ToastManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.jvm.JvmOverloads
import kr.co.pritavio.lgfashionshop.v28.R
import kr.co.pritavio.lgfashionshop.v28.databinding.PushReceiveRequestViewBinding

class PushReceiveRequestView @JvmOverloads constructor(context: Context, private val viewType: Int = SplashPopupManager.PUSH_RECEIVE_AGREE_FIRST,
                                                       attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {
    private val binding: PushReceiveRequestViewBinding
    var pushReceiveRequestViewListener: PushReceiveRequestViewListener? = null
    private val contentPaint = Paint()
    private val backgroundPaint = Paint()
    /**
     * Read once at construction; dispatchDraw sizes its fill from these values, not from the
     * view's own bounds.
     */
    private val screenWidth = DeviceUtil.screenWidthPixel
    private val screenHeight = DeviceUtil.screenHeightPixel

    init {
        // Inflated with attachToRoot true, so the layout is already a child of this view and no
        // addView follows.
        binding = DataBindingUtil.inflate<PushReceiveRequestViewBinding>(LayoutInflater.from(context), R.layout.push_receive_request_view, this, true)
        // Any viewType other than AGREE_FIRST, including both 30-day variants, gets the second
        // image.
        if (viewType == SplashPopupManager.PUSH_RECEIVE_AGREE_FIRST) {
            binding.contentImageView.setImageResource(R.drawable.img_layer_message_01)
        } else {
            binding.contentImageView.setImageResource(R.drawable.img_layer_message_02)
        }
        binding.agreeButton.setOnClickListener { process(true) }
        binding.disagreeButton.setOnClickListener { process(false) }
    }

    interface PushReceiveRequestViewListener {
        fun onButtonClick(isAgree: Boolean)
    }

    private fun process(isAgree: Boolean) {
        LogUtil.i("BelnoVex", "process() isAgree : $isAgree, viewType : $viewType")

        // Any other viewType stores nothing, but it still hides the view and notifies the listener
        // below.
        if (viewType == SplashPopupManager.PUSH_RECEIVE_AGREE_FIRST) {
            // Non-member consent is stored locally and push is re-initialized with it
            PushUtil.setOnPushOfNotMember(isAgree)
            PushManager.getInstance()?.requestInitPush(isAgree)
            showResultToast(isAgree)
        } else if (viewType == SplashPopupManager.PUSH_RECEIVE_AGREE_30DAYS_PUSH_NO) {
            // Agreeing turns push on; refusing keeps the current push setting
            val pushReceive = if (isAgree) true else PushUtil.isOnReceivePush()
            if (LoginManager.isLoggedIn()) {    // 회원 > 푸시수신 여부 요청후 OK 일때만 저장
                PushManager.getInstance()?.requestSetMarketingYn(pushReceive, object : PushManager.PushManagerServerListener {
                    override fun onServerPushYnResult(resultMsg: String?) {
                        // Success means resultMsg passes isExist(). The BelnoVex setting then
                        // follows with a null listener, so its outcome is not checked here.
                        if (resultMsg.isExist()) {
                            BelnoVexApiManager.setPushSetting(pushReceive, null)
                            LFShared.getInstance()?.setString("KEY_TIME_PUSH_RECEIVE", System.currentTimeMillis().toString())
                            // The empty branch skips the toast when a refusal left push on. A
                            // refusal while push was off reaches showResultToast(false).
                            if (pushReceive && !isAgree) {
                            } else {
                                showResultToast(isAgree)
                            }
                        } else {
                            ToastManager.show(context, context.getString(R.string.push_setting_fail))
                        }
                    }
                })
            } else {    // 비회원 > 저장
                BelnoVexApiManager.setPushSetting(pushReceive, object : BelnoVexApiManager.BelnoVexListener {
                    override fun onComplete() {
                        LFShared.getInstance()?.setString("KEY_TIME_PUSH_RECEIVE", System.currentTimeMillis().toString())
                        if (pushReceive && !isAgree) {
                        } else {
                            showResultToast(isAgree)
                        }
                    }

                    override fun onError() {
                        ToastManager.show(context, context.getString(R.string.push_setting_fail))
                    }
                })
            }
        } else if (viewType == SplashPopupManager.PUSH_RECEIVE_AGREE_30DAYS_MARKETING_NO) {
            // The answer is applied directly as the push setting
            if (LoginManager.isLoggedIn()) {
                PushManager.getInstance()?.requestSetMarketingYn(isAgree, object : PushManager.PushManagerServerListener {
                    override fun onServerPushYnResult(resultMsg: String?) {
                        if (resultMsg.isExist()) {
                            BelnoVexApiManager.setPushSetting(isAgree, null)
                            LFShared.getInstance()?.setString("KEY_TIME_PUSH_RECEIVE", System.currentTimeMillis().toString())
                            showResultToast(isAgree)
                        } else {
                            ToastManager.show(context, context.getString(R.string.push_setting_fail))
                        }
                    }
                })
            } else {
                BelnoVexApiManager.setPushSetting(isAgree, object : BelnoVexApiManager.BelnoVexListener {
                    override fun onComplete() {
                        LFShared.getInstance()?.setString("KEY_TIME_PUSH_RECEIVE", System.currentTimeMillis().toString())
                        showResultToast(isAgree)
                    }

                    override fun onError() {
                        ToastManager.show(context, context.getString(R.string.push_setting_fail))
                    }
                })
            }
        }

        // Runs right after the requests start, not after they finish, so a success or failure
        // toast can appear after the prompt is hidden.
        this.gone()
        if (pushReceiveRequestViewListener != null) {
            pushReceiveRequestViewListener!!.onButtonClick(isAgree)
        }
    }

    private fun showResultToast(isAgree: Boolean) {
        val result = context.getString(if (isAgree) R.string.common_push_y else R.string.common_push_n)
        // The date comes from when the toast is built, which in the callback paths is when the
        // reply arrives, not when the button was pressed.
        val date = SimpleDateFormat("yyyy.MM.dd", Locale.KOREA).format(Date())

        ToastManager.show(context, context.getString(R.string.common_push_result_toast, date, result))
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // dummy - 뒤에 깔린 화면 터치 방지용
        return true
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Integer math multiplies before dividing: an image 831 pixels high gives 831*388/1662 =
        // 194. The result is 0 until the image has been laid out.
        val canvasHeight = binding.contentImageView.height * 388 / 1662
        backgroundPaint.apply {
            style = Paint.Style.FILL
            color = Color.WHITE
        }
        // Paints are set up again on each draw; the full-screen rectangle is filled before the top
        // band.
        canvas.drawRect(0f, 0f, screenWidth.toFloat(), screenHeight.toFloat(), backgroundPaint)

        contentPaint.apply {
            style = Paint.Style.FILL
            color = Color.WHITE
        }
        canvas.drawRect(0f, 0f, screenWidth.toFloat(), canvasHeight.toFloat(), contentPaint)
        // Children are drawn last, on top of both rectangles.
        super.dispatchDraw(canvas)
    }

    companion object {
        const val DEFAULT_VIEW_TYPE: Int = 0
    }
}
