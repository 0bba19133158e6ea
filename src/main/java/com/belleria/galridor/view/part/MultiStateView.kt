/*
 * Switches a frame layout between its own content child and an inflated error panel, showing one
 * of them at a time. The error panel is added in init. Every addView and addViewInLayout overload
 * records the first other child as the content view, which must exist by the time the view is
 * attached. setViewState stores the state and fills the error icon and message. updateVisibility
 * then toggles visibility and keeps an EventBus subscription only while the error panel shows; a
 * network event or a retry click then calls onRetry.
 */
package com.belleria.galridor.view.part

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.belleria.galridor.library.common.gone
import com.belleria.galridor.library.common.visible
import com.belleria.galridor.library.common.utils.LogUtil
import com.belleria.galridor.library.eventbus.NetworkEvent
import com.belleria.galridor.view.fragment.base.BaseFragment
import kr.co.pritavio.lgfashionshop.v28.R
import kr.co.pritavio.lgfashionshop.v28.databinding.ErrorViewBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.jvm.JvmOverloads

class MultiStateView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Holds a STATE value; any other integer makes updateVisibility change nothing, because its
     * when has no other branch.
     */
    private var viewState = STATE.CONTENT
    private var contentView: View? = null
    var ownerFragment: BaseFragment? = null
    private var errorViewBinding: ErrorViewBinding? = null
    var onErrorViewListener: OnErrorViewListener? = null
    private val eventSubscriber: NetworkEventSubscriber = NetworkEventSubscriber()
    /**
     * Set only after register and cleared only after unregister, so EventBus calls stay paired and
     * are not repeated for the same state.
     */
    private var registered: Boolean = false

    init {
        // Inflated without attaching and assigned before addView runs, so isContentView can
        // already tell the error root apart and it never becomes the content view.
        errorViewBinding = ErrorViewBinding.inflate(LayoutInflater.from(getContext()), this, false)
        if (errorViewBinding != null) {
            addView(errorViewBinding!!.root, errorViewBinding!!.root.layoutParams)
            errorViewBinding!!.stateviewRetry.setOnClickListener { onErrorViewListener?.onRetry() }
        }

        val styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.MultiStateView)
        // Defaults to CONTENT; the starting state only reaches the screen once onAttachedToWindow
        // calls updateVisibility.
        viewState = styledAttributes.getInt(R.styleable.MultiStateView_msv_viewState, STATE.CONTENT)
        styledAttributes.recycle()
    }

    object STATE {
        const val CONTENT = 0x0000
        const val ERROR = 0x0001
    }

    fun setViewState(viewState: Int, errorMessage: String? = null) {
        // Repeating the current state returns early, so icon and message are not refreshed;
        // showing ERROR with a new message needs a CONTENT call in between.
        if (viewState != this.viewState) {
            this.viewState = viewState
            if (viewState == STATE.ERROR) {
                // The icon depends on an exact match between errorMessage and the
                // msg_failed_network string; a null message never matches.
                val isNetworkUnavailable = errorMessage == context.getString(R.string.msg_failed_network)
                errorViewBinding?.stateviewErrorIcon?.setImageResource(if (isNetworkUnavailable) R.drawable.ic_error_page else R.drawable.ic_error_network)
                errorViewBinding?.stateviewErrorMsg?.text = errorMessage
            }
            updateVisibility()
        }
    }

    /**
     * Each add overload runs the child through isContentView, so content is captured whichever
     * path the inflater or caller uses.
     */
    override fun addView(child: View?) {
        if (isContentView(child)) {
            contentView = child
        }
        super.addView(child)
    }

    override fun addViewInLayout(child: View?, index: Int, params: ViewGroup.LayoutParams?): Boolean {
        if (isContentView(child)) {
            contentView = child
        }
        return super.addViewInLayout(child, index, params)
    }

    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        if (isContentView(child)) {
            contentView = child
        }
        super.addView(child, index, params)
    }

    override fun addViewInLayout(child: View?, index: Int, params: ViewGroup.LayoutParams?, preventRequestLayout: Boolean): Boolean {
        if (isContentView(child)) {
            contentView = child
        }
        return super.addViewInLayout(child, index, params, preventRequestLayout)
    }

    override fun addView(child: View?, params: ViewGroup.LayoutParams?) {
        if (isContentView(child)) {
            contentView = child
        }
        super.addView(child, params)
    }

    override fun addView(child: View?, index: Int) {
        if (isContentView(child)) {
            contentView = child
        }
        super.addView(child, index)
    }

    override fun addView(child: View?, width: Int, height: Int) {
        if (isContentView(child)) {
            contentView = child
        }
        super.addView(child, width, height)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A layout holding only the error panel fails here on attach.
        if (contentView == null) {
            throw IllegalArgumentException("Content view is not defined.")
        }
        updateVisibility()
    }

    override fun onDetachedFromWindow() {
        if (registered) {
            EventBus.getDefault().unregister(eventSubscriber)
            registered = false
        }
        super.onDetachedFromWindow()
    }

    // The first added child other than the error view becomes the content view
    private fun isContentView(view: View?): Boolean {
        // Re-adding the current content view also returns true, so contentView keeps pointing to
        // it.
        return (contentView == null || contentView === view) && view !== errorViewBinding?.root
    }

    private fun updateVisibility() {
        when (viewState) {
            STATE.CONTENT -> {
                contentView?.visible()
                errorViewBinding?.root?.gone()

                if (registered) {
                    EventBus.getDefault().unregister(eventSubscriber)
                    registered = false
                }
            }
            STATE.ERROR -> {
                if (errorViewBinding == null) {
                    throw NullPointerException("Error View")
                }
                errorViewBinding?.root?.visible()
                // Keeps the error panel above the content in drawing order even if the content was
                // added later.
                errorViewBinding?.root?.bringToFront()
                contentView?.gone()

                if (!registered) {
                    EventBus.getDefault().register(eventSubscriber)
                    registered = true
                }
            }
        }
    }

    interface OnErrorViewListener {
        fun onRetry()
    }

    /**
     * Inner, so the handler can reach the outer listener; this object is what EventBus registers,
     * and it is delivered on the main thread.
     */
    inner class NetworkEventSubscriber {
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onNetworkEvent(event: NetworkEvent) {
            LogUtil.d("EventSubscriber", "onNetworkEvent in ${this@MultiStateView::class.java.simpleName}")
            onErrorViewListener?.onRetry()
        }
    }
}
