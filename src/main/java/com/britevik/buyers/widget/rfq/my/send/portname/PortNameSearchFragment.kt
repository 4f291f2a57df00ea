/*
 * Runs the port-name search screen, with a keyword field, a clear button, a back button and a
 * result list. Typing goes through KeywordTextWatcher to the presenter, which calls showPortList
 * back on this fragment. Picking a row goes through PortSelectListener, which returns the port's
 * English name to the activity. The helper listeners read the internal views and the presenter,
 * and all of these are assigned in onViewCreated. The shared PortNameManager list is loaded when
 * the view is created and cleared on destroy, and a posted PortName event copies the name argument
 * into the field.
 */
package com.britevik.buyers.widget.rfq.my.send.portname

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.growingio.android.sdk.instrumentation.Instrumented
import com.britevik.buyers.widget.rfq.R
import com.britevik.buyers.widget.rfq.module.http.port.PortName
import com.britevik.widget.common.util.KeyboardUtil

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Instrumented
class PortNameSearchFragment: Fragment(), PortNameSearchContract.View{
    internal lateinit var keyword: EditText
    internal lateinit var presenter: PortNameSearchContract.Presenter
    private lateinit var portList: RecyclerView
    private lateinit var portEmpty: TextView
    private lateinit var adapter: PortNameAdapter
    private lateinit var back: ImageView
    internal lateinit var clear: ImageView

    companion object {
        /**
         * Same key for the name passed in as an argument and for the result extra sent back when a
         * port is selected.
         */
        val portNameKey = "port_name"

        /**
         * A null or empty name leaves the field blank, because onMessageEvent only fills in
         * non-empty names.
         */
        fun newInstance(name: String?): PortNameSearchFragment {
            val fragment = PortNameSearchFragment()
            val bundle = Bundle()
            bundle.putString(portNameKey, name)
            fragment.arguments = bundle
            return fragment
        }
    }

    internal fun hideSoftInput() {
        KeyboardUtil.hideKeyboard(context, keyword)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
         return inflater.inflate(R.layout.widget_rfq_fragment_port_name_search, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears both the presenter and the shared PortNameManager, whose list onViewCreated
        // loaded.
        presenter.clear()
        PortNameManager.instance.clear()
    }

    /**
     * Runs on the main thread for any PortName posted while the fragment is started. The event's
     * own contents are ignored, and the argument name is written into the field, which also starts
     * a search through the text watcher.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: PortName) {
        if (arguments?.getString(portNameKey)?.isNotEmpty() == true) {
            val name = arguments!!.getString(portNameKey)!!
            keyword.setText(name)
            // Puts the cursor after the last character, so "Qingdao" gives position 7.
            keyword.setSelection(name.length)
        }
    }

    override fun onStart() {
        super.onStart()
        // Registered only from onStart to onStop, so events posted while the fragment is stopped
        // never reach it.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        back = view.findViewById(R.id.title_back_button)
        back.setOnClickListener(BackClickListener(this))
        keyword = view.findViewById(R.id.keyword_edit_text)
        clear = view.findViewById(R.id.clear_keyword)
        clear.setOnClickListener(ClearClickListener(this))

        portList = view.findViewById(R.id.port_name_recycler_view)
        portEmpty = view.findViewById(R.id.port_name_empty_view)
        // This colour goes to the adapter, which also receives the keyword with each list.
        adapter = PortNameAdapter(ContextCompat.getColor(view.context, R.color.color_e62e2e))

        adapter.setOnItemClickListener(PortSelectListener(this))
        portList.adapter = adapter

        portList.layoutManager = LinearLayoutManager(view.context)
        portList.addItemDecoration(
            DividerItemDecoration(view.context,
                DividerItemDecoration.VERTICAL))
        // Hides the keyboard as soon as the user drags the results.
        portList.addOnScrollListener(ResultScrollListener(this))

        keyword.addTextChangedListener(KeywordTextWatcher(this))

        presenter = PortNameSearchPresenter()
        // Gives the presenter this fragment as its context, which it casts to the View to call
        // showPortList.
        presenter.setContext(this)

        // Posted so the keyboard request runs after the field is attached.
        keyword.post(ShowKeyboardRunnable(this))

        // Loads the shared list that the presenter's getPortList searches.
        PortNameManager.instance.initPortList()
    }

    /**
     * An empty list hides the list, and the empty message appears only if a keyword was typed. For
     * example, ("", empty) shows nothing and ("xyz", empty) shows the message.
     */
    override fun showPortList(list: ArrayList<PortName>, keyword: String) {
        if (list.isEmpty()) {
            portEmpty.visibility = if (keyword.isEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }
            portList.visibility = View.GONE
        } else {
            portEmpty.visibility = View.GONE
            portList.visibility = View.VISIBLE
        }
        // The adapter is updated in every case, so an empty result also clears the old rows.
        adapter.setList(list, keyword)
    }
}
