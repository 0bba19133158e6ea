/*
 * Orders instrument records by their own compareTo, so sorting follows InstrumentData's natural
 * order.
 */
package app.instrument

import com.facebook.internal.instrument.InstrumentData

object InstrumentDataComparator : Comparator<InstrumentData>
{
    override fun compare(o1: InstrumentData, o2: InstrumentData): Int {
        return o1.compareTo(o2)
    }

}
