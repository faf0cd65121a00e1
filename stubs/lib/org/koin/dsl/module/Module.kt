// Stand-in for Koin 1.x (org.koin.dsl.module): `module { single { get() } }` module definitions.
package org.koin.dsl.module

import org.koin.core.KoinContainer
import kotlin.reflect.KClass

/** A set of definitions, each keyed by the reified type its single returns. */
class Module internal constructor(val definitions: List<Pair<KClass<*>, () -> Any>>)

class ModuleDefinition {
    @PublishedApi
    internal val definitions = mutableListOf<Pair<KClass<*>, () -> Any>>()

    /** Registers a singleton under [T]; it is built on first use. */
    inline fun <reified T : Any> single(noinline definition: () -> T) {
        definitions += T::class to definition
    }

    /** Resolves [T] from the running container (call it inside a definition). */
    inline fun <reified T : Any> get(): T = KoinContainer.get(T::class)
}

fun module(body: ModuleDefinition.() -> Unit): Module =
    Module(ModuleDefinition().apply(body).definitions.toList())
