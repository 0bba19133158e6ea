package com.belleria.galridor.manager

object Constants {
    /** 통계 전송 태그 */
    const val TAG_TAMN = "TAMN"
}
