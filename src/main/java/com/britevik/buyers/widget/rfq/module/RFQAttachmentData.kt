package com.britevik.buyers.widget.rfq.module

import java.io.Serializable

/**
 * An uploaded attachment as a posted sourcing request lists it: the file's id and its name.
 */
data class RFQAttachmentData(
        var fileId: String = "",
        var fileName: String = ""
) : Serializable
