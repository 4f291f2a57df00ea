/*
 * Stores the reply's time stamp for the next server query, then writes the ports to the saved file
 * as a JSON array.
 */
package com.britevik.buyers.widget.rfq.my.send.portname

import com.alibaba.fastjson.JSONWriter
import com.britevik.buyers.widget.rfq.module.http.port.PortName
import com.britevik.common.SharedPrefs
import com.britevik.widget.common.base.ApplicationContextHolder
import java.io.File
import java.io.FileWriter

//保存list的线程
internal class SaveListTask(private val timeStamp: String?, private val result: ArrayList<PortName>):Runnable {

    override fun run() {
        SharedPrefs.getInstance().putString("port_name_timestamp", timeStamp)
        try {
            // This is the file PortNameManager reads, and FileWriter replaces its previous
            // contents.
            val file = File(ApplicationContextHolder.getAppContext().filesDir, PortNameManager.fileName)
            val writer = JSONWriter(FileWriter(file))
            try {
                writer.startArray()
                for (bean in result) {
                    writer.writeValue(bean)
                }
                writer.endArray()
            } finally {
                // Closing in finally releases the file even when a write throws.
                writer.close()
            }
        } catch (e: Exception) {
        }

    }
}
