/*
 * Function type that also reports its arity, the number of parameters it takes.
 */
package kotlin.jvm.internal

interface FunctionBase<out R> : Function<R> {

    public val arity: Int
}
