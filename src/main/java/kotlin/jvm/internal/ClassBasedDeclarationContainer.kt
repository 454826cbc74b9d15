/*
 * Declaration container that exposes the Java class backing it.
 */
package kotlin.jvm.internal

import kotlin.reflect.KDeclarationContainer

interface ClassBasedDeclarationContainer : KDeclarationContainer {
    val jClass: Class<*>
}
