/*
 * Shows the user's profile: full name, email, and a bar chart of daily totals. When the view is
 * created, the chart style is configured once and the title and selected tab are set. After that,
 * the presenter drives the screen. showProgress hides everything behind a spinner, hideProgress
 * brings back the content group, and showData fills the texts. showData then chooses between the
 * chart and a placeholder text, depending on whether any day has a non-zero total. Every method
 * reaches the layout through view!!, so each one must run while the fragment view exists.
 */
package com.garlefen.garlefen.ui.fragment.profile

import android.os.Bundle
import android.support.constraint.Group
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import com.arellomobile.mvp.presenter.InjectPresenter
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.utils.ColorTemplate
import com.garlefen.garlefen.R
import com.garlefen.garlefen.data.network.dto.DayRecord
import com.garlefen.garlefen.data.network.dto.Profile
import com.garlefen.garlefen.extensions.getColor
import com.garlefen.garlefen.extensions.toReadableDate
import com.garlefen.garlefen.presentation.presenter.profile.ProfilePresenter
import com.garlefen.garlefen.presentation.view.profile.ProfileView
import com.garlefen.garlefen.ui.fragment.BaseFragment
import com.garlefen.garlefen.ui.graph.formatters.IntFormatter
import com.garlefen.garlefen.ui.graph.formatters.StringFormatter

class ProfileFragment : BaseFragment(), ProfileView {

    @InjectPresenter
    lateinit var presenter: ProfilePresenter

    override fun showProgress() {
        view!!.findViewById<Group>(R.id.profileContentGroup).visibility = View.GONE
        with(view!!.findViewById<BarChart>(R.id.profileBarChart)) {
            visibility = View.GONE
        }
        view!!.findViewById<TextView>(R.id.profileGraphPlaceholder).visibility = View.GONE
        view!!.findViewById<ProgressBar>(R.id.profileProgress).visibility = View.VISIBLE
    }

    /**
     * This leaves the chart and the placeholder hidden. Only showDailyStatistics, called from
     * showData, makes one of them visible again.
     */
    override fun hideProgress() {
        view!!.findViewById<Group>(R.id.profileContentGroup).visibility = View.VISIBLE
        view!!.findViewById<ProgressBar>(R.id.profileProgress).visibility = View.GONE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_profile, container, false)
    }

    override fun showData(data: Profile) {
        showDailyStatistics(data.statistics.daily)

        val user = data.user
        view!!.findViewById<TextView>(R.id.profileFullName).text =
                getString(R.string.full_name_pattern, user.firstName, user.lastName)
        view!!.findViewById<TextView>(R.id.profileEmail).text = user.email
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setDisplayedTab(R.id.action_profile)
        prepareGraph()
        setTitle(R.string.profile)
    }


    /**
     * This only sets the style. The data, the x labels and the animation are applied later in
     * showGraph.
     */
    private fun prepareGraph() = with(view!!.findViewById<BarChart>(R.id.profileBarChart)) {
        setDrawBarShadow(false)
        setDrawValueAboveBar(true)
        description.isEnabled = false

        // if more than 14 entries are displayed in the chart, no values will be drawn
        setMaxVisibleValueCount(14)

        setDrawBorders(false)
        setScaleEnabled(false)
        setDrawGridBackground(false)

        xAxis.run {
            setDrawAxisLine(false)
            position = XAxis.XAxisPosition.BOTTOM
            setDrawGridLines(false)
            textSize = 14f
            // A granularity of 1 keeps x labels on whole steps, which matches the integer day
            // indices that showGraph uses as x values.
            granularity = 1f
        }

        // Both y axes hide their labels and lines, so the only numbers shown are the values drawn
        // above the bars.
        axisRight.run {
            setDrawLabels(false)
            setDrawAxisLine(false)
        }

        axisLeft.run {
            setDrawGridLines(false)
            setDrawAxisLine(false)
            setDrawLabels(false)
        }

        legend.form = Legend.LegendForm.NONE
        // The block's last statement is an assignment, which is not an expression in Kotlin, so
        // Unit gives with a value to return.
        Unit
    }

    /**
     * all is true for an empty list, so no records also shows the placeholder. For example, totals
     * [0, 0, 0] give the placeholder, while [0, 3, 0] draw the graph.
     */
    private fun showDailyStatistics(daily: List<DayRecord>) = if (daily.all { it.total == 0 }) showGraphPlaceholder()
    else showGraph(daily)

    private fun showGraphPlaceholder() {
        view!!.findViewById<TextView>(R.id.profileGraphPlaceholder).visibility = View.VISIBLE
        with(view!!.findViewById<BarChart>(R.id.profileBarChart)) {
            visibility = View.GONE
        }
    }

    private fun showGraph(daily: List<DayRecord>) {
        view!!.findViewById<TextView>(R.id.profileGraphPlaceholder).visibility = View.GONE

        with(view!!.findViewById<BarChart>(R.id.profileBarChart)) {
            visibility = View.VISIBLE

            val dates = mutableListOf<String>()
            val entries = mutableListOf<BarEntry>()

            // The x value is the list index, so StringFormatter can look the label up by position.
            // For example, the third record sits at x = 2 and is labelled dates[2].
            daily.forEachIndexed { index, record ->
                dates.add(record.date.toReadableDate())
                entries.add(BarEntry(index.toFloat(), record.total.toFloat()))
            }

            xAxis.valueFormatter = StringFormatter(dates)

            // The data set has no label, and the legend form is NONE, so no legend entry is drawn.
            val dataSet = BarDataSet(entries, null)
            dataSet.setColors(*ColorTemplate.MATERIAL_COLORS)
            dataSet.valueFormatter = IntFormatter()
            dataSet.valueTextSize = 16f
            dataSet.valueTextColor = getColor(R.color.secondary_text)

            val barData = BarData(dataSet)
            visibility = View.VISIBLE
            data = barData

            // The chart animates the bars growing along the y axis over GRAPH_ANIMATION_DURATION,
            // and invalidate requests a redraw with the new data.
            animateY(GRAPH_ANIMATION_DURATION)
            invalidate()
        }
    }
}

/**
 * This is the duration passed to animateY, in milliseconds.
 */
internal const val GRAPH_ANIMATION_DURATION = 500
