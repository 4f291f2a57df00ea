/*
 * Looks up the table RecyclerView by id in the compare table activity; the result may be null.
 */
package com.britevik.components.view.comparetableview

import android.support.v7.widget.RecyclerView
import com.britevik.components.R

internal class TableRecyclerViewFinder(private val activity: CompareTableActivity) : Function0<RecyclerView?> {
  override fun invoke(): RecyclerView? = activity.findViewById(R.id.table)

}
