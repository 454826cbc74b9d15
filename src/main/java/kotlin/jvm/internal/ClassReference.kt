/*
 * Class reference without reflection. Equality and hash depend only on jClass, so moduleName never
 * affects comparison. toString notes that reflection is unavailable.
 */
package kotlin.jvm.internal

class ClassReference(
        public override val jClass: Class<*>,
        private val moduleName: String
) : ClassBasedDeclarationContainer {

    override fun equals(other: Any?): Boolean =
            other is ClassReference &&
            jClass == other.jClass

    override fun hashCode(): Int =
            jClass.hashCode()

    override fun toString(): String =
        "$jClass (Kotlin reflection is not available)"

}
