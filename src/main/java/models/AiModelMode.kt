package models

/**
 * The access modes an AI model's mode field holds; free models are offered to every user.
 */
enum class AiModelMode(val value: String) {
    Free("free"),
}
