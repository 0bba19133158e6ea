/*
 * Passes a JobScheduler through a_2.n and returns that result unchanged to the caller.
 */
package app.jobs

import android.app.job.JobScheduler

object JobSchedulerNamespace {
    fun forNamespace(jobScheduler: JobScheduler): JobScheduler {
        val namespacedJobScheduler = com.google.android.gms.measurement.internal.a_2.n(jobScheduler)
        return namespacedJobScheduler
    }
}
