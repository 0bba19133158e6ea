/*
 * Has no fields, so only its type is conveyed.
 */
package com.belleria.galridor.library.eventbus

class VODNetworkEvent
