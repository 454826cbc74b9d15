package kotlinx.coroutines.scheduling

internal interface ll {
    fun a()

    fun b(): Int
}
