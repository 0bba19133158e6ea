/*
 * Holds one alarm-list entry. It is either built empty or built by copying the fields of a
 * PushMsg, and it derives a badge label and two renderings of the raw date text. Both date methods
 * read the date field on each call, so setting date later changes what they return.
 */
package com.belleria.galridor.datamodel

import com.belleria.galridor.library.common.isExist
import com.belleria.galridor.library.common.utils.CommUtil
import java.text.SimpleDateFormat
import java.util.Locale

class Alarm {
    var msgId: String?  = null
    var title: String? = null
    var content: String? = null
    var appLink: String? = null
    var labelCode: String? = null
    var mode: String? = null
    var readYn: String? = null
    var date: String? = null
    var badgeText: String? = null
    var yyyyMMdd: String? = null

    constructor()

    constructor(pushMsg: PushMsg){
        msgId = pushMsg.msgTag
        title = pushMsg.title
        content = pushMsg.content
        appLink = pushMsg.link
        labelCode = pushMsg.labelCode
        mode = pushMsg.mode
        readYn = pushMsg.opened
        date = pushMsg.date
        // Maps plcd codes "01" to "06" to fixed Korean badge labels. A null or any other code
        // gives an empty label.
        badgeText = when (pushMsg.plcd) {
            "01" -> "특가"
            "02" -> "주문"
            "03" -> "기획전"
            "04" -> "이벤트"
            "05" -> "배송"
            "06" -> "공지"
            else -> ""
        }
        yyyyMMdd = pushMsg.yyyyMMdd
    }

    /**
     * Parses date as yyyyMMddHHmmss. A parse failure, a thrown exception or a null result all give
     * "" rather than an error.
     */
    fun getTimeStamp(): String = try {
        CommUtil.convertStringToTimestamp(date, SimpleDateFormat("yyyyMMddHHmmss", Locale.KOREA))?.time?.toString() ?: ""
    } catch (e: Exception) {
        ""
    }

    fun getFormatDate(): String {
        // Needs more than 8 characters, so an exact 8-character date yields "". For example,
        // "12345678901234" becomes "1234.56.78".
        return if (isExist(date) && date!!.length > 8) {
            date!!.substring(0, 4) + "." + date!!.substring(4, 6) + "." + date!!.substring(6, 8)
        } else {
            ""
        }
    }
}
