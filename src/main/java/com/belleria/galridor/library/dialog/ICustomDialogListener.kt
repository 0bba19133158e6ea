package com.belleria.galridor.library.dialog

// [공통] 커스텀 디얼로그 이벤트 리스너
interface ICustomDialogListener {
    /**
     * Called on confirm, and by TwoButtonDialog when the kiosk countdown runs out.
     */
    fun onYes()
    fun onNo()
}
