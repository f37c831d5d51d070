/*
 * Lets code in this package use the v4 ResponseData under a short name.
 */
package remote

typealias ResponseData = com.bravebex.evry.model.remote.v4.ResponseData
