package com.britevik.buyers.activity.mail.sendresult

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.britevik.buyers.activity.R
import com.britevik.buyers.activity.mail.sendresult.youmaylike.YouMayLikeFragment
import com.britevik.widget.common.activity.BaseCompatActivity
import com.britevik.widget.common.module.user.TempUserInfo
import com.britevik.widget.dialog.TwoBtnDialog

/**
 * After an inquiry is sent: sent, waiting for the e-mail to be confirmed, or sent for a guest who may
 * register; with the companies the buyer may like, and on a direct send the question whether the app is
 * worth a rating.
 */
class SendResultActivity : BaseCompatActivity(), SendResultMvpContract.ResultView {

    val presenter = SendResultPresenter(this)
    private val postRfqImage by lazy(PostRfqImageProvider(this))
    lateinit var webViewRfqTips: ImageView
    private lateinit var titleView: TextView
    private lateinit var tipView: TextView
    private lateinit var loginButton: TextView
    private lateinit var registerButton: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_send_result)
        val back: ImageView = findViewById(R.id.common_title_back_button)
        back.setImageResource(R.drawable.ic_title_back)
        back.setOnClickListener(ReturnClickListener(this))
        findViewById<TextView>(R.id.common_title_name).setText(R.string.send_inquiry)
        titleView = findViewById(R.id.tv_send_result_title)
        tipView = findViewById(R.id.tv_send_result_tip)
        loginButton = findViewById(R.id.tv_send_result_login)
        registerButton = findViewById(R.id.tv_send_result_register)
        webViewRfqTips = findViewById(R.id.iv_rfq_tips)
        loginButton.setOnClickListener(LoginClickListener(this))
        registerButton.setOnClickListener(RegisterClickListener(this))
        findViewById<View>(R.id.tv_send_result_home).setOnClickListener(HomeClickListener(this))
        postRfqImage.setOnClickListener(PostSourcingClickListener(this))

        val isCompanyMail = intent.getBooleanExtra("isCompanyMail", false)
        if (savedInstanceState == null) {
            val fragment = YouMayLikeFragment()
            fragment.arguments = Bundle().apply {
                putString(KEY_SOURCE_ID, intent.getStringExtra(if (isCompanyMail) "companyId" else "productId"))
                putBoolean(KEY_SEARCH_BY_COMPANY, false)
            }
            supportFragmentManager.beginTransaction().replace(R.id.fl_you_may_like, fragment).commit()
        }
        val accountType = intent.getStringExtra("account_type")
        val tempUserInfo = intent.getSerializableExtra("account_info") as TempUserInfo?
        presenter.updateData(intent.getStringExtra("show_rate_app"), accountType,
            intent.getStringExtra("account_email_address"), tempUserInfo,
            intent.getStringExtra("mail_send_target") ?: "", !isCompanyMail,
            intent.getStringExtra("inquiry_id") ?: "", null, null, "-1" == accountType)
    }

    override fun getActivity(): Activity = this

    private fun showState(title: Int, tip: Int?, login: Boolean, register: Boolean) {
        titleView.setText(title)
        tipView.visibility = if (tip == null) View.GONE else View.VISIBLE
        tip?.let { tipView.setText(it) }
        loginButton.visibility = if (login) View.VISIBLE else View.GONE
        registerButton.visibility = if (register) View.VISIBLE else View.GONE
    }

    override fun showDefaultState() {
        showState(R.string.Sent_Successful, null, false, false)
    }

    /** Sent at once: asks whether the app is worth a rating. */
    override fun showFirstState() {
        showDefaultState()
        retry()
    }

    /** The inquiry goes out once the e-mail is confirmed; the buyer may log in meanwhile. */
    override fun showSecondState() {
        showState(R.string.Sent_Successful, R.string.send_result_confirm_email, true, false)
    }

    /** Sent for a guest, who may register with the details just typed or log in. */
    override fun showThirdState() {
        showState(R.string.Sent_Successful, R.string.register_dialog_context, true, true)
    }

    override fun showPriceLayout() {
        findViewById<View>(R.id.ll_price_layout).visibility = View.VISIBLE
    }

    fun retry() {
        TwoBtnDialog(this)
            .setContentMessage(getString(R.string.send_result_rate_app))
            .setConfirmTextRes(R.string.send_result_rate)
            .setConfirmListener(ThirdOptionCallback(this))
            .setCancelTextRes(R.string.send_result_not_now)
            .setCancelListener(SecondOptionCallback(this))
            .showDialog()
    }

    fun reqSkipConfirm() {
        TwoBtnDialog(this)
            .setContentMessage(getString(R.string.send_result_skip_rating))
            .setConfirmTextRes(R.string.yes)
            .setConfirmListener(FirstOptionCallback(this))
            .setCancelTextRes(R.string.no)
            .setCancelListener(FourthOptionCallback(this))
            .showDialog()
    }

    fun closePage() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if ((requestCode == LOGIN_REQUEST_CODE || requestCode == REGISTER_REQUEST_CODE) && resultCode == Activity.RESULT_OK) {
            closePage()
        }
    }

    companion object {
        const val LOGIN_REQUEST_CODE = 101
        const val REGISTER_REQUEST_CODE = 102
        const val KEY_SOURCE_ID = "source_id"
        const val KEY_SOURCE_NAME = "source_name"
        const val KEY_SEARCH_BY_COMPANY = "search_by_company"
    }
}
