/*
 * Runs the manager's locked list load on a pool thread.
 */
package com.britevik.buyers.widget.rfq.my.send.portname

//列表加载的线程
internal class ListLoadTask(private val manager: PortNameManager):Runnable{
    override fun run() {
        manager.doLoadList()
    }
}
