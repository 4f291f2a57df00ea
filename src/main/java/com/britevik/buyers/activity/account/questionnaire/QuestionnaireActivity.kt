/*
 * Runs a onboarding questionnaire of two or three pager pages and then moves on to the home
 * screen. The presenter loads the questionnaire data and receives this activity as its context,
 * and showQuestionnaire builds the pages. Which pages are built depends on the variant (1 or 2)
 * stored in QuestionnaireStore. The page fragments report selections through the updateSelected*
 * methods into shared builders, and those builders drive the bottom button, the analytics events
 * and the final submit. The bottom button, the skip dialog and back all end in goHome. goHome
 * submits through the current page's presenter, launches HomeActivity and finishes.
 */
package com.britevik.buyers.activity.account.questionnaire

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.britevik.buyers.activity.R
import com.britevik.buyers.activity.event.IntentKeys
import com.britevik.buyers.activity.home.HomeActivity
import com.britevik.buyers.activity.module.Questionnaire
import com.britevik.buyers.activity.module.QuestionnaireSelectedResponse
import com.britevik.common.SharedPrefs
import com.britevik.components.action.SensorsTracker
import com.britevik.components.launcher.QuestionnaireStore
import com.britevik.components.module.h5.H5SchemeObj
import com.britevik.components.view.NoScrollViewPager
import com.britevik.widget.common.activity.BaseCompatActivity
import com.britevik.widget.common.analytics.AnalyticsTracker
import com.britevik.widget.common.analytics.UserSession
import com.britevik.widget.common.pager.TabPagerAdapter
import com.britevik.widget.common.util.CommonUtils
import com.britevik.widget.common.view.BuyerPageEmptyView
import com.britevik.widget.common.view.BuyerProgressBar
import com.britevik.widget.dialog.TwoBtnDialog

class QuestionnaireActivity : BaseCompatActivity(), QuestionnaireContract.ActivityView, View.OnClickListener, ViewPager.OnPageChangeListener {

    private val mProgressbar: BuyerProgressBar by lazy {
        findViewById(R.id.common_progressbar) as BuyerProgressBar
    }

    private val mEmptyPage: BuyerPageEmptyView by lazy {
        findViewById(R.id.common_empty_page) as BuyerPageEmptyView
    }

    private val mTitleNameTv: TextView by lazy {
        findViewById(R.id.common_title_name_textview) as TextView
    }

    private val mQuestionnaireBottomBtn: TextView by lazy {
        findViewById(R.id.tv_questionnaire_bottom_btn) as TextView
    }
    private val mQuestionnaireBottomBtnLl: LinearLayout by lazy {
        findViewById(R.id.ll_questionnaire_reason_b_btn_frame) as LinearLayout
    }

    private val mBackIv: ImageView by lazy {
        findViewById(R.id.common_title_back_button) as ImageView
    }

    private val mSkipTv: TextView by lazy {
        findViewById(R.id.common_title_right_text) as TextView
    }

    private val mQuestionnaireContentVp: NoScrollViewPager by lazy {
        findViewById(R.id.vp_questionnaire_content) as NoScrollViewPager
    }

    /**
     * Variant number, read from QuestionnaireStore in showQuestionnaire. If the stored value is
     * outside 1..2, a random 1 or 2 is chosen and stored back.
     */
    var mQuestionnaireType = 1
    private lateinit var mPresenter: QuestionnairePresenter
    /**
     * Ordered pager pages; the pager's currentItem indexes this list. Its size (2 or 3) decides
     * whether page 1 shows "next" or "done".
     */
    var mFragments = mutableListOf<Fragment>()
    /**
     * Holds either a QuestionnaireSourceReasonFragment (variant 1) or a MultipleChoiceFragment
     * (variant 2). getQuestionnaireType derives the variant string from which of the two it is.
     */
    private var mSourceReasonFragment: Fragment? = null
    private var mSourceTypeFragment: Fragment? = null
    /**
     * Stays null unless variant 2 is used and the mail page is shown, so getEmail returns null in
     * every other case.
     */
    private var mMailAddressFragment: Fragment? = null

