/*
 * Has no fields; an instance's type is the whole signal.
 */
package com.belleria.galridor.library.eventbus

class NetworkEvent
