/*
 * Shows the summary of a finished test and passes the submit button press to a presenter. The
 * TestInfo travels in the fragment arguments, so instances must come from newInstance, because the
 * presenter provider and the tag both read those arguments. The presenter is GLOBAL and is built
 * from the same TestInfo. Its tag is derived from that info, so each distinct result gets its own
 * presenter, which is found again when the fragment is recreated. The presenter pushes the data
 * back through showInfo.
 */
package com.garlefen.garlefen.ui.fragment.finishTest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.PresenterType
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.arellomobile.mvp.presenter.ProvidePresenterTag
import com.garlefen.garlefen.R
import com.garlefen.garlefen.data.pojo.TestInfo
import com.garlefen.garlefen.presentation.presenter.finishTest.FinishTestPresenter
import com.garlefen.garlefen.presentation.view.finishTest.FinishTestView
import com.garlefen.garlefen.ui.fragment.BaseFragment
import org.jetbrains.anko.bundleOf

class FinishTestFragment : BaseFragment(), FinishTestView {

    @InjectPresenter(type = PresenterType.GLOBAL)
    lateinit var presenter: FinishTestPresenter

    @ProvidePresenter(type = PresenterType.GLOBAL)
    fun providePresenter(): FinishTestPresenter {
        return FinishTestPresenter(info)
    }

    @ProvidePresenterTag(presenterClass = FinishTestPresenter::class, type = PresenterType.GLOBAL)
    fun providePresenterTag(): String {
        // The tag is the TAG prefix followed by the info's hash code. Two fragments whose infos
        // hash equally therefore resolve to the same global presenter.
        return "$TAG${info.hashCode()}" //this tag need for support different instances with same type
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_finish_test, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        enableUpNavigation()
    }


    /**
     * This needs the fragment view to exist, since each view!! throws once the view is gone. Each
     * call rewrites every label and replaces the button's click listener, so repeated calls do not
     * stack listeners.
     */
    override fun showInfo(testInfo: TestInfo) {
        view!!.findViewById<TextView>(R.id.finish_test_total).text = testInfo.totalCount.toString()
        view!!.findViewById<TextView>(R.id.finish_test_correct).text = testInfo.correctCount.toString()
        view!!.findViewById<TextView>(R.id.finish_test_incorrect).text = testInfo.incorrectCount.toString()
        view!!.findViewById<TextView>(R.id.finish_test_skipped).text = testInfo.skippedCount.toString()
        view!!.findViewById<TextView>(R.id.finish_test_result).text =
                getString(R.string.finish_test_result_format, testInfo.percentage)

        view!!.findViewById<Button>(R.id.finish_test_submit).setOnClickListener {
            presenter.submitClicked()
        }
    }


    /**
     * The getter reads the arguments again on every access. The cast throws if the arguments are
     * missing or hold nothing under EXTRA_INFO_KEY.
     */
    private val info: TestInfo
        get() = (arguments?.getParcelable<TestInfo>(EXTRA_INFO_KEY) as TestInfo)


    companion object {

        // This is the only shown path that puts the TestInfo into the arguments that info later
        // reads.
        fun newInstance(info: TestInfo): FinishTestFragment {
            return FinishTestFragment().apply {
                arguments = bundleOf(EXTRA_INFO_KEY to info)
            }
        }
    }
}

const val EXTRA_INFO_KEY = "EXTRA_INFO_KEY"

/**
 * Used as the prefix of the presenter tag built in providePresenterTag.
 */
const val TAG = "FinishTestFragment"
