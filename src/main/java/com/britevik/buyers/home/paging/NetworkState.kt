package com.britevik.buyers.home.paging

/**
 * The load state of a paged list: a status and, for failures, the server's message. IDLE,
 * LOADED, SUCCESS and idle() are one value: nothing is loading and nothing failed.
 */
data class NetworkState(val status: NetworkState2, val msg: String? = null) {

    companion object {
        @JvmField
        val IDLE = NetworkState(NetworkState2.SUCCESS)
        @JvmField
        val LOADED = IDLE
        @JvmField
        val SUCCESS = IDLE
        @JvmField
        val LOADING = NetworkState(NetworkState2.RUNNING)
        @JvmField
        val ENDOFLIST = NetworkState(NetworkState2.EMPTY)

        val loading = LOADING

        @JvmStatic
        fun defaultState() = IDLE

        @JvmStatic
        fun idle() = IDLE

        @JvmStatic
        fun success() = IDLE

        @JvmStatic
        fun running() = LOADING

        @JvmStatic
        fun loading() = LOADING

        @JvmStatic
        fun empty() = ENDOFLIST

        /** A page after the first failed. */
        @JvmStatic
        @JvmOverloads
        fun failed(msg: String? = null) = NetworkState(NetworkState2.FAILED, msg)

        /** The first page failed. */
        @JvmStatic
        fun error(msg: String?) = NetworkState(NetworkState2.INITERROR, msg)
    }
}
