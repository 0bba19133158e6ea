/*
 * Bundles an activity, codes and push details with an optional no-argument callback.
 */
package com.belleria.galridor.datamodel

import com.belleria.galridor.view.activity.BaseActivity

data class Mileage (
    val activity: BaseActivity?,
    val afCode: String?,
    val pushId: String?,
    val pushDate: String?,
    val callback : (() -> Unit)? = null
)
