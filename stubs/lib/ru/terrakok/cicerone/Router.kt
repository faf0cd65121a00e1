// Stand-in for Cicerone (ru.terrakok.cicerone): Router, which turns navigation calls with string keys into commands.
package ru.terrakok.cicerone

import ru.terrakok.cicerone.commands.Back
import ru.terrakok.cicerone.commands.BackTo
import ru.terrakok.cicerone.commands.Command
import ru.terrakok.cicerone.commands.Forward
import ru.terrakok.cicerone.commands.Replace
import ru.terrakok.cicerone.commands.SystemMessage

open class Router {
    internal val commandBuffer = CommandBuffer()

    protected fun executeCommands(vararg commands: Command) = commandBuffer.executeCommands(commands)

    fun navigateTo(screenKey: String, data: Any? = null) = executeCommands(Forward(screenKey, data))

    /** Clears the stack to the root and replaces the root with [screenKey]. */
    fun newRootScreen(screenKey: String, data: Any? = null) =
        executeCommands(BackTo(null), Replace(screenKey, data))

    fun replaceScreen(screenKey: String, data: Any? = null) = executeCommands(Replace(screenKey, data))

    /** Back to [screenKey] (kept on screen), or to the root when it is null or not in the stack. */
    fun backTo(screenKey: String?) = executeCommands(BackTo(screenKey))

    fun exit() = executeCommands(Back())

    fun showSystemMessage(message: String) = executeCommands(SystemMessage(message))
}
