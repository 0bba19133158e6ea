/*
 * Callback for the outcome of a permission request, receiving one granted flag and the array that
 * was requested.
 */
package com.belleria.permission

/** 권한 요청 결과 */
interface PermissionListener {
    fun onResultReceive(granted: Boolean, permissions: Array<String>)
}
