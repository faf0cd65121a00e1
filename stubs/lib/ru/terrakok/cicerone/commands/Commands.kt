// Stand-in for Cicerone (ru.terrakok.cicerone.commands): the navigation commands a Router sends to a Navigator.
package ru.terrakok.cicerone.commands

interface Command

/** Opens the screen [screenKey] on top of the current one. */
class Forward(val screenKey: String, val transitionData: Any?) : Command

/** Replaces the current screen with [screenKey]. */
class Replace(val screenKey: String, val transitionData: Any?) : Command

/** Goes back one screen, or leaves when there is none. */
class Back : Command

/** Goes back to [screenKey] (kept), or to the root when it is null or absent. */
class BackTo(val screenKey: String?) : Command

/** Shows [message] to the user. */
class SystemMessage(val message: String) : Command
