/*
 * Keeps one in-memory list of ports. A pool thread fills it from a saved JSON array in the app's
 * files directory or, if that yields nothing, from the bundled portlist.txt asset, then posts an
 * empty PortName on the EventBus. Searches copy the list under the instance lock and filter it by
 * English name, and an empty list also queues a load. A server reply is written to the file on
 * another thread without touching the in-memory list, so the new ports appear only after the list
 * is empty again and reloads.
 */
package com.britevik.buyers.widget.rfq.my.send.portname

import android.os.AsyncTask
import com.alibaba.fastjson.JSONReader
import com.britevik.buyers.widget.rfq.request.RfqRequests
import com.britevik.buyers.widget.rfq.module.http.port.PortName
import com.britevik.common.SharedPrefs
import com.britevik.widget.common.base.ApplicationContextHolder
import java.io.File
import java.io.FileReader
import java.io.InputStreamReader
import org.greenrobot.eventbus.EventBus

/**
 * PortNameManager
 * <p>
 * Description: port name list manager
 */
class PortNameManager private constructor() {

    companion object {

        private val INSTANCE = PortNameManager()
        /**
         * Shared with SaveListTask so that the reader and the writer use the same file.
         */
        val fileName = "port_name.txt"
        val instance: PortNameManager
            get() = INSTANCE
    }

    /**
     * list cache
     */
    private val mPortList = ArrayList<PortName>()

    /**
     * After this, the next initPortList or getPortList call loads the list again from the file or
     * the asset.
     */
    fun clear(){
        mPortList.clear()
    }

    /**
     * Query server and update list cache & port_name.txt file asynchronously
     */
    fun getPortNameFromServer() {
        // Sends "0" when no time stamp has been saved yet; a reply reaches updateList through the
        // callback.
        RfqRequests.queryPortName(SharedPrefs.getInstance().getString("port_name_timestamp", "0"), PortNameCallback(this))
    }

    fun initPortList(){
        // This check is not locked, so doLoadList checks again under the lock.
        if (mPortList.isEmpty()){
            AsyncTask.THREAD_POOL_EXECUTOR.execute(ListLoadTask(this))
        }
    }

    /**
     * Holds the same lock that getPortList takes to copy the list, so a search never copies the
     * list while it is being filled.
     */
    @Synchronized
    internal fun doLoadList(){
        // A second queued load finds the list filled and adds nothing, but it still posts the
        // event.
        if (mPortList.isEmpty()) {
            mPortList.addAll(portListFromLocal)
        }
        // Falls back to the asset when the file is missing, unreadable or holds an empty array.
        if (mPortList.isEmpty()){
            mPortList.addAll(portListFromRaw)
        }
        // Posted even when both sources gave nothing.
        EventBus.getDefault().post(PortName())
    }

    /**
     * Read port list local file
     */
    private val portListFromLocal: ArrayList<PortName>
        get() {
            val portList = ArrayList<PortName>()
            val file = File(ApplicationContextHolder.getAppContext().filesDir, fileName)
            if (file.exists()) {
                var r: JSONReader? = null
                // If parsing fails partway, the ports read before the error are still returned.
                try {
                    r = JSONReader(FileReader(file))
                    r.startArray()
                    while (r.hasNext()) {
                        val bean: PortName = r.readObject(PortName::class.java)
                        portList.add(bean)
                    }
                    r.endArray()
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    r?.close()
                }
            }
            return portList
        }

    /**
     * Read port list local raw file
     */
    private val portListFromRaw: ArrayList<PortName>
        get() {
            val portList = ArrayList<PortName>()
            try {
                // Opens the bundled asset, which is a different file from the one SaveListTask
                // writes.
                val localInputStream = ApplicationContextHolder.getInstance().baseContext.resources.assets.open("portlist.txt")
                val r = JSONReader(InputStreamReader(localInputStream))
                r.startArray()
                while (r.hasNext()) {
                    val bean = r.readObject(PortName::class.java)
                    portList.add(bean)
                }
                r.endArray()
                r.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return portList
        }

    /**
     * Search ports from list cache
     *
     * @param key search key
     * @return result list
     */
    fun getPortList(key: String): ArrayList<PortName> {
        // This call still searches the current empty list, so matches come only from a call made
        // after the load finishes.
        if (mPortList.isEmpty()) {
            AsyncTask.THREAD_POOL_EXECUTOR.execute(PreloadTask(this))
        }
        val result = ArrayList<PortName>()
        // Iterates a copy taken under the lock. A null nameEn never matches, and an empty key
        // matches every port that has a name.
        for (bean in synchronized(this) { ArrayList(mPortList) }) {
            // Any part of the name matches, ignoring case: "shang" and "hai" both match
            // "Shanghai".
            if (bean.nameEn?.contains(key, ignoreCase = true) == true) {
                result.add(bean)
            }
        }
        return result
    }

    /**
     * Save list cache to persistent file
     *
     * @param result list cache
     */
    internal fun updateList(result: ArrayList<PortName>, timeStamp: String?) {
        // An empty reply leaves both the saved file and the stored time stamp unchanged.
        if (result.isNotEmpty()) {
            saveToLocal(result, timeStamp)
        }
    }

    /**
     * Runs off the caller's thread.
     */
    private fun saveToLocal(arrayList: ArrayList<PortName>, timeStamp: String?) {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(SaveListTask(timeStamp, arrayList))
    }
}
