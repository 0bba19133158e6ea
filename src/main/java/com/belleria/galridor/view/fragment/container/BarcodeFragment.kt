/*
 * Camera scanner screen that reads codes, filters them and sends a product check request for valid
 * ones. A caller opens it with startWithResult, which registers a result listener under
 * key_barcode before navigating here. onFirstCreated wires the buttons, sends view statistics and
 * starts the preview. onResume sets this as result handler once and starts the camera, and onPause
 * stops it. Each read goes through handleResult, which drops quick repeats, truncates to 11
 * characters, and either sends the request or shows a notice dialog. A configuration change
 * replaces the scanner view with a new one.
 */
package com.belleria.galridor.view.fragment.container

import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import app.coroutine.ActionCallback
import app.coroutine.BarcodeClickListener
import app.coroutine.BarcodeScanStatisticsCoroutine
import app.coroutine.statisticsViewSender
import app.galridor.handlers.ResponseDispatcher
import com.google.zxing.Result
import com.belleria.galridor.library.common.LFShared
import com.belleria.galridor.library.common.isAliveActivity
import com.belleria.galridor.library.common.isAliveFragment
import com.belleria.galridor.library.common.isExist
import com.belleria.galridor.library.common.utils.LogUtil
import com.belleria.galridor.network.model.req.ReqProductCheck
import com.belleria.galridor.network.repository.Repository
import com.belleria.galridor.view.fragment.base.BaseFragment
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import kr.co.pritavio.lgfashionshop.v28.R
import kr.co.pritavio.lgfashionshop.v28.databinding.FragmentBarcodeBinding
import kr.co.pritavio.lgfashionshop.v28.databinding.LayoutNormalOneButtonBinding
import me.dm7.barcodescanner.zxing.ZXingScannerView

class BarcodeFragment : BaseFragment(), ZXingScannerView.ResultHandler {
    companion object {
        const val CALLBACK_FUNC_NAME = "CALLBACK_FUNC_NAME"
        const val BARCODE_RESULT = "BARCODE_RESULT"
        /**
         * The listener is registered on the calling fragment before navigation, so the caller is
         * subscribed before this screen exists.
         */
        fun startWithResult(fragment: BaseFragment, args: Bundle?, resultCallback: (Bundle) -> Unit) {
            fragment.setFragmentResultListener("key_barcode", ActionCallback(resultCallback, 0))
            val frag = BarcodeFragment()
            fragment.navigate(frag, args)
        }
    }

    internal var mScannerView: ZXingScannerView? = null
    private var binding: FragmentBarcodeBinding? = null
    /**
     * Prevents registering the handler again on every onResume. onConfigurationChanged sets the
     * handler on its new view directly and leaves this flag alone.
     */
    private var resultHandlerSet = false

