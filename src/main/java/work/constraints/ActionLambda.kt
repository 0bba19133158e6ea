/*
 * Wraps a no-argument function as a callable object that just runs it.
 */
package work.constraints

class ActionLambda(private val function: () -> Unit) : () -> Unit {
    override fun invoke() {
        function()
    }

}
