/*
 * Maps redeem vendors between the stored entity form and the typed Vendor.VendorData subclasses,
 * in both directions. The entity keeps the subtype as a lowercase type string and the fee as a
 * string. toVendorData dispatches on that string to one private builder per subtype, each parsing
 * the fee as a float. toRedeemVendorEntity reverses this by checking the runtime subclass to pick
 * the string and writing the fee back as text.
 */
package redeem

import com.bravebex.evry.model.data.RedeemType
import com.bravebex.evry.model.local.entity.RedeemVendorEntity
import com.bravebex.evry.model.remote.v4.redeem.Vendor

object RedeemVendorMapper {

    /**
     * Only the exact strings crypto, gopay, charity and giftcard are accepted; any other value,
     * including a different case such as "Crypto", throws IllegalArgumentException.
     */
    fun toVendorData(entity : RedeemVendorEntity) : Vendor.VendorData {
        return when(entity.type) {
            "crypto" -> toCryptoData(entity)
            "gopay" -> toGopayData(entity)
            "charity" -> toCharityData(entity)
            "giftcard" -> toGiftcardData(entity)
            else -> throw IllegalArgumentException("Can't map to ${entity}")
        }
    }

    /**
     * The fee string must parse as a float, so "1.5" gives 1.5f, while an empty or non-numeric fee
     * throws NumberFormatException here.
     */
    private fun toCharityData(entity: RedeemVendorEntity): Vendor.VendorData {
        return Vendor.VendorData.CharityData(entity.vendorId,
                entity.name,
                entity.description,
                entity.iconUrl,
                entity.currency,
                RedeemType.getType(entity.type),
                entity.fee.toFloat(),
                entity.minimalRedeem)
    }

    private fun toCryptoData(entity: RedeemVendorEntity): Vendor.VendorData {
        return Vendor.VendorData.CryptoData(entity.vendorId,
                entity.name,
                entity.description,
                entity.iconUrl,
                entity.currency,
                RedeemType.getType(entity.type),
                entity.fee.toFloat(),
                entity.minimalRedeem)
    }

    private fun toGiftcardData(entity: RedeemVendorEntity): Vendor.VendorData {
        return Vendor.VendorData.GiftcardData(entity.vendorId,
                entity.name,
                entity.description,
                entity.iconUrl,
                entity.currency,
                RedeemType.getType(entity.type),
                entity.fee.toFloat(),
                entity.minimalRedeem)
    }

    private fun toGopayData(entity: RedeemVendorEntity): Vendor.VendorData {
        return Vendor.VendorData.GopayData(entity.vendorId,
                entity.name,
                entity.description,
                entity.iconUrl,
                entity.currency,
                RedeemType.getType(entity.type),
                entity.fee.toFloat(),
                entity.minimalRedeem)
    }

    /**
     * The stored type string comes from the runtime subclass, not from inData.type, and the fee is
     * written back with toString, so 1.5f becomes "1.5".
     */
    fun <T : Vendor.VendorData> toRedeemVendorEntity(inData : T): RedeemVendorEntity {
        return RedeemVendorEntity(
                inData.vendorId,
                inData.name,
                inData.description,
                inData.iconUrl,
                inData.currency,
                when(inData) {
                    is Vendor.VendorData.GiftcardData -> "giftcard"
                    is Vendor.VendorData.CharityData -> "charity"
                    is Vendor.VendorData.CryptoData -> "crypto"
                    is Vendor.VendorData.GopayData -> "gopay"
                    else -> {
                        // Reached for any VendorData subclass outside the four handled ones; the
                        // message uses the nested type value.
                        throw IllegalArgumentException("Can't map from ${inData.type.type} type")
                    }
                },
                inData.fee.toString(),
                inData.minimalRedeem
        )
    }
}