    /**
     * Holds the last accepted text and its time in milliseconds, which the repeat filter in
     * handleResult uses.
     */
    private var lastBarcode: String? = null
    private var lastScanTime: Long = 0
    internal var noticeDialog : Dialog?=null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is kept until onDestroy, so a recreated view reuses the same view tree.
        if (binding == null) {
            binding = FragmentBarcodeBinding.inflate(inflater, container, false)
        }
        return binding!!.getRoot()
    }

    override fun onDestroy() {
        binding = null

        super.onDestroy()

        ioScope.launch(block = BarcodeScanStatisticsCoroutine())
    }

    override fun onFirstCreated() {
        val args = args
        // Without args the screen closes at once and no camera setup happens.
        if (args == null) {
            navigateUp()
            return
        }

        binding?.backButton?.setOnClickListener(BarcodeClickListener(this,0))
        binding?.title?.setOnClickListener(BarcodeClickListener(this,1))

        // Each value falls back to "0" both when the property is missing and when LFShared has no
        // instance.
        val etag1 = LFShared.getInstance()?.getProperties("key_etag1_value", "0") ?: "0"
        val etag2 = LFShared.getInstance()?.getProperties("key_etag2_value", "0") ?: "0"
        val etag3 = LFShared.getInstance()?.getProperties("key_etag3_value", "0") ?: "0"
        val etag4 = LFShared.getInstance()?.getProperties("key_etae4_value", "0") ?: "0"


        ioScope.launch { statisticsViewSender(etag1, etag2, etag3, etag4) }

        mScannerView = binding?.scannerView
        mScannerView?.setAutoFocus(true)
        mScannerView?.resumeCameraPreview(this)
    }

    override fun onResume() {
        super.onResume()

        if (!resultHandlerSet) {
            mScannerView?.setResultHandler(this) // Register ourselves as a handler for scan results.
            resultHandlerSet = true
        }
        mScannerView?.startCamera() // Start camera on resume
    }

    override fun onPause() {
        super.onPause()

        mScannerView?.stopCamera() // Stop camera on pause
    }

    override fun handleResult(rawResult: Result?) {
        mScannerView?.stopCamera()
        var barcode: String? = ""
        LogUtil.d("BarcodeFragment", rawResult?.text.toString())
        val format = rawResult?.barcodeFormat?.toString()
        LogUtil.d("BarcodeFragment", format.toString())

        barcode = rawResult?.text

        // The preview is resumed before any filtering, so this also happens for results that are
        // ignored or rejected.
        mScannerView?.resumeCameraPreview(this)

        // Text that fails isExist is dropped without updating the repeat filter.
        if (barcode.isExist()) {
            LogUtil.d("BarcodeFragment", ">>>>>>barcode : " + barcode)
            // Ignore the same barcode scanned again within 3 seconds
            if (barcode == lastBarcode && System.currentTimeMillis() - lastScanTime < 3000) {
                return
            }
            // The full text is recorded before truncation. The same text read 2500 ms later is
            // dropped, while a read 3000 ms later passes.
            lastBarcode = barcode
            lastScanTime = System.currentTimeMillis()

            // Longer text keeps only its first 11 characters. For example, a 13-character read
            // keeps characters 0 to 10.
            if (barcode != null && barcode.length > 11) {
                barcode = barcode.substring(0, 11)
            }

            // The whole string must be exactly 11 characters from A–Z, 0–9, '^' and 's', with at
            // least one uppercase letter and one digit. So "AB123456789" matches, while
            // "12345678901" (no letter) or anything shorter than 11 opens the notice dialog.
            if (java.util.regex.Pattern.matches("^(?=.*[A-Z])(?=.*[0-9])[A-Z0-9^s]{11}", barcode)) {
                LogUtil.d("BarcodeFragment", ">>>>>> Barcode Regex Matched.")
                val request = ReqProductCheck(barcode!!)
                // The code is passed in an ObjectRef to ResponseDispatcher with code 8, and the
                // request runs in this fragment's lifecycleScope.
                Repository.send(Repository.API.PRODUCT_CHECK, request, ResponseDispatcher(8, this, Ref.ObjectRef<String?>().apply { element = barcode })::invoke, lifecycleScope)
            } else {
                LogUtil.d("BarcodeFragment", ">>>>>> Barcode Regex NOT Matched.")
                showNoticeDialog()
            }
        }
    }

    internal fun showNoticeDialog(){
        // Each guard returns silently: a dead fragment or activity, or a dialog already showing,
        // means no new dialog is built.
        if(isAliveFragment() == false)
            return
        val activity = mainActivity ?: return
        if(isAliveActivity(activity) == false)
            return
        if(noticeDialog?.isShowing== true)
            return

        val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater? ?: return
        val dialogBinding= LayoutNormalOneButtonBinding.inflate(inflater, null, false)

        // Set up the dialog view
        val dialogView = dialogBinding.root
        // Create the dialog
        noticeDialog = Dialog(
            activity,
            android.R.style.Theme_Translucent_NoTitleBar_Fullscreen
        ).apply {
            setContentView(dialogView)
            // Back presses and outside touches do not dismiss it. The confirm button is handled by
            // BarcodeClickListener with code 2.
            setCancelable(false)
        }
        dialogBinding.tvDescription.text = getText(R.string.barcode_not_correct)

        dialogBinding.btnConfirm.setOnClickListener(BarcodeClickListener(this,2))

        noticeDialog?.show()
    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // The old scanner is stopped and removed. A new ZXingScannerView filling contentLayout is
        // added at index 0, so the other children stay above it. It then gets the handler,
        // autofocus, camera start and preview that onFirstCreated and onResume gave the old one.
        mScannerView?.stopCamera()

        val orgParams = mScannerView?.getLayoutParams()

        // The params are copied from the old view before it is removed, and then widened to
        // MATCH_PARENT in both directions.
        val params = RelativeLayout.LayoutParams(orgParams)
        binding?.contentLayout?.removeView(mScannerView)
        mScannerView = null

        params.width = RelativeLayout.LayoutParams.MATCH_PARENT
        params.height = RelativeLayout.LayoutParams.MATCH_PARENT

        mScannerView = ZXingScannerView(requireContext()).apply {
            setLayoutParams(params)
        }

        binding?.contentLayout?.addView(mScannerView,0)

        mScannerView?.setResultHandler(this) // Register ourselves as a handler for scan results.
        mScannerView?.setAutoFocus(true)
        mScannerView?.startCamera()
        mScannerView?.resumeCameraPreview(this)
    }
}
