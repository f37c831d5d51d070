/*
 * Shows ad-block statistics: three totals (ads blocked, time saved, data saved), a list with
 * sticky headers, and a bar chart of blocked counts over time. The views are set up once in
 * onViewCreated, where the adapter is handed to the presenter so the presenter can fill the list
 * itself. After that, the presenter supplies data through showStats and showChart. The back press
 * and the toolbar arrow both go through presenter.emit(), and the menu's settings item opens
 * ad-block settings through the presenter.
 */
package com.bravebex.evry.presentation.adblock.stats

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.os.Bundle
import android.text.format.DateFormat
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.AdblockStatsBinding
import com.jjoe64.graphview.helper.DateAsXAxisLabelFormatter as LabelFormatter
import com.bravebex.evry.R
import com.bravebex.evry.extensions.getColorById
import com.bravebex.evry.extensions.showToastText
import com.bravebex.evry.presentation.base.BaseMoxyFragment
import com.bravebex.evry.presentation.base.StickyHeaderDecoration
import com.bravebex.flat.utils.StringUtils
import com.jjoe64.graphview.series.DataPoint
import datetime.DateTimeUtils
import di.getInstance
import java.util.Date
import com.jjoe64.graphview.series.BarGraphSeries as BarSeries

class AdblockStatsFragment :
    BaseMoxyFragment<AdblockStatsBinding>(),
    AdblockStatsView {
    /**
     * Built lazily and shared by the RecyclerView, its sticky-header decoration and the presenter,
     * so all three work on one instance.
     */
    private val adapter by disposableLazy { AdblockStatsAdapter() }

    @InjectPresenter
    lateinit var presenter: AdblockStatsPresenter

    @ProvidePresenter
    fun providePresenter(): AdblockStatsPresenter = scope.getInstance(AdblockStatsPresenter::class)

    override fun createBinding(): AdblockStatsBinding = AdblockStatsBinding.inflate(layoutInflater)

    override fun getScreenName(): String = "AdblockStatsFragment"

    /**
     * Always reports the back press as handled and leaves what happens next to presenter.emit().
     */
    override fun onBackPressed(): Boolean =
        true.also {
            presenter.emit()
        }

    override fun onCreateOptionsMenu(
        menu: Menu,
        inflater: MenuInflater,
    ) {
        // Inflates the menu that holds the settings button matched in onOptionsItemSelected.
        inflater.inflate(R.menu.menu_adblock_settings, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            R.id.adblockSettingsButtonView -> {
                presenter.openAdBlockSettings()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        withBinding {
            toolbar.apply {
                setupToolbar(this, true)
                title = getString(R.string.flat_adblock_stats_title)
                setNavigationOnClickListener { presenter.emit() }
            }

            chartHeader.headerTextView.text =
                context!!.getString(
                    R.string.flat_adblock_ads_blocked_title,
                )

            recyclerView.apply {
                layoutManager = LinearLayoutManager(this@AdblockStatsFragment.context)
                adapter = this@AdblockStatsFragment.adapter
                addItemDecoration(StickyHeaderDecoration(this@AdblockStatsFragment.adapter))
            }
            // Passes the same adapter instance attached above, so the presenter's updates appear
            // in this list.
            presenter.bindStatsAdapter(adapter)
            graphView.apply {
                gridLabelRenderer.apply {
                    // Horizontal date labels are hidden; the date of a bar is shown in the tap
                    // toast instead.
                    setHorizontalLabelsVisible(false)
                    setLabelFormatter(LabelFormatter(activity))
                    textSize =
                        this@AdblockStatsFragment.context!!.resources.getDimension(R.dimen.textsize_xxsmall)
                    verticalLabelsColor =
                        this@AdblockStatsFragment.context.getColorById(
                            R.color.colorInactiveIconNavigation,
                        )
                    gridColor = this@AdblockStatsFragment.context.getColorById(R.color.colorBar)
                    isVerticalLabelsVisible = true
                }

                // Zooming and horizontal scrolling are allowed but vertical scrolling is not, and
                // the Y bounds are set by showChart rather than taken from the data.
                viewport.apply {
                    isScalable = true
                    setScalableY(true)
                    isScrollable = true
                    setScrollableY(false)
                    isYAxisBoundsManual = true
                }
            }
        }
    }

    override fun showStats(
        adBlockCount: Int,
        timeSaved: Long,
        dataSaved: Int,
    ) {
        withBinding {
            // Counts are passed through StringUtils.formatNumber before display.
            adblockTextView.text =
                StringUtils
                    .formatNumber(adBlockCount)
            timeSavedTextView.text =
                DateTimeUtils.getShortTime(
                    timeSaved,
                    context,
                    "",
                )
            dataSavedTextView.text =
                context!!.getString(
                    R.string.flat_data_saved_template,
                    StringUtils.formatNumber(dataSaved),
                )
        }
    }

    override fun showChart(
        dataPoints: List<DataPoint>,
        maxY: Double,
    ) {
        withBinding {
            // The X range is taken from the first and last points, which relies on the points
            // being ordered by X.
            if (dataPoints.isNotEmpty()) {
                val minX = dataPoints.first().x
                val maxX = dataPoints.last().x
                graphView.viewport.apply {
                    setMinX(minX)
                    setMaxX(maxX)
                    // Adds headroom of 10 above the highest bar: a maxY of 42 gives a Y axis from
                    // 0 to 52.
                    setMaxY(maxY + 10)
                    setMinY(0.0)
                }
                // The date format and both strings are read once here and captured by the tap
                // listener below.
                val dateFormat = DateFormat.getDateFormat(context)
                val dateToastString =
                    context!!.getString(R.string.flat_chart_date_title)

                val quantityToastString =
                    context!!.getString(R.string.flat_chart_quantity_title)
                graphView.addSeries(
                    BarSeries(dataPoints.toTypedArray()).apply {
                        color = this@AdblockStatsFragment.context.getColorById(R.color.colorAccent)
                        spacing = 8
                        // Tapping a bar shows a toast with the date title, the X value formatted
                        // as a locale date from epoch milliseconds, the quantity title, and Y
                        // truncated to an Int.
                        setOnDataPointTapListener { _, dataPoint ->
                            this@AdblockStatsFragment.context.showToastText(
                                dateToastString +
                                    " " +
                                    dateFormat.format(dataPoint.x.toLong()) +
                                    " " +
                                    quantityToastString +
                                    " " +
                                    dataPoint.y.toInt(),
                            )
                        }
                    },
                )
            } else {
                // With no data, the X range collapses to the current time and Y is fixed at 0 to
                // 10, so an empty chart still gets a valid frame.
                val currentTime = Date().time.toDouble()
                graphView.viewport.apply {
                    setMinX(currentTime)
                    setMaxX(currentTime)
                    setMinY(0.0)
                    setMaxY(10.0)
                }
                graphView.addSeries(BarSeries(emptyArray<DataPoint>()))
            }
        }
    }

    companion object {
        /**
         * Factory with no arguments; the fragment is created without a bundle.
         */
        fun newInstance() = AdblockStatsFragment()
    }
}
