/*
 * Has no fields, so the type alone is the message.
 */
package com.belleria.galridor.library.eventbus

class ClearArgsEvent
