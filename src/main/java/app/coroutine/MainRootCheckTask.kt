/*
 * After five seconds, turns off the fragment's on-page-load handling and runs JavaScript that
 * checks for a root element with non-empty content; ResultCallback gets that boolean, built with
 * the fragment and 2.
 */
package app.coroutine

import app.action.ResultCallback
import com.belleria.galridor.view.fragment.container.MainFragment
import kotlinx.coroutines.delay

suspend fun mainRootCheckTask(f: MainFragment) {
    delay(1000 * 5)
    f.shouldRunOnPageLoad = false
    f.webView?.evaluateJavascript(
        "(function() { if(!!document.getElementById('root') && !!document.getElementById('root').innerHTML) { return true;} else { return false;} })();",
        ResultCallback(f, 2)
    )
}
