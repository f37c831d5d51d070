/*
 * Exposes loading, caching and clearing of comment history from the repository. It also builds the
 * year and month choices used to filter that history by date. getYearRanges turns a pair of
 * timestamps into one entry per year, and each entry holds month labels read from a string array
 * resource.
 */
package com.bravebex.evry.interactions.social.comments.history

import android.content.Context
import com.bravebex.evry.R
import com.bravebex.evry.model.data.comments.CommentsHistoryYearRange
import com.bravebex.evry.model.local.entity.CommentsHistory
import com.bravebex.evry.model.remote.v4.CommentsHistoryData
import datetime.DateTimeUtils
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.util.Calendar

class CommentsHistoryInteractor (
    private val context: Context,
    private val repository: CommentsHistoryRepository
) {
    /**
     * The array is read on first use only; months index it directly, so an index outside the array
     * throws.
     */
    private val matcher: Array<String> by lazy {
        context.resources.getStringArray(R.array.flat_comments_history_months)
    }

    fun deleteCommentsHistory(): Completable = repository.deleteCommentsHistory()
    fun loadCommentsHistory(
        userId: String, skip: Int, limit: Int,
        timeStampFrom: Long?, timeStampTo: Long?, isAnonymous: Boolean
    ): Single<CommentsHistoryData> = repository.loadCommentsHistory(
        userId, skip, limit, timeStampFrom, timeStampTo, isAnonymous
    )
    fun getCommentsHistory(): Observable<List<CommentsHistory>> = repository.getCommentsHistory()

    fun getYearRanges(fromRangeInMills: Long, toRangeInMills: Long): List<CommentsHistoryYearRange>{
        val listRanges = ArrayList<CommentsHistoryYearRange>()
        // A zero in either bound gives an empty list. Example: from year 2021 month 2 to year 2023
        // month 1 yields the leading index-12 entry, then 2021 with months 2..11, 2022 with 0..11,
        // and 2023 with 0..1.
        if (fromRangeInMills != 0L && toRangeInMills != 0L){
            val fromYear = DateTimeUtils.getYear(fromRangeInMills)
            val fromMonth = DateTimeUtils.getMonth(fromRangeInMills)
            val toYear = DateTimeUtils.getYear(toRangeInMills)
            val toMonth = DateTimeUtils.getMonth(toRangeInMills)
            listRanges.add(CommentsHistoryYearRange(getMonthName(12),
                listOf(getMonthName(12))))
            for (year in fromYear..toYear){
                // The toYear check runs first, so when both bounds share a year, that year lists
                // January through toMonth.
                if (year == toYear){
                    addYearRange(listRanges, year.toString(), Calendar.JANUARY, toMonth)
                } else if (year == fromYear){
                    addYearRange(listRanges, year.toString(), fromMonth, Calendar.DECEMBER)
                } else {
                    addYearRange(listRanges, year.toString(), Calendar.JANUARY, Calendar.DECEMBER)
                }
            }
        }
        return listRanges
    }

    private fun addYearRange(listRanges: ArrayList<CommentsHistoryYearRange>,
                             year: String, from: Int, to: Int) {
        // Each year's list starts with the index-12 entry before its months.
        val list = ArrayList<String>()
        list.add(getMonthName(12))
        for (i in from..to){
            list.add(getMonthName(i))
        }
        listRanges.add(CommentsHistoryYearRange(year, list))
    }

    private fun getMonthName(month: Int): String {
        return matcher[month]
    }
}
