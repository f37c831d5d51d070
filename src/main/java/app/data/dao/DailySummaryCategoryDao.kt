package app.data.dao

import androidx.room.Dao
import androidx.room.Query
import com.bravebex.evry.ai.dailysummary.model.DailySummaryCategory
import io.reactivex.Flowable
import io.reactivex.Single

@Dao
interface DailySummaryCategoryDao : EntityDao<DailySummaryCategory> {

    /**
     * Emits the full table again after every insert, update or delete.
     */
    @Query("SELECT * FROM DailySummaryCategory")
    fun observeAllCategories(): Flowable<List<DailySummaryCategory>>

    /**
     * Removes every category row, so observeAllCategories then emits an empty list.
     */
    @Query("DELETE FROM DailySummaryCategory")
    fun deleteAll()

    // Ищем категорию, которая содержит в своем массиве subCategoryIds наш ID
    // (Синтаксис LIKE '%"id"%': массив хранится как JSON, кавычки отделяют ID от соседних)
    @Query("SELECT * FROM DailySummaryCategory WHERE subCategoryIds LIKE '%\"' || :subcategoryId || '\"%'")
    fun findBySubcategory(subcategoryId: String): Single<DailySummaryCategory?>

}
