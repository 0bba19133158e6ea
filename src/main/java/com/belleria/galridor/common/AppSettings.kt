package com.belleria.galridor.common

/**
 * Description : 설정 관련 전역 파라미터
 *
 */

object AppSettings {

    /** 자동로그인 갭
     */
    const val AUTO_LOGIN_GAP = 25 * 60 * 1000L

    /** 멀티웹뷰 절반 이상 권장사양 (GB)
     */
    const val MULTI_WEBVIEW_HALF_MAX_COUNT_GB = 6F

    /** Splash Loader 최대 노출시간
     */
    const val SPLASH_MAX_TIME = 15 * 1000L

    /** Splash Loader 최소 노출시간
     */
    const val SPLASH_MIN_TIME = 2 * 1000L

    /** 위젯 자동 업데이트 주기 시간
     */
    const val WIDGET_UPDATE_PERIOD_HOURS_LOGGED_IN = 3

    /** 로그인 안된 사용자 위젯 자동 업데이트 주기 시간
     */
    const val WIDGET_UPDATE_PERIOD_HOURS_NOT_LOGGED_IN = 24

    /** 태블릿 판단 기준 비율
     */
    const val TABLET_DATUM_RATIO = 1.67f
}
