/*
 * Task interface with an afterTask hook and an integer taskMode.
 */
package kotlinx.coroutines.scheduling

internal interface TaskContext {
    fun afterTask()

    val taskMode: Int
}
