package com.britevik.buyers.widget.rfq.module.http.port

/**
 * A port of destination: its English name and its country's. An empty one signals that the list
 * has loaded.
 */
data class PortName(
        var nameEn: String? = null,
        var countryEn: String? = null
)
