/*
 * Orders error reports by their own compareTo, so sorting follows ErrorReportData's natural order.
 */
package app.errorreport

import com.facebook.internal.instrument.errorreport.ErrorReportData

object ErrorReportComparator : Comparator<ErrorReportData>
{
    override fun compare(o1: ErrorReportData, o2: ErrorReportData): Int {
        return o1.compareTo(o2)
    }

}
