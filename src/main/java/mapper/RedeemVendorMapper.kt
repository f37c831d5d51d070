package mapper

import com.bravebex.evry.model.local.entity.RedeemVendorEntity
import model.RedeemVendorType
import redeem.Vendor

/**
 * Maps redeem vendors to the rows of the Redeem table and back; the type is stored as its
 * endpoint string and the fee as text.
 */
object RedeemVendorMapper {
    fun mapFrom(data: Vendor.VendorData): RedeemVendorEntity = RedeemVendorEntity(
        data.vendorId, data.name, data.description, data.iconUrl, data.currency,
        data.type?.type.orEmpty(), data.fee.toString(), data.minimalRedeem,
    )

    fun mapTo(entity: RedeemVendorEntity): Vendor.VendorData = Vendor.VendorData(
        entity.vendorId, entity.name, entity.description, entity.iconUrl, entity.currency,
        entity.type.takeIf { it.isNotEmpty() }?.let { RedeemVendorType.fromType(it) }, entity.fee.toFloat(), entity.minimalRedeem,
    )
}
