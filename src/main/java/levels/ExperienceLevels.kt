package levels

import com.bravebex.evry.model.remote.v4.LevelConfig

/**
 * Reads the level table: each config is a level and the total experience that reaches it.
 */
object ExperienceLevels {

    /**
     * The highest level whose threshold the experience has reached, or 0 below the first one.
     */
    fun getLevel(levelConfigs: List<LevelConfig>, experience: Int): Int =
        levelConfigs.filter { it.experience <= experience }.maxOfOrNull { it.level } ?: 0

    /**
     * The experience that reaches the level, or 0 for a level the table does not hold.
     */
    fun getLevelExperience(levelConfigs: List<LevelConfig>, level: Int): Int =
        levelConfigs.firstOrNull { it.level == level }?.experience ?: 0

    /**
     * The experience that reaches the level after this one; at the top level, that level's own
     * threshold.
     */
    fun getNextLevelExperience(levelConfigs: List<LevelConfig>, level: Int): Int =
        levelConfigs.filter { it.level > level }.minByOrNull { it.level }?.experience
            ?: getLevelExperience(levelConfigs, level)
}
