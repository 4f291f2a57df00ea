/*
 * Looks up ports matching a non-empty keyword in the shared PortNameManager and sends them to the
 * view. An empty keyword sends an empty list with an empty keyword instead.
 */
package com.britevik.buyers.widget.rfq.my.send.portname

class PortNameSearchPresenter : PortNameSearchContract.Presenter() {
    override fun search(keyword: String) {
        if (keyword.isNotEmpty()) {
            val ports = PortNameManager.instance.getPortList(keyword)
            (getContext() as? PortNameSearchContract.View)?.showPortList(ports, keyword)
        } else {
            (getContext() as? PortNameSearchContract.View)?.showPortList(arrayListOf(), "")
        }
    }
}
