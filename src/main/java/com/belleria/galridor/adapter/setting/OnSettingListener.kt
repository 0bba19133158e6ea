/*
 * Callbacks that the settings rows forward user actions to: login and biometric actions, push
 * detail and switch taps with the current notification flags, the device push on/off state, and an
 * open-license toggle.
 */
package com.belleria.galridor.adapter.setting

interface OnSettingListener {
    // LoginSettingViewHolder
    fun loginButtonClick()
    fun biometricMoreButtonClick()
    fun biometricSwitchButtonClick(isOn: Boolean)
    // AlarmSettingViewHolder
    fun marketingPushMoreButtonClick()
    fun nightMarketingPushMoreButtonClick()
    fun devicePushMoreButtonClick()
    // AlarmSettingViewHolder
    fun marketingPushSwitchButtonClick(fNotif: Boolean, fMarketingNotif: Boolean)
    fun nightMarketingPushSwitchButtonClick(fNotif: Boolean, fNightMarketingNotif: Boolean)
    fun devicePushOnOffButtonClick(onOrOff: String?)
    fun setOpenLicense(openLicense: Boolean)
}
