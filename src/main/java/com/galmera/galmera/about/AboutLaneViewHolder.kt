package com.galmera.galmera.about

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galmera.galmera.R
import com.galmera.galmera.util.recyclerview.DelegateViewHolder

/**
 * ViewHolder for a lane of preview pages.
 */
class AboutLaneViewHolder(itemView: View) : DelegateViewHolder(itemView) {
    /** Returns TextView used for the title of the lane */
    val titleView: TextView = itemView.findViewById(R.id.about_lane_title)
    /** Returns RecyclerView used for the items in the lane */
    val recyclerView: RecyclerView = itemView.findViewById(R.id.about_lane_recyclerView)
}
