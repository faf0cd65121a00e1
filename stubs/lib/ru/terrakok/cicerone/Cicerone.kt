// Stand-in for Cicerone (ru.terrakok.cicerone): Cicerone, the pair of a Router and the NavigatorHolder it feeds.
package ru.terrakok.cicerone

class Cicerone<T : Router> private constructor(val router: T) {
    val navigatorHolder: NavigatorHolder get() = router.commandBuffer

    companion object {
        @JvmStatic
        fun create(): Cicerone<Router> = Cicerone(Router())
    }
}
