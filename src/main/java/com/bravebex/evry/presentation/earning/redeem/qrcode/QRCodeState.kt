package com.bravebex.evry.presentation.earning.redeem.qrcode

import com.bravebex.mobile.R

/**
 * The scanner's state, shown in the colour of its icons.
 */
enum class QRCodeState(val iconColorRes: Int) {
    Scanning(R.color.colorIconHome),
    Valid(R.color.qrcode_valid),
    Invalid(R.color.qrcode_invalid),
}
