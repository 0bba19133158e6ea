package com.belleria.galridor.datamodel

import com.belnovex.android.dataset.PushList

/**
 * BelnoVex 라이브러리의 PushList 모델 확장
 */
class PushMsg : PushList() {
    var plcd: String? = null // - 플레이스코드
    var yyyyMMdd: String? = null // - 푸시 전송 일시 - yyyyMMdd

    companion object {
        // Push Data key
        const val PLCD = "plcd"
    }
}
