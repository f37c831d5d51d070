package app.settings

/**
 * Информация о первом посещении приложения
 */
data class FirstVisitTime(
    val isFirstTime: Boolean,
    val time: Long
)
