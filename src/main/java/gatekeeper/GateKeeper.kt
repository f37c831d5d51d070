package gatekeeper

/** The model class for GateKeepers. */
data class GateKeeper(val name: String, val value: Boolean)
