/*
 * Awaits repository.waitForPcid(false) and returns its result untyped as Any?.
 */
package app.network.async

import com.belleria.galridor.network.repository.Repository

suspend fun waitForPcidContinuation(repository: Repository): Any? = repository.waitForPcid(false)
