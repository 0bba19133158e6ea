/*
 * Maps the app's three theme choices onto AppCompat's process-wide default night mode, so one
 * applyTheme call switches AppCompat activities between light, dark or an automatic mode.
 */
package com.belleria.galridor.library.common.utils

import android.annotation.SuppressLint
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_NO
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES

/**
 *
 *  다크 모드 테마를 관리하는 유틸 클래스
 *
 */

object ThemeUtil {

    enum class Mode {
        LIGHT, DARK, DEFAULT
    }

    @SuppressLint("SwitchIntDef")
    fun applyTheme(themeColor: Mode) {
        when (themeColor) {
            Mode.LIGHT -> AppCompatDelegate.setDefaultNightMode(MODE_NIGHT_NO)

            Mode.DARK -> AppCompatDelegate.setDefaultNightMode(MODE_NIGHT_YES)

            // DEFAULT follows the system dark setting when DeviceUtil.isOverQ() is true; otherwise
            // it uses MODE_NIGHT_AUTO_BATTERY, which goes dark only while battery saver is on.
            Mode.DEFAULT -> {
                if (DeviceUtil.isOverQ()) {
                    AppCompatDelegate.setDefaultNightMode(MODE_NIGHT_FOLLOW_SYSTEM)
                } else {
                    AppCompatDelegate.setDefaultNightMode(MODE_NIGHT_AUTO_BATTERY)
                }
            }
        }
    }

    fun applyLightMode() {}

}