    private var mSkipDialog: TwoBtnDialog? = null

    private var mSelectSourceTypeAnalyticsIdList: MutableList<String> = mutableListOf()
    /**
     * Comma-joined analytics ids of the selected first-page answers; for example, selections with
     * ids "a", "" and "b" give "a,b". It is split again for analytics and submit.
     */
    private var mSelectSourceReasonAnalyticsIdSb: StringBuilder = StringBuilder()
    /**
     * Comma-joined category codes of the selected source-type answers. Emptiness of this builder
     * enables or disables the bottom button on pages 1 and 2.
     */
    private var mSelectSourceTypeCatCodeSb: StringBuilder = StringBuilder()

    /**
     * Stays true unless an email is already known from the user session, the visitor email pref,
     * the stored questionnaire email or the selected response. When the variant is newly
     * randomized it keeps its default of true.
     */
    private var isShowQuestionnaireMail = true

    private var schemeObj: H5SchemeObj? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initView, because the lazy view fields resolve through
        // findViewById on first access.
        setContentView(R.layout.activity_questionnaire)
        initData()
        initView()
    }

    private fun initData() {
        mPresenter = QuestionnairePresenter()
        mPresenter.setContext(this)
        // The presenter needs its context set before loadData so that it can call back into this
        // view, for example into showQuestionnaire and the loading methods.
        mPresenter.loadData()
        // Both flags are written as false every time the screen is created, not only after the
        // questionnaire is finished.
        SharedPrefs.getInstance().putBoolean("isFirst", false)
        SharedPrefs.getInstance().putBoolean("isQuestionnaireFirst", false)
        // The scheme object is kept only so that goHome can forward it to HomeActivity.
        if (intent.hasExtra(IntentKeys.SCHEME_OBJ)) {
            schemeObj = intent.getParcelableExtra(IntentKeys.SCHEME_OBJ)
        }
    }

    fun initView() {
        mBackIv.setBackgroundResource(R.drawable.ic_title_back)
        // Back stays hidden on the first page; onPageSelected shows it from page 1 on.
        mBackIv.visibility = View.GONE
        // Keeps the bottom button disabled until a page reports a selection.
        updateBottomBtn(false)

        mSkipTv.setOnClickListener(this)
        mBackIv.setOnClickListener(this)
        mQuestionnaireBottomBtn.setOnClickListener(this)
        mQuestionnaireContentVp.addOnPageChangeListener(this)
    }

    /**
     * Returns the trimmed address from the mail page, or null when no mail page was created.
     */
    private fun getEmail(): String? {
        return (mMailAddressFragment as? QuestionnaireMailFragment)?.trimmedMailAddress
    }

    /**
     * Submits through the presenter of whichever fragment is on screen, passing the same
     * selections and email in each case. On the mail page it submits only when isMailValid returns
     * true; otherwise it stays on the page and does not finish. Any other fragment, or none, still
     * navigates home without submitting.
     */
    private fun goHome() {

        val currentFragment: Fragment? = getCurrentFragment()

        var canGoHome = true
        when (currentFragment) {
            is QuestionnaireSourceReasonFragment -> {
                currentFragment.getPresenter()?.submitContact(mSelectSourceReasonAnalyticsIdSb.toString(), mSelectSourceTypeCatCodeSb.toString(), getQuestionnaireType(), getEmail())
            }
            is MultipleChoiceFragment -> {
                currentFragment.presenter?.submitContact(mSelectSourceReasonAnalyticsIdSb.toString(), mSelectSourceTypeCatCodeSb.toString(), getQuestionnaireType(), getEmail())
            }
            is SourceTypeFragment -> {
                currentFragment.presenter?.submitContact(mSelectSourceReasonAnalyticsIdSb.toString(), mSelectSourceTypeCatCodeSb.toString(), getQuestionnaireType(), getEmail())
            }
            is QuestionnaireMailFragment -> {
                val isMailSelectable: Boolean? = currentFragment.isMailValid()
                if (isMailSelectable == true) {
                    currentFragment.presenter?.submitContact(mSelectSourceReasonAnalyticsIdSb.toString(), mSelectSourceTypeCatCodeSb.toString(), getQuestionnaireType(), getEmail())
                } else {
                    canGoHome = false
                }
            }
        }

        if  (canGoHome) {
            // When nothing was selected, splitting the empty reason builder yields a list with one
            // empty string, not an empty list.
            SensorsTracker.trackFinishResearch(
                if (isQuestionnaireB()) "B" else "A",
                mSelectSourceReasonAnalyticsIdSb.toString().split(",").toList(),
                mSelectSourceTypeAnalyticsIdList,
                getEmail() ?: ""
            )
            val intent = Intent(this, HomeActivity::class.java)
            if (schemeObj != null) {
                intent.putExtra(IntentKeys.SCHEME_OBJ, schemeObj)
            }
            // Forwards the raw byte-array message extra unchanged when this activity received one.
            if (getIntent().hasExtra("messageParam")) {
                intent.putExtra("messageParam", getIntent().getByteArrayExtra("messageParam"))
            }
            CommonUtils.startActivitySafely(this, intent)
            // Finishing here is what onBackPressed checks through isFinishing.
            finish()
        }
    }

    override fun showQuestionnaire(questionnaireSelected: QuestionnaireSelectedResponse?, multipleChoiceList: ArrayList<Questionnaire>?, personalUseList: ArrayList<Questionnaire>?, SourceReasonBList: ArrayList<Questionnaire>?, questionnaireSourceTypeList: ArrayList<Questionnaire>?) {
        // The source-type page is created for both variants and always comes second.
        mSourceTypeFragment = SourceTypeFragment()
        (mSourceTypeFragment as SourceTypeFragment)?.apply {
            selectedResponse = questionnaireSelected
            questionnaireList = questionnaireSourceTypeList
        }

        mQuestionnaireType = QuestionnaireStore.getQuestionnaireType().toInt()
        if (mQuestionnaireType in 1..2) {
            // Only for a stored variant 1 or 2 can a known email hide the mail page, and the mail
            // page exists only in variant 2.
            if (UserSession.getCurrentUser() != null || !TextUtils.isEmpty(SharedPrefs.getInstance().get("visitorEmail", "")) || !TextUtils.isEmpty(QuestionnaireStore.getQuestionnaireEmail()) || questionnaireSelected?.content != null) {
                isShowQuestionnaireMail = false
            }
        } else {
            mQuestionnaireType = (1..2).random()
            QuestionnaireStore.setQuestionnaireType(mQuestionnaireType.toString())
        }

        // Variant 1 yields pages [source reason, source type]. Variant 2 yields [multiple choice,
        // source type] plus the mail page when isShowQuestionnaireMail is true, so there are 2 or
        // 3 pages.
        when (mQuestionnaireType) {
            1 -> {
                mSourceReasonFragment = QuestionnaireSourceReasonFragment()
                (mSourceReasonFragment as? QuestionnaireSourceReasonFragment)?.apply {
                    setSelectedResponse(questionnaireSelected)
                    setMultipleChoiceList(multipleChoiceList)
                    setPersonalUseList(personalUseList)
                    mFragments.add(this)
                }
                mSourceTypeFragment?.apply { mFragments.add(this) }
            }

            2 -> {
                mSourceReasonFragment = MultipleChoiceFragment()
                (mSourceReasonFragment as? MultipleChoiceFragment)?.apply {
                    selectedResponse = questionnaireSelected
                    questionnaireList = SourceReasonBList
                    mFragments.add(this)
                }
                mSourceTypeFragment?.apply { mFragments.add(this) }
                if (isShowQuestionnaireMail) {
                    mMailAddressFragment = QuestionnaireMailFragment()
                    (mMailAddressFragment as? QuestionnaireMailFragment)?.apply {
                        selectedResponse = questionnaireSelected
                        mFragments.add(this)
                    }
                }
                mQuestionnaireBottomBtnLl.setBackgroundResource(R.drawable.bg_questionnaire_reason_b_btn_frame)
            }
        }

        // Title progress such as "1/3": the current step in red and "/total" in dark grey,
        // rendered from HTML font tags.
        mTitleNameTv.text = Html.fromHtml(StringBuilder()
                .append("<font color=#E64545>").append(1)
                .append("</font>").append("<font color=#222222>").append("/").append(mFragments.size).append("</font>").toString())

        // The adapter is built from the completed list, so every page must be added to mFragments
        // before this line. Swiping is turned off, leaving the buttons as the only way to move
        // between pages.
        mQuestionnaireContentVp.adapter = TabPagerAdapter(ArrayList(), mFragments, supportFragmentManager)
        mQuestionnaireContentVp.setScroll(false)
        // A limit of 2 keeps all of at most three pages alive, so each fragment's state survives
        // back-and-forth navigation.
        mQuestionnaireContentVp.offscreenPageLimit = 2
    }

    fun getCurrentFragment(): Fragment? {
        // getOrNull returns null while no pages exist, for example before showQuestionnaire has
        // run.
        return mFragments.getOrNull(mQuestionnaireContentVp.currentItem)
    }

    fun isQuestionnaireB(): Boolean {
        // Compares the fragment-derived type string, not mQuestionnaireType.
        return TextUtils.equals(getQuestionnaireType(), "2")
    }

    /**
     * Rebuilds the reason builder from the full current selection rather than appending. Entries
     * without an analytics id are skipped, and an empty or null-equivalent list leaves the builder
     * empty.
     */
    fun updateSelectedSourceReason(list: List<Questionnaire>) {
        mSelectSourceReasonAnalyticsIdSb.setLength(0)
        if (!CommonUtils.isListNotEmpty(list)) {
            return
        }
        list.forEachIndexed { index, questionnaire ->
            if (!TextUtils.isEmpty(questionnaire.analyticsId)) {
                if (mSelectSourceReasonAnalyticsIdSb.isNotEmpty()) {
                    mSelectSourceReasonAnalyticsIdSb.append(",")
                }
                mSelectSourceReasonAnalyticsIdSb.append(questionnaire.analyticsId)
            }
        }
    }

    fun updateSelectedSourceReasonB(list: List<Questionnaire>) {
        mSelectSourceReasonAnalyticsIdSb.setLength(0)
        if (!CommonUtils.isListNotEmpty(list)) {
            return
        }
        list.forEachIndexed { index, questionnaire ->
            if (!TextUtils.isEmpty(questionnaire.analyticsId)) {
                if (mSelectSourceReasonAnalyticsIdSb.isNotEmpty()) {
                    mSelectSourceReasonAnalyticsIdSb.append(",")
                }
                mSelectSourceReasonAnalyticsIdSb.append(questionnaire.analyticsId)
            }
        }
    }

    /**
     * Rebuilds both the category-code builder and the analytics id list from the full selection. A
     * codeless entry can still add an analytics id, and the reverse also holds, so the two may
     * differ in length.
     */
    fun updateSelectedSourceType(list: List<Questionnaire>) {
        mSelectSourceTypeCatCodeSb.setLength(0)
        mSelectSourceTypeAnalyticsIdList.clear()
        if (!CommonUtils.isListNotEmpty(list)) {
            return
        }
        list.forEachIndexed { index, questionnaire ->
            if (!TextUtils.isEmpty(questionnaire.catCode)) {
                if (mSelectSourceTypeCatCodeSb.isNotEmpty()) {
                    mSelectSourceTypeCatCodeSb.append(",")
                }
                mSelectSourceTypeCatCodeSb.append(questionnaire.catCode)
            }

            // for analytics
            if (!TextUtils.isEmpty(questionnaire.analyticsId)) {
                mSelectSourceTypeAnalyticsIdList.add(questionnaire.analyticsId)
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {}

    /**
     * Sets the button label, back visibility and enabled state for the newly shown page. On page
     * 1, a third page means "next", otherwise "done".
     */
    override fun onPageSelected(position: Int) {
        when (position) {
            0 -> {
                mQuestionnaireBottomBtn.setText(R.string.questionnext)
                mBackIv.visibility = View.GONE
                updateBottomBtn(mSelectSourceReasonAnalyticsIdSb.isNotEmpty())
            }

            1 -> {
                // Page 1 is the last page unless the variant-2 mail page was added.
                if (mFragments.size == 3) {
                    mQuestionnaireBottomBtn.setText(R.string.questionnext)
                } else {
                    mQuestionnaireBottomBtn.setText(R.string.done)
                }
                mBackIv.visibility = View.VISIBLE
                updateBottomBtn(mSelectSourceTypeCatCodeSb.isNotEmpty())
            }

            2 -> {
                mQuestionnaireBottomBtn.setText(R.string.done)
                mBackIv.visibility = View.VISIBLE
                updateBottomBtn(mSelectSourceTypeCatCodeSb.isNotEmpty())
            }
            else -> {

            }
        }

        // Refreshes the title counter, for example position 1 of 3 pages gives "2/3".
        mTitleNameTv.text = Html.fromHtml(StringBuilder()
                .append("<font color=#E64545>").append(position + 1)
                .append("</font>").append("<font color=#222222>").append("/").append(mFragments.size).append("</font>").toString())

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun showLoading() {
        mProgressbar.visibility = View.VISIBLE
        mEmptyPage.visibility = View.GONE
    }

    override fun hideLoading() {
        mProgressbar.visibility = View.GONE
        mEmptyPage.visibility = View.GONE
    }

    /**
     * The base class also gets the click before this activity's own handling.
     */
    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.common_title_back_button -> {
                // Moves back one page; the back button is visible only from page 1 on. Arriving at
                // page 0 sends an analytics event.
                mQuestionnaireContentVp.currentItem = mQuestionnaireContentVp.currentItem - 1
                if (mQuestionnaireContentVp.currentItem == 0) {
                    AnalyticsTracker.instance.buildRequestFromPairs("10021")
                }
            }

            R.id.common_title_right_text -> {
                showSkipDialog()
            }

            R.id.tv_questionnaire_bottom_btn -> {
                // Analytics for the current page are sent before the page changes, so
                // getCurrentFragment still returns the page being left.
                when (mQuestionnaireContentVp.currentItem) {
                    0 -> {
                        clickBottomBtnAnalytics()
                        mQuestionnaireContentVp.currentItem++
                    }

                    1 -> {
                        if (mFragments.size == 3) {
                            clickBottomBtnAnalytics()
                            mQuestionnaireContentVp.currentItem++
                        } else {
                            clickBottomBtnAnalytics()
                            goHome()
                        }
                    }
                    // On the third page the button goes straight to goHome without calling
                    // clickBottomBtnAnalytics.
                    2 -> {
                        goHome()
                    }
                    else -> {
                        // do nothing.
                    }
                }
            }
        }
    }

    /**
     * Sends a fill event for the page being left. A tracker request carries the selected ids under
     * a key when there are any, and a SensorsTracker event carries the variant letter, the module
     * label and the step number 1, 2 or 3.
     */
    private fun clickBottomBtnAnalytics() {
        val fragment: Fragment? = getCurrentFragment()
        when (fragment) {
            is QuestionnaireSourceReasonFragment, is MultipleChoiceFragment -> {
                var analyticsIds: List<String> = listOf()
                var schemaId = "10028" // 问卷B-业务场景 10028
                if (mSelectSourceReasonAnalyticsIdSb.isNotEmpty()) {
                    // Splitting a non-empty builder always gives at least one element, so this
                    // branch sends the request with all ids.
                    val ids: Array<String> = mSelectSourceReasonAnalyticsIdSb.toString().split(",").toTypedArray()
                    if (ids.isNotEmpty()) {
                        analyticsIds = ids.toList()
                        if (!isQuestionnaireB()) {
                            schemaId = "10022" // 问卷A-业务场景 10022
                        }
                        AnalyticsTracker.instance.buildRequestFromPairs(schemaId, "T0053", *ids)
                    }
                } else {
                    if (!isQuestionnaireB()) {
                        schemaId = "10022" // 问卷A-业务场景 10022
                    }
                    AnalyticsTracker.instance.buildRequestFromPairs(schemaId)
                }
                SensorsTracker.trackFillResearch(
                    if (isQuestionnaireB()) "B" else "A",
                    analyticsIds,
                    null,
                    null,
                    "买家身份",
                    1
                )
            }
            is SourceTypeFragment -> {
                var schemaId = "10029" // 问卷B-买家类型 10029
                if (mSelectSourceTypeAnalyticsIdList.isNotEmpty()) {
                    if (isQuestionnaireB()) {
                        // In variant B, the id chosen for the source-type page depends on whether
                        // a mail page follows it.
                        schemaId = if (isShowQuestionnaireMail) { "10029" } else { "10031" }
                    } else {
                        schemaId = "10024" // 问卷A-买家类型 10024
                    }
                    AnalyticsTracker.instance.buildRequestFromPairs(schemaId, "T0054", *mSelectSourceTypeAnalyticsIdList.toTypedArray())
                } else {
                    if (isQuestionnaireB()) {
                        schemaId = if (isShowQuestionnaireMail) { "10029" } else { "10031" }
                    } else {
                        schemaId = "10024" // 问卷A-买家类型 10024
                    }
                    AnalyticsTracker.instance.buildRequestFromPairs(schemaId)
                }
                SensorsTracker.trackFillResearch(
                    if (isQuestionnaireB()) "B" else "A",
                    null,
                    if (mSelectSourceTypeAnalyticsIdList.isNotEmpty()) mSelectSourceTypeAnalyticsIdList else listOf(),
                    null,
                    "买家行业",
                    2
                )
            }
            is QuestionnaireMailFragment -> {
                if (!TextUtils.isEmpty(fragment.trimmedMailAddress)) {
                    AnalyticsTracker.instance.buildRequestFromPairs("10031", "T0063", fragment.trimmedMailAddress)
                } else {
                    AnalyticsTracker.instance.buildRequestFromPairs("10031")
                }
                SensorsTracker.trackFillResearch(
                    if (isQuestionnaireB()) "B" else "A",
                    null,
                    null,
                    fragment.trimmedMailAddress ?: "",
                    "买家邮箱",
                    3
                )
            }
        }
    }

    /**
     * Sends the skip events for the current page, starting from the variant-A id and switching to
     * the variant-B id when needed. The mail page uses its own id whatever the variant.
     */
    private fun clickSkipBtnAnalytics() {
        val fragment: Fragment? = getCurrentFragment()
        var schemaId = "10023" // 问卷A—跳过按钮
        when (fragment) {
            is QuestionnaireSourceReasonFragment, is MultipleChoiceFragment -> {
                if (mSelectSourceReasonAnalyticsIdSb.isNotEmpty()) {
                    val ids: Array<String> = mSelectSourceReasonAnalyticsIdSb.toString().split(",").toTypedArray()
                    if (ids.isNotEmpty()) {
                        if (isQuestionnaireB()) {
                            schemaId = "10030" // 问卷B—跳过按钮
                        }
                        AnalyticsTracker.instance.buildRequestFromPairs(schemaId, "T0053", *ids)
                    }
                } else {
                    if (isQuestionnaireB()) {
                        schemaId = "10030" // 问卷B—跳过按钮
                    }
                    AnalyticsTracker.instance.buildRequestFromPairs(schemaId)
                }
            }
            is SourceTypeFragment -> {
                if (mSelectSourceTypeAnalyticsIdList.isNotEmpty()) {
                    if (isQuestionnaireB()) {
                        schemaId = "10030" // 问卷B—跳过按钮
                    }
                    AnalyticsTracker.instance.buildRequestFromPairs(schemaId, "T0054", *mSelectSourceTypeAnalyticsIdList.toTypedArray())
                } else {
                    if (isQuestionnaireB()) {
                        schemaId = "10030" // 问卷B—跳过按钮
                    }
                    AnalyticsTracker.instance.buildRequestFromPairs(schemaId)
                }
            }
            is QuestionnaireMailFragment -> {
                if (!TextUtils.isEmpty(fragment.trimmedMailAddress)) {
                    AnalyticsTracker.instance.buildRequestFromPairs("10030", "T0063", fragment.trimmedMailAddress)
                } else {
                    AnalyticsTracker.instance.buildRequestFromPairs("10030")
                }
            }
        }
        val questionTypeString = if (isQuestionnaireB()) "B" else "A"
        var moduleName = "买家身份"
        // The SensorsTracker module label and step follow the page index: 0 gives step 1, 1 gives
        // step 2, and any later page gives the mail label with step 3.
        when(mQuestionnaireContentVp.currentItem) {
            0 -> {
                moduleName = "买家身份"
            }
            1 -> {
                moduleName = "买家行业"
            }
            else -> {
                moduleName = "买家邮箱"
            }
        }
        SensorsTracker.trackClickSkip(questionTypeString, moduleName, mQuestionnaireContentVp.currentItem + 1)
    }

    /**
     * The disabled state also uses a translucent text colour, so the look matches whether the
     * button accepts clicks.
     */
    fun updateBottomBtn(isEnable: Boolean) {
        if (isEnable) {
            mQuestionnaireBottomBtn.setTextColor(resources.getColor(R.color.white))
        } else {
            mQuestionnaireBottomBtn.setTextColor(resources.getColor(R.color.color_4dFFFFFF))
        }
        mQuestionnaireBottomBtn.isEnabled = isEnable
    }

    /**
     * Calls the default back handling only if goHome finished the activity. On the mail page with
     * an invalid address, back does nothing.
     */
    override fun onBackPressed() {
        goHome()
        if (isFinishing) {
            super.onBackPressed()
        }
    }

    private fun getQuestionnaireType(): String {
        // Variant 2 is assumed only when the first page is a MultipleChoiceFragment; before
        // showQuestionnaire runs, this returns "1".
        return if (mSourceReasonFragment is MultipleChoiceFragment) {
            "2"
        } else {
            "1"
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the view so the presenter no longer calls back into a destroyed activity.
        mPresenter.detachView()
    }

    /**
     * The dialog is created once and reused. An already-showing dialog is dismissed and shown
     * again. Confirming sends the skip analytics and then calls goHome, which still submits
     * whatever is selected and, on the mail page, still requires a valid address.
     */
    private fun showSkipDialog() {
        if (mSkipDialog != null) {
            mSkipDialog?.apply {
                if (isShowing) {
                    dismiss()
                }
                show()
            }
        } else {
            mSkipDialog = TwoBtnDialog(context)
            mSkipDialog?.apply {
                setCancelText(getString(R.string.no))
                setConfirmText(getString(R.string.yes))
                setConfirmListener {
                    clickSkipBtnAnalytics()
                    goHome()
                }
                setContentMessage(getString(R.string.components_skip_tip))
                show()
            }
        }
    }
}
