/*
 * Suspends until the job completes, then ends the process with status -1.
 */
package app.splash

import kotlinx.coroutines.Job
import kotlin.system.exitProcess

suspend fun ExitAfterJobLambda(job: Job) {
        job.join()
        exitProcess(-1)
    }
