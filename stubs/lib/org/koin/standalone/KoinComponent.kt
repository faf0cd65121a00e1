// Stand-in for Koin 1.x (org.koin.standalone): KoinComponent and its lazy `inject()` from the running container.
package org.koin.standalone

import org.koin.core.KoinContainer

/**
 * inject() here, unlike Koin 1.x's, takes no name or parameters.
 */
interface KoinComponent

/** Lazily resolves [T] from the running container on first read. */
inline fun <reified T : Any> KoinComponent.inject(): Lazy<T> = lazy { KoinContainer.get(T::class) }
