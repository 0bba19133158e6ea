/*
 * Supplies the range operators .. and ..< for Comparable values, Double and Float. Each builds the
 * matching range object from its two endpoints. A helper throws when a step is not positive. The
 * file-level suppression is what allows it to construct the stdlib's internal ComparableRange
 * classes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.range

import kotlin.ExperimentalStdlibApi
import kotlin.SinceKotlin
import kotlin.WasExperimental
import kotlin.ranges.ClosedFloatingPointRange
import kotlin.ranges.ClosedRange
import kotlin.ranges.OpenEndRange

/**
 * require throws IllegalArgumentException with the step in the message, so a step of -2 yields
 * "Step must be positive, was: -2.".
 */
public fun checkStepIsPositive(isPositive: Boolean, step: Number) {
   require (isPositive)  {
   "Step must be positive, was: $step."
   }
}

/**
 * The closed range contains both endpoints.
 */
public operator fun <T : Comparable<T>> T.rangeTo(that : T): ClosedRange<T> = kotlin.ranges.ComparableRange(this, that)

@SinceKotlin("1.9")
@WasExperimental(ExperimentalStdlibApi::class)
public operator fun <T : Comparable<T>> T.rangeUntil(that : T): OpenEndRange<T> = kotlin.ranges.ComparableOpenEndRange(this, that)

@SinceKotlin("1.1")
public operator fun Double.rangeTo(that : Double): ClosedFloatingPointRange<Double> = ClosedDoubleRange(this, that)

@SinceKotlin("1.9")
@WasExperimental(ExperimentalStdlibApi::class)
public operator fun Double.rangeUntil(that : Double): OpenEndRange<Double> = OpenEndDoubleRange(this, that)

@SinceKotlin("1.1")
public operator fun Float.rangeTo(that : Float): ClosedFloatingPointRange<Float> = ClosedFloatRange(this, that)

@SinceKotlin("1.9")
@WasExperimental(ExperimentalStdlibApi::class)
public operator fun Float.rangeUntil(that : Float): OpenEndRange<Float> = OpenEndFloatRange(this, that)
