// Stand-in for Koin 1.x (org.koin.core): the running container; definitions keyed by KClass, singletons made on first use.
package org.koin.core

import org.koin.dsl.module.Module
import kotlin.reflect.KClass

/** The one running container; [start] replaces any earlier one. */
object KoinContainer {
    private var definitions: Map<KClass<*>, () -> Any> = emptyMap()
    private val instances = HashMap<KClass<*>, Any>()
    private val creating = HashSet<KClass<*>>()

    @Synchronized
    fun start(modules: List<Module>, extra: Map<KClass<*>, Any> = emptyMap()) {
        definitions = modules.flatMap { it.definitions }.toMap()
        instances.clear()
        creating.clear()
        instances.putAll(extra)
    }

    @Synchronized
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> get(type: KClass<T>): T {
        instances[type]?.let { return it as T }
        // Real Koin throws NoBeanDefFoundException here, not IllegalStateException.
        val definition = definitions[type]
            ?: throw IllegalStateException("No Koin definition found for type '${type.qualifiedName}'")
        check(creating.add(type)) { "Cyclic Koin dependency while creating '${type.qualifiedName}'" }
        try {
            return (definition() as T).also { instances[type] = it }
        } finally {
            creating.remove(type)
        }
    }
}
