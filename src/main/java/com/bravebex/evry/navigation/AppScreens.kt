package com.bravebex.evry.navigation

import com.bravebex.evry.model.data.RedeemType
import com.bravebex.evry.presentation.disablechrome.DisableChromeTutorialFragment
import com.bravebex.evry.presentation.earning.redeem.charity.CharityVendorFragment
import com.bravebex.evry.presentation.earning.redeem.crypto.CryptoVendorFragment
import com.bravebex.evry.presentation.earning.redeem.giftcard.GiftcardVendorFragment
import com.bravebex.evry.presentation.earning.redeem.gopay.GopayVendorFragment
import com.bravebex.evry.presentation.earning.redeem.gopay.verify.GopayVerifyFragment
import com.bravebex.evry.presentation.earning.redeem.qrcode.QRCodeFragment
import com.bravebex.evry.presentation.earning.redeem.success.RedeemSuccessFragment
import com.bravebex.evry.presentation.gamification.boardscreen.GamificationBoardScreenFragment
import com.bravebex.evry.presentation.gamification.promo.GamificationPromoFragment
import com.bravebex.evry.presentation.gamification.tutorial.GamificationTutorialFragment
import com.bravebex.evry.presentation.home.simplehome.SimpleHomeFragment

/**
 * The earning, redeem and gamification screens the presenters open by name.
 */
object AppScreens {

    // Each reward kind opens the vendor page that redeems it, with the user's coins.
    class VoucherScreen(coins: Int, vendor: String) : FragmentScreen("GiftcardVendorFragment", { GiftcardVendorFragment.newInstance(coins, vendor, RedeemType.GiftCardRedeemType) })
    class CashRewardScreen(coins: Int, vendor: String) : FragmentScreen("GopayVendorFragment", { GopayVendorFragment.newInstance(coins, vendor, RedeemType.GoPayRedeemType) })
    class TradeScreen(coins: Int, vendor: String) : FragmentScreen("CryptoVendorFragment", { CryptoVendorFragment.newInstance(coins, vendor, RedeemType.CryptoRedeemType) })
    class CharityScreen(coins: Int, vendor: String) : FragmentScreen("CharityVendorFragment", { CharityVendorFragment.newInstance(coins, vendor, RedeemType.CharityRedeemType) })
    class PaypalRewardScreen(coins: Int, vendor: String) : FragmentScreen("GopayVendorFragment", { GopayVendorFragment.newInstance(coins, vendor, RedeemType.Paypal) })

    // After a redeem sign-in the user enters a name, as after any sign-in.
    val PostSignInScreen get() = EnterNameScreen

    // The phone number is entered again and confirmed; the result is sent under requestId.
    fun ConfirmPhoneNumberScreen(token: String, requestId: String) = EnterPhoneScreen(resultCode = requestId)

    // A confirmed phone returns the user to the list of vendors.
    object VendorScreens {
        fun create(vendorType: String) = RedeemScreen
    }

    // The amount chosen on a vendor page is redeemed after the user is verified.
    open class RedeemScreen(vendorId: String, amount: Int) : FragmentScreen(
        "GopayVerifyFragment",
        { GopayVerifyFragment.newInstance(amount, vendorId) }
    )

    class Redeem(vendorId: String, amount: Int) : RedeemScreen(vendorId, amount)

    class VendorDetails(vendorId: String) : FragmentScreen(
        "QRCodeFragment",
        { QRCodeFragment.newInstance(vendorId) }
    )

    class RedeemSuccessScreen(vendorName: String, vendorType: String, email: String? = null) : FragmentScreen(
        "RedeemSuccessFragment",
        { RedeemSuccessFragment.newInstance(vendorName, vendorType, email) }
    )

    class RedeemResult(vendorName: String, redeemCode: String) : FragmentScreen(
        "RedeemSuccessFragment",
        { RedeemSuccessFragment.newInstance(vendorName, redeemCode, null) }
    )

    val SignUpScreen = SigninBottomSheetScreen()

    // The earning board, on its earning page, with the offer to process (none when empty).
    class BackScreen(processOfferId: String = "") : FragmentScreen(
        "GamificationBoardScreenFragment",
        { GamificationBoardScreenFragment.newInstance(EARNING_PAGE_INDEX, processOfferId) }
    )

    val HomeScreen get() = TabScreens.HomeFeedsScreen()

    object PrimaryScreen : FragmentScreen("SimpleHomeFragment", { SimpleHomeFragment.create() })

    object GuideScreens : FragmentScreen("GamificationTutorialFragment", { GamificationTutorialFragment.newInstance() })

    object Help : DialogScreen("GamificationPromoFragment", { GamificationPromoFragment.newInstance() })

    class ChromeTutorialScreen : FragmentScreen(
        "DisableChromeTutorialFragment",
        { DisableChromeTutorialFragment.newInstance() }
    )

    object WebScreen {
        fun screenFor(url: String) = EmbeddedBrowserScreen(url)
    }

    private const val EARNING_PAGE_INDEX = 1
}
