package com.belleria.galridor.view.activity

/**
 * 이벤트 기간 아이콘용 activity-alias(IntroActivity 대상)의 이름. ComponentName 으로만 쓰인다.
 */
class EventActivityAlias
