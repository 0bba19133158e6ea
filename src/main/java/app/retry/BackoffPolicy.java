package app.retry;

import com.google.firebase.installations.Utils;

import java.util.concurrent.TimeUnit;

public final class BackoffPolicy {
    public static final long HALF_HOUR_MILLIS = TimeUnit.MINUTES.toMillis(30);
    public static final long DAY_MILLIS = TimeUnit.HOURS.toMillis(24);
    public final Utils utils = Utils.getInstance();
    public int failureCount;
    public long nextRequestTime;

    /**
     * Returns true if a request to the backend is allowed currently. This is true if
     * no failures have occurred, or if a failure has occurred and the backoff
     * period has ended.
     */
    public synchronized boolean isRequestAllowed() {
        // With no failures, nextRequestTime is ignored; otherwise requests pass only strictly
        // after it.
        return failureCount == 0 || (utils.currentTimeInMillis() > nextRequestTime);
    }

    /**
     * Sets the next backoff time based on the result of the last request. This will
     * either reset a prior backoff, or increase the time that the next request may occur.
     * Any code other than 2xx, 401 or 404 counts as a failure.
     */
    public synchronized void setNextRequestTime(int responseCode) {
        // 401 and 404 clear the backoff like a 2xx rather than extending it.
        boolean isSuccess = (responseCode >= 200 && responseCode < 300) || responseCode == 401 || responseCode == 404;
        if (isSuccess) {
            reset();
            return;
        }

        // Increase the failure count and compute approximately when the next request is allowed.
        failureCount++;

        // failureCount is already incremented here, so the first failure uses 2^1.
        long backoffMillis = computeBackoffMillis(responseCode);
        long now = utils.currentTimeInMillis();
        nextRequestTime = now + backoffMillis;
    }

    /**
     * Resets the failure count to zero. This allows a request to occur immediately.
     */
    public final synchronized void reset() {
        // nextRequestTime is left as is; isRequestAllowed ignores it while failureCount is zero.
        failureCount = 0;
    }

    public final synchronized long computeBackoffMillis(int responseCode) {
        // If this was not an HTTP failure code, return the longest backoff time
        boolean isHttpFailureCode = responseCode == 429 || (responseCode >= 500 && responseCode < 600);
        if (!isHttpFailureCode) {
            // Failures other than 429 and 5xx wait a full day.
            return DAY_MILLIS;
        }
        // Example: failureCount 3 gives 8 ms plus the random delay, never above 1,800,000 ms (30
        // minutes).
        double backoffMillis = Math.pow(2, failureCount) + utils.getRandomDelayForSyncPrevention();
        return (long) Math.min(backoffMillis, HALF_HOUR_MILLIS);
    }
}
