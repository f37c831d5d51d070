package routing

import com.github.terrakok.cicerone.ResultListener
import com.github.terrakok.cicerone.ResultListenerHandler
import com.github.terrakok.cicerone.Screen

/**
 * The app's router: Cicerone's Router with the other names the presenters call its commands and
 * results by.
 */
open class Router : com.github.terrakok.cicerone.Router() {

    fun openScreen(screen: Screen) = navigateTo(screen)

    fun showScreen(screen: Screen) = navigateTo(screen)

    fun showDialog(screen: Screen) = navigateTo(screen)

    fun openDialog(screen: Screen) = navigateTo(screen)

    // Cicerone 6 took clearContainer with the command; FlatActivityNavigator ignores it, and the
    // other navigators read it from the screen.
    fun navigate(screen: Screen, clearContainer: Boolean = true) = navigateTo(screen)

    // Pops back to the tab's screen when it is stacked; otherwise it becomes the only screen.
    fun navigateToTab(screen: Screen) = executeCommands(BackToScreen(screen))

    fun setRootScreen(screen: Screen?) = backTo(screen)

    fun showStartScreen() = backTo(null)

    fun closeDialogs() = executeCommands(CloseDialogs())

    fun close() = exit()

    fun back() = exit()

    fun goBack() = exit()

    fun navigateBack() = exit()

    fun popScreen() = exit()

    fun finish() = exit()

    fun closeSignInScreens() = exit()

    // Its caller is a dialog (shown over the screens, on no back stack): it closes the dialogs, as
    // exit() would pop the screen under them.
    fun exitWithResult(resultCode: String, withLaunchFlatMode: Any) {
        closeDialogs()
        sendResult(resultCode, withLaunchFlatMode)
    }

    fun setResult(key: String, data: Any) = sendResult(key, data)

    fun onResult(key: String, data: Any) = sendResult(key, data)

    fun sendMenuAction(key: String, data: Any) = sendResult(key, data)

    fun sendEvent(key: String, data: Any) = sendResult(key, data)

    fun logEvent(key: String, data: Any) = sendResult(key, data)

    fun selectChatResult(key: String, data: Any) = sendResult(key, data)

    fun openReview(key: String, data: Any) = sendResult(key, data)

    fun subscribeResult(key: String, listener: ResultListener): ResultListenerHandler =
        setResultListener(key, listener)

    fun observeResult(key: String, listener: ResultListener): ResultListenerHandler =
        setResultListener(key, listener)

    fun subscribeForResult(key: String, listener: ResultListener): ResultListenerHandler =
        setResultListener(key, listener)

    fun subscribe(key: String, listener: ResultListener): ResultListenerHandler =
        setResultListener(key, listener)
}
