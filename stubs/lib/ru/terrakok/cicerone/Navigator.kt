// Stand-in for Cicerone (ru.terrakok.cicerone): Navigator, the screen-side executor of commands.
package ru.terrakok.cicerone

import ru.terrakok.cicerone.commands.Command

interface Navigator {
    fun applyCommands(commands: Array<out Command>)
}
