// Stand-in for Koin 1.x (org.koin.android.ext.android): startKoin(context, modules) and `inject()` for Android components.
package org.koin.android.ext.android

import android.app.Application
import android.content.ComponentCallbacks
import android.content.Context
import org.koin.core.KoinContainer
import org.koin.dsl.module.Module
import kotlin.reflect.KClass

/**
 * Replaces any earlier container with one holding [modules], and registers [context] as
 * `Context`, as `Application` when it is one, and as its own class.
 */
fun startKoin(context: Context, modules: List<Module>) {
    val extra = mutableMapOf<KClass<*>, Any>(Context::class to context, context::class to context)
    if (context is Application) extra[Application::class] = context
    KoinContainer.start(modules, extra)
}

/** Lazily resolves [T] from the running container on first read (activities, fragments, services). */
inline fun <reified T : Any> ComponentCallbacks.inject(): Lazy<T> = lazy { KoinContainer.get(T::class) }
