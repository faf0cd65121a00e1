// Stand-in for Cicerone (ru.terrakok.cicerone): NavigatorHolder and the buffer that keeps commands until a navigator is set.
package ru.terrakok.cicerone

import ru.terrakok.cicerone.commands.Command

interface NavigatorHolder {
    /** Sets the navigator and applies, in order, the commands that waited for one. */
    fun setNavigator(navigator: Navigator)

    fun removeNavigator()
}

/** Passes commands to the current navigator, or keeps them until one is set. */
class CommandBuffer : NavigatorHolder {
    private var navigator: Navigator? = null
    private val pending = ArrayList<Array<out Command>>()

    override fun setNavigator(navigator: Navigator) {
        this.navigator = navigator
        while (pending.isNotEmpty() && this.navigator === navigator) navigator.applyCommands(pending.removeAt(0))
    }

    override fun removeNavigator() {
        navigator = null
    }

    fun executeCommands(commands: Array<out Command>) {
        val current = navigator
        if (current != null && pending.isEmpty()) current.applyCommands(commands) else pending.add(commands)
    }
}
