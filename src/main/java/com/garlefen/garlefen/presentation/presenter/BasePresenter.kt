package com.garlefen.garlefen.presentation.presenter

import com.arellomobile.mvp.MvpPresenter
import com.garlefen.garlefen.data.Repository
import com.garlefen.garlefen.data.network.getErrorMessage
import com.garlefen.garlefen.presentation.view.BaseView
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject
import ru.terrakok.cicerone.Router
import kotlinx.coroutines.launch as launchCoroutine

/**
 * Presenter base: the repository and router come from Koin; work runs in coroutines on the main
 * thread that are cancelled when the presenter is destroyed.
 */
abstract class BasePresenter<V : BaseView> : MvpPresenter<V>(), KoinComponent {
    protected val repository: Repository by inject()
    protected val router: Router by inject()

    /**
     * SupervisorJob keeps one failed call from cancelling its siblings; Main lets blocks touch
     * viewState directly.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * A failure is shown to the user as a message.
     */
    protected fun launch(block: suspend () -> Unit): Job =
        launch(block) { viewState.showMessage(it.getErrorMessage()) }

    /**
     * Any failure except cancellation goes to onError on the main thread and never reaches the
     * scope.
     */
    protected fun launch(block: suspend () -> Unit, onError: (Throwable) -> Unit): Job =
        scope.launchCoroutine {
            try {
                block()
            } catch (e: CancellationException) {
                // Cancellation is rethrown so a destroyed presenter does not report it as an
                // error.
                throw e
            } catch (e: Throwable) {
                onError(e)
            }
        }

    override fun onDestroy() {
        super.onDestroy()
        // Running calls stop here, and nothing launched afterwards runs.
        scope.cancel()
    }
}
