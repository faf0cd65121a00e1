// Stand-in for Cicerone (ru.terrakok.cicerone.android): SupportAppNavigator, opening an activity or a support fragment per screen key.
package ru.terrakok.cicerone.android

import android.content.Context
import android.content.Intent
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.support.v4.app.FragmentManager
import android.widget.Toast
import ru.terrakok.cicerone.Navigator
import ru.terrakok.cicerone.commands.Back
import ru.terrakok.cicerone.commands.BackTo
import ru.terrakok.cicerone.commands.Command
import ru.terrakok.cicerone.commands.Forward
import ru.terrakok.cicerone.commands.Replace
import ru.terrakok.cicerone.commands.SystemMessage

/**
 * Per key, starts the activity from [createActivityIntent] or else puts the fragment from
 * [createFragment] into [containerId]; fragments opened forward go on the back stack under their key.
 */
abstract class SupportAppNavigator(
    private val activity: FragmentActivity,
    private val containerId: Int
) : Navigator {
    private val fragmentManager: FragmentManager get() = activity.supportFragmentManager

    protected abstract fun createActivityIntent(context: Context, screenKey: String, data: Any?): Intent?

    protected abstract fun createFragment(screenKey: String, data: Any?): Fragment?

    override fun applyCommands(commands: Array<out Command>) {
        // Pending transactions are flushed after each command here, whereas Cicerone's
        // SupportAppNavigator flushes them once, before it applies the batch.
        for (command in commands) {
            applyCommand(command)
            fragmentManager.executePendingTransactions()
        }
    }

    protected open fun applyCommand(command: Command) {
        when (command) {
            is Forward -> forward(command.screenKey, command.transitionData)
            is Replace -> replace(command.screenKey, command.transitionData)
            is Back -> if (fragmentManager.backStackEntryCount > 0) fragmentManager.popBackStack() else activity.finish()
            is BackTo -> backTo(command.screenKey)
            is SystemMessage -> Toast.makeText(activity, command.message, Toast.LENGTH_SHORT).show()
        }
    }

    private fun forward(key: String, data: Any?) {
        val intent = createActivityIntent(activity, key, data)
        if (intent != null) return activity.startActivity(intent)
        // Unlike Cicerone's navigator, this stub offers subclasses no setupFragmentTransaction or
        // activity start-options hook.
        fragmentManager.beginTransaction().replace(containerId, fragmentFor(key, data)).addToBackStack(key).commit()
    }

    private fun replace(key: String, data: Any?) {
        val intent = createActivityIntent(activity, key, data)
        if (intent != null) {
            activity.startActivity(intent)
            return activity.finish()
        }
        val fragment = fragmentFor(key, data)
        if (fragmentManager.backStackEntryCount > 0) {
            fragmentManager.popBackStack()
            fragmentManager.beginTransaction().replace(containerId, fragment).addToBackStack(key).commit()
        } else {
            fragmentManager.beginTransaction().replace(containerId, fragment).commit()
        }
    }

    private fun backTo(key: String?) {
        val inStack = key != null &&
            (0 until fragmentManager.backStackEntryCount).any { fragmentManager.getBackStackEntryAt(it).name == key }
        if (inStack) fragmentManager.popBackStack(key, 0)
        else fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    private fun fragmentFor(key: String, data: Any?): Fragment =
        createFragment(key, data) ?: throw IllegalArgumentException("Unknown screen key '$key': no activity intent and no fragment")
}
