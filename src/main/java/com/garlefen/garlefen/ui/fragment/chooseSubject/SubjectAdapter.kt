/*
 * Turns a list of Subject objects into RecyclerView rows that show each title and report taps.
 * Each holder reports a tap as its adapterPosition, not as the Subject itself, so the handler must
 * index into the same list. The list is read on every count and bind, so it must stay unchanged
 * while this adapter is attached.
 */
package com.garlefen.garlefen.ui.fragment.chooseSubject

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.garlefen.garlefen.R
import com.garlefen.garlefen.data.network.dto.Subject

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_subject.view.*

class SubjectAdapter(
        private val data: List<Subject>,
        private val handler: SubjectAdapter.Handler
) : RecyclerView.Adapter<SubjectAdapter.SubjectHolder>() {

    interface Handler {
        fun itemClicked(position: Int)
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: SubjectHolder, position: Int) {
        holder.bind(data[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubjectHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_subject, parent, false)
        return SubjectHolder(view, handler)
    }

    class SubjectHolder(override val containerView: View, private val handler: SubjectAdapter.Handler)
        : RecyclerView.ViewHolder(containerView), LayoutContainer {
        init {
            // Set once at creation because the handler never changes. adapterPosition is read at
            // click time, so a recycled holder reports its current row.
            containerView.setOnClickListener { handler.itemClicked(adapterPosition) }
        }

        fun bind(subject: Subject) {
            containerView.item_type_title.text = subject.title
        }
    }
}
