package com.belleria.galridor.library.eventbus

/**
 * 모객/모객해제를 통지하고 참고해야 할 Event
 */
class MemberAffiliateEvent
