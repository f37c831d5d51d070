package com.bravebex.chat.model.data

/**
 * Message processing status
 */
enum class StatusData(val code: Int) {
    UNDEFINED(0),
    DRAFT(1),
    QUEUED(2), // Ready for delivery
    SENDING(3), // In the process of delivering to the server
    SYNCED(4), // Delivered to the server
    FAILED(5), // Undeliverable
    DELETED_HARD(6), // Deleted for all
    DELETED_SOFT(7), // Deleted for requester
    DELETED_SYNCED(8); // Deleted message synced with the server

    companion object {
        @JvmStatic
        fun fromCode(value: Int?): StatusData {
            values().forEach { status ->
                if (status.code == value) { return status }
            }
            return UNDEFINED
        }
    }
}
