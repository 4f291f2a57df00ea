/*
 * Performs the same locked list load as ListLoadTask; getPortList queues it.
 */
package com.britevik.buyers.widget.rfq.my.send.portname

internal class PreloadTask(private val manager: PortNameManager) : Runnable {
    override fun run() {
        manager.doLoadList()
    }
}
