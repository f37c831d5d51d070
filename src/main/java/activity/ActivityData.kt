package activity

/**
 * The "data" payload of a posted user activity; each activity type has its own.
 */
interface ActivityData
