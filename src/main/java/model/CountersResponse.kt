package model

/** The counters response of GET /redeem/counters. */
typealias CountersResponse = com.bravebex.evry.model.remote.v4.redeem.EpicVendorsResponseData
