/*
 * Gives the local RedeemVendorEntity type a name in this package.
 */
package entity

typealias RedeemVendorEntity = com.bravebex.evry.model.local.entity.RedeemVendorEntity
