package y3

typealias UserActivityData = com.bravebex.evry.model.remote.v4.UserActivityData
