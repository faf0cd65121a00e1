/*
 * Lists a Topic collection in a RecyclerView and always adds one "coming soon" row after it. Each
 * row's type is chosen by comparing its position with data.size. That type is then inflated
 * directly as the layout, so the view type and the layout cannot drift apart. Only topic rows get
 * a title and a click listener; the stub row is bound with null and stays inert.
 */
package com.garlefen.garlefen.ui.fragment.chooseTopic

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.garlefen.garlefen.R
import com.garlefen.garlefen.data.network.dto.Topic

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_topic.view.*

private const val TYPE_TOPIC = R.layout.item_topic

private const val TYPE_COMING_SOON = R.layout.item_coming_soon

class TopicAdapter(
        private val data: List<Topic>,
        private val handler: Handler) :
        RecyclerView.Adapter<TopicAdapter.TopicHolder>() {

    interface Handler {
        fun itemClicked(position: Int)
    }

    // One extra row after the topics holds the "coming soon" stub
    override fun getItemCount(): Int = data.size + 1

    // Layout ids double as view types
    override fun getItemViewType(position: Int): Int {
        // Example: with three topics, positions 0 to 2 are TYPE_TOPIC and position 3 is
        // TYPE_COMING_SOON. With an empty list, the only row, 0, is the stub.
        return if (position < data.size) TYPE_TOPIC else TYPE_COMING_SOON
    }

    override fun onBindViewHolder(holder: TopicHolder, position: Int) {
        // Uses the same position test as getItemViewType, so null only reaches holders inflated
        // from item_coming_soon, which never touch item_topic_title.
        holder.bind(if (position < data.size) data[position] else null)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopicHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return TopicHolder(view, handler)
    }

    class TopicHolder(override val containerView: View, private val handler: TopicAdapter.Handler) :
            RecyclerView.ViewHolder(containerView), LayoutContainer {

        fun bind(topic: Topic?){
            topic?.let { bindTopic(it) }
        }

        private fun bindTopic(topic: Topic) {
            containerView.item_topic_title.text = topic.title

            // Set again on every topic bind. Holders are recycled only within their view type, so
            // a stub row never inherits a topic row's listener.
            containerView.setOnClickListener { handler.itemClicked(adapterPosition) }
        }
    }
}
