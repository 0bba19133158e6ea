/*
 * Clears every held instrument record once a Graph API request completes with no error and a JSON
 * body whose success field is true. A null body or a false success leaves the records as they are,
 * and a JSONException, such as from a missing success key, ends the callback quietly.
 */
package app.instrument

import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.internal.instrument.InstrumentData
import org.json.JSONException

class InstrumentClearCallback(private val instruments: List<InstrumentData>) : GraphRequest.Callback

{
    override fun onCompleted(response: GraphResponse) {
        try {
            if (response.error == null) {
                val json = response.jsonObject
                if (json != null) {
                    if (json.getBoolean("success")) {
                        for (data in instruments)
                            data.clear()
                    }
                }
            }
        } catch (e: JSONException) {
            return
        }

    }
}
