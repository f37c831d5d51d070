/*
 * Fragment screen on the project's base fragment that reports a fixed screen name and inflates an
 * empty view binding from its layout inflater.
 */
package invest.ui

import app.ui.binding.EmptyViewBinding
import com.bravebex.evry.presentation.base.BaseMoxyFragment

class InvestSolutionFragment :
  BaseMoxyFragment<EmptyViewBinding>() {

  companion object Factory {
    fun newInstance(ticker: String, resourceId: String): InvestSolutionFragment {
      return InvestSolutionFragment()
    }
  }

  override fun getScreenName(): String {
    return "InvestSolutionFragment"
  }

  override fun createBinding(): EmptyViewBinding {
    return EmptyViewBinding.inflate(layoutInflater)
  }
}
