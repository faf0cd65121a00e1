/*
 * Shows a list of answers as tappable rows, each drawn in one of four visual states that are
 * stored per position in a list. A tap only reports the row position through Handler, and no state
 * changes until setSelectedAnswer, showCorrectAnswer or showWrongAnswer is called. Those calls
 * write the new state into the list and pass it as a change payload, so only the row's colours are
 * redrawn and its text and click listener stay as they are.
 */
package com.garlefen.garlefen.ui.fragment.questions

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.garlefen.garlefen.App
import com.garlefen.garlefen.R
import com.garlefen.garlefen.data.network.dto.Answer

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_single_choice.*

class SingleChoiceAdapter(
    private val data: List<Answer>,
    private val handler: Handler
) : RecyclerView.Adapter<SingleChoiceAdapter.SingleChoiceHolder>() {

    // Holds one state per answer, and every entry starts as NORMAL. Full rebinds read from this
    // list, so a recycled row gets its state back.
    private val states = MutableList(data.size) { AnswerState.NORMAL }
    // Null until the first selection. Only setSelectedAnswer writes it, so showing a correct or
    // wrong answer leaves it unchanged.
    private var currentSelected: Int? = null

    // Receives the position of the tapped row. The adapter does not change any state by itself.
    interface Handler {
        fun answerSelected(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SingleChoiceHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_single_choice, parent, false)
        return SingleChoiceHolder(view, handler)
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: SingleChoiceHolder, position: Int) {
        holder.bindChoice(data[position], states[position])
    }

    // An empty payload list means a full bind. Otherwise each payload is a state sent by
    // updateAnswer, applied in order so the last one wins: NORMAL followed by SELECTED ends as
    // SELECTED.
    override fun onBindViewHolder(holder: SingleChoiceHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            payloads.map {
                it as AnswerState
            }.forEach {
                holder.bindState(it)
            }
        }
    }

    // Keeps at most one row selected. With row 1 selected, calling this with 3 resets row 1 to
    // NORMAL and marks row 3 SELECTED. Passing the same index again ends as SELECTED. A previous
    // row shown as correct or wrong is also reset to NORMAL if it was the selected one.
    fun setSelectedAnswer(index: Int) {
        currentSelected?.let {
            updateAnswer(it, AnswerState.NORMAL)
        }
        currentSelected = index
        updateAnswer(index, AnswerState.SELECTED)
    }

    fun showCorrectAnswer(index: Int) = updateAnswer(index, AnswerState.CORRECT)
    fun showWrongAnswer(index: Int) = updateAnswer(index, AnswerState.WRONG)

    // The index must lie in 0 until data.size, otherwise the list access throws. The state is
    // stored before notifying, so a full rebind shows it too.
    private fun updateAnswer(answerIndex: Int, state: AnswerState) {
        states[answerIndex] = state
        notifyItemChanged(answerIndex, state)
    }

    class SingleChoiceHolder(
        override val containerView: View,
        private val handler: Handler
    ) : RecyclerView.ViewHolder(containerView), LayoutContainer {
        /**
         * The listener reads adapterPosition when the click happens, not the position the row was
         * bound at.
         */
        fun bindChoice(answer: Answer, state: AnswerState) {
            item_answer_content.text = answer.text
            item_answer_content.setOnClickListener {
                handler.answerSelected(adapterPosition)
            }
            bindState(state)
        }

        fun bindState(payload: AnswerState) {
            val stateInfo = getAnswerStateInfo(payload)
            val color = App.getColor(stateInfo.textColorRes)
            item_answer_content.setBackgroundResource(stateInfo.backgroundRes)
            item_answer_content.setTextColor(color)
        }

        /**
         * Text stays white unless the state overrides it. Only NORMAL and SELECTED set their own
         * colour, and every branch replaces the background value of 0.
         */
        private fun getAnswerStateInfo(payload: AnswerState): AnswerStateInfo {
            var backgroundRes = 0
            var textColorRes = R.color.white
            when (payload) {
                AnswerState.NORMAL -> {
                    backgroundRes = R.drawable.answer_normal
                    textColorRes = R.color.secondary_text
                }

                AnswerState.SELECTED -> {
                    backgroundRes = R.drawable.answer_selected
                    textColorRes = R.color.colorPrimary
                }

                AnswerState.CORRECT ->
                    backgroundRes = R.drawable.answer_correct

                AnswerState.WRONG ->
                    backgroundRes = R.drawable.answer_incorrect

            }

            return AnswerStateInfo(backgroundRes, textColorRes)
        }
    }
}
