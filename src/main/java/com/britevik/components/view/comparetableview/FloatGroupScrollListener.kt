/*
 * Keeps a floating group-name header in step with a vertically scrolling compare list. On every
 * scroll it first asks the activity's adapter to re-sync the horizontal rows. It then finds the
 * first group row in the visible range. Either it slides the floating header up as that row pushes
 * into it, or it pins the header at zero and labels it with the nearest group before that row.
 */
package com.britevik.components.view.comparetableview

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.britevik.components.module.comparetable.ScrollTableDataGroup

class FloatGroupScrollListener(private val activity: CompareTableActivity,
                               private val datas: ArrayList<Any>) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        activity.adapter?.checkScroll()
        //获取顶部的位置并设置悬浮Group和移动
        val firstVisibleItem = (activity.recyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
        val lastVisibleItem = (activity.recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()

        //遍历其中的数据是否有group类，有group与float模拟匹配
        val indexOfFirst = datas.indices.firstOrNull { it >= firstVisibleItem && it < lastVisibleItem && datas[it] is ScrollTableDataGroup } ?: firstVisibleItem

        //列表top
        val top = (activity.recyclerView.layoutManager as LinearLayoutManager).findViewByPosition(indexOfFirst)?.top ?: 0

        when {
            dy > 0 -> {
                //下滑
                //上移
                if (datas[indexOfFirst] is ScrollTableDataGroup && top <= activity.tvFloatGroup.height) {
                    activity.tvFloatGroup.translationY = (top - activity.tvFloatGroup.height).toFloat()
                } else {
                    activity.tvFloatGroup.translationY = 0f
                    // The label is the last group before indexOfFirst. When there is none,
                    // datas[0] must be a ScrollTableDataGroup for the cast to succeed.
                    activity.tvFloatGroup.text = (datas.subList(0, indexOfFirst).filterIsInstance<ScrollTableDataGroup>().lastOrNull()?.groupName
                            ?: (datas[0] as ScrollTableDataGroup).groupName)
                }
            }
            dy < 0 -> {
                //上滑
                //下移
                if (datas[indexOfFirst] is ScrollTableDataGroup && top <= activity.tvFloatGroup.height) {
                    activity.tvFloatGroup.translationY = (top - activity.tvFloatGroup.height).toFloat()
                    // When scrolling back, the header also takes the name of the preceding group
                    // while it is being pushed. This keeps the label matched to the section above
                    // the incoming row.
                    activity.tvFloatGroup.text = (datas.subList(0, indexOfFirst).filterIsInstance<ScrollTableDataGroup>().lastOrNull()?.groupName
                            ?: (datas[0] as ScrollTableDataGroup).groupName)
                } else {
                    activity.tvFloatGroup.translationY = 0f
                    activity.tvFloatGroup.text = (datas.subList(0, indexOfFirst).filterIsInstance<ScrollTableDataGroup>().lastOrNull()?.groupName
                            ?: (datas[0] as ScrollTableDataGroup).groupName)
                }
            }
            dy == 0 -> {
                //静止
                activity.tvFloatGroup.translationY = 0f
                activity.tvFloatGroup.text = (datas.subList(0, indexOfFirst).filterIsInstance<ScrollTableDataGroup>().lastOrNull()?.groupName
                        ?: (datas[0] as ScrollTableDataGroup).groupName)
            }
        }
    }
}
