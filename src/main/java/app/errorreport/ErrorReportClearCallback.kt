/*
 * Clears every held error report once a Graph API request completes with no error and a JSON body
 * whose success field is true. A null body or a false success leaves the reports as they are, and
 * a JSONException, such as from a missing success key, ends the callback quietly.
 */
package app.errorreport

import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.internal.instrument.errorreport.ErrorReportData
import org.json.JSONException

class ErrorReportClearCallback(private val reports: ArrayList<ErrorReportData>) : GraphRequest.Callback{
    override fun onCompleted(response: GraphResponse) {

        try {
            if (response.error == null) {
                val json = response.jsonObject
                if (json != null) {
                    if (json.getBoolean("success")) {
                        for (data in reports)
                            data.clear()
                    }
                }
            }
        } catch (e: JSONException) {
            return
        }
    }

}
