package o2

typealias AdsMediationInteractor = ads.AdsMediationInteractor
