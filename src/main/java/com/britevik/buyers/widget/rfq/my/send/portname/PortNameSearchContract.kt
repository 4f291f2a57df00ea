/*
 * Defines the port search pair: the presenter receives a search key, and the view is given the
 * matching ports together with the key that produced them.
 */
package com.britevik.buyers.widget.rfq.my.send.portname

import com.britevik.buyers.widget.rfq.module.http.port.PortName
import com.britevik.common.context.ContextHolder
import com.britevik.common.context.ContextSource

/**
 * PortNameSearchContract
 * <p>
 * Description: contract for port list search
 */
interface PortNameSearchContract {

    interface View : ContextSource {
        fun showPortList(result: ArrayList<PortName>, key: String)
    }

    abstract class Presenter : ContextHolder() {
        abstract fun search(key: String)
    }
}
