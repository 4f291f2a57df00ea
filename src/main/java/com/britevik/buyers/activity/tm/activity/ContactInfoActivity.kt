/*
 * The activity shows one contact, loaded by ContactInfoPresenter, and switches between the
 * spinner, the scrolling content and the empty page. onCreate gives eight views one shared
 * ContactInfoClickListener and the empty page a retry listener, then hands control to the
 * presenter with handleOnCreate; onDestroy calls handleOnDestroy. The presenter reports back
 * through showLoading, hideLoading, showContactInfo, showEmptyPage and showLoadError. The internal
 * methods start the follow-up screens: company page, chat, dialer and inquiry mail. startTMChat
 * and initiateInquiry read the contact and the chat id held by the presenter, not the views.
 */
package com.britevik.buyers.activity.tm.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.britevik.buyers.activity.R
import com.britevik.buyers.activity.company.CompanyDetailActivity
import com.britevik.buyers.activity.mail.send.MailSendActivity
import com.britevik.buyers.activity.module.MailSendTarget
import com.britevik.buyers.activity.module.contact.ContactInfo
import com.britevik.components.db.CountryDBManager
import com.britevik.widget.common.activity.BaseCompatActivity
import com.britevik.widget.common.module.CompanyBasicContent
import com.britevik.widget.common.util.ImageLoaderUtil
import com.britevik.widget.common.util.MemberTypeChecks
import com.britevik.widget.common.view.BuyerPageEmptyView
import com.tm.support.mic.tmsupmicsdk.activity.ChatListActivity

/**
 * A chat contact's card: the person and company, phones, site and address; from it the buyer
 * chats, sends an inquiry, calls or opens the supplier's showroom. Started with "domainUserId"
 * and/or "tmUserId" and "region" ("2" from the verification list).
 */
class ContactInfoActivity : BaseCompatActivity(), ContactInfoContract.BaseView {

    internal val mPresenter = ContactInfoPresenter(this)

    private val titleBack: ImageView by lazy(TitleBackViewProvider(this))
    private val titleName: TextView by lazy(TitleNameViewProvider(this))
    private val progressbar: View by lazy { ProgressbarLayoutFinder(this).invoke() }
    private val emptyPage: BuyerPageEmptyView by lazy { EmptyPageViewFinder(this).invoke() }
    private val content: View by lazy { SvContentFinder(this).invoke() }
    private val head: ImageView by lazy(ContactHeadViewProvider(this))
    private val fullName: TextView by lazy { TvFullnameFinder(this).invoke() }
    private val companyLayout: LinearLayout by lazy(CompanyLayoutProvider(this))
    private val companyName: TextView by lazy(CompanyNameViewProvider(this))
    private val showroomTag: ImageView by lazy { IvGotoShowroomTagFinder(this).invoke() }
    private val memberType: ImageView by lazy { IvMemberTypeFinder(this).invoke() }
    private val member: TextView by lazy { TvMemberFinder(this).invoke() }
    private val auditType: ImageView by lazy(AuditTypeIconProvider(this))
    private val countryFlag: ImageView by lazy { IvCountryFlagFinder(this).invoke() }
    private val country: TextView by lazy { TvCountryFinder(this).invoke() }
    private val detailLayout: LinearLayout by lazy(DetailLayoutProvider(this))
    private val department: TextView by lazy { TvDepartmentFinder(this).invoke() }
    private val position: TextView by lazy { TvPositionFinder(this).invoke() }
    private val telephone: TextView by lazy { TvTelephoneFinder(this).invoke() }
    private val mobile: TextView by lazy { TvMobileFinder(this).invoke() }
    private val fax: TextView by lazy { TvFaxFinder(this).invoke() }
    private val website: TextView by lazy(WebsiteViewProvider(this))
    private val address: TextView by lazy(AddressViewProvider(this))
    private val zip: TextView by lazy(ZipViewProvider(this))
    private val bottomBar: View by lazy(BottomBarProvider(this))
    private val contactedSupplier: LinearLayout by lazy(ContactedSupplierLayoutProvider(this))
    private val chatNowBuyer: LinearLayout by lazy(ChatNowBuyerLayoutProvider(this))
    private val chatNowSupplier: LinearLayout by lazy(ChatNowSupplierLayoutProvider(this))
    private val sendInquiry: LinearLayout by lazy { BtnSendInquiryFinder(this).invoke() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contact_info)
        titleName.setText(R.string.contact_info)
        val click = ContactInfoClickListener(this)
        // A single listener instance serves all eight views, so it can only act differently per
        // view by checking which view it received.
        listOf(titleBack, companyLayout, chatNowBuyer, chatNowSupplier, mobile, telephone, website, sendInquiry)
                .forEach { it.setOnClickListener(click) }
        emptyPage.setButtonOnClickListener(EmptyPageRetryListener(this))
        // Called last, once every listener is attached.
        mPresenter.handleOnCreate()
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.handleOnDestroy()
    }

    override fun showLoading() {
        progressbar.visibility = View.VISIBLE
        emptyPage.visibility = View.GONE
        content.visibility = View.GONE
    }

    /**
     * Only the spinner is hidden here. Content or the empty page become visible through
     * showContactInfo or showEmptyPage.
     */
    override fun hideLoading() {
        progressbar.visibility = View.GONE
    }

    override fun showContactInfo(contactInfo: ContactInfo?) {
        // A null contact shows the same empty page as a load error.
        contactInfo ?: return showEmptyPage()
        content.visibility = View.VISIBLE
        emptyPage.visibility = View.GONE
        ImageLoaderUtil.displayImage(this, contactInfo.headUrl, head)
        fullName.text = contactInfo.fullName
        companyName.text = contactInfo.companyName
        showroomTag.visibility = if (contactInfo.isSupplier()) View.VISIBLE else View.GONE
        // This when has no else branch, so for other member types the badge keeps its previous
        // image, and the next lines hide it. If a type passed both checks, the gold icon would win
        // because it is tested first.
        when {
            MemberTypeChecks.isAdvanced(contactInfo.memberType) -> memberType.setImageResource(R.drawable.ic_supplier_gold_member)
            MemberTypeChecks.isDiamondMember(contactInfo.memberType) -> memberType.setImageResource(R.drawable.ic_supplier_diamond_member)
        }
        memberType.visibility = if (MemberTypeChecks.isAdvancedOrDiamond(contactInfo.memberType)) View.VISIBLE else View.GONE
        // The member label always has the same visibility as the badge.
        member.visibility = memberType.visibility
        auditType.visibility = if (MemberTypeChecks.isAuditSupplier(contactInfo.auditType)) View.VISIBLE else View.GONE
        country.text = contactInfo.country
        // The flag is looked up by country code, while the shown text is the separate country
        // field.
        countryFlag.setImageDrawable(CountryDBManager.getCountryFlag(this, contactInfo.countryCode))
        show(department, contactInfo.department)
        show(position, contactInfo.position)
        show(telephone, contactInfo.tel)
        show(mobile, contactInfo.mobileNo)
        show(fax, contactInfo.fax)
        show(website, contactInfo.homePage)
        show(address, contactInfo.address)
        show(zip, contactInfo.zip)
        detailLayout.visibility = View.VISIBLE
        // A supplier is chatted with or written to; another buyer can only be chatted with.
        bottomBar.visibility = View.VISIBLE
        // For a supplier, chatNowSupplier and sendInquiry are visible and chatNowBuyer is gone;
        // for anyone else it is the reverse. The contacted mark depends only on isContacted,
        // whatever the contact's role.
        chatNowSupplier.visibility = if (contactInfo.isSupplier()) View.VISIBLE else View.GONE
        sendInquiry.visibility = chatNowSupplier.visibility
        chatNowBuyer.visibility = if (contactInfo.isSupplier()) View.GONE else View.VISIBLE
        contactedSupplier.visibility = if (contactInfo.isContacted()) View.VISIBLE else View.GONE
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so the field is hidden in either case. The
     * text is still assigned, which clears any value from an earlier contact.
     */
    private fun show(view: TextView, text: String?) {
        view.text = text
        view.visibility = if (TextUtils.isEmpty(text)) View.GONE else View.VISIBLE
    }

    override fun showEmptyPage() {
        progressbar.visibility = View.GONE
        content.visibility = View.GONE
        emptyPage.visibility = View.VISIBLE
    }

    /**
     * A failed load and a missing contact share the empty page, so its retry button is the way
     * back from both.
     */
    override fun showLoadError() {
        showEmptyPage()
    }

    override fun getActivity(): Activity = this

    /**
     * Does nothing unless the contact is non-null, is a supplier and has a non-empty tmComId. The
     * company screen receives a CompanyBasicContent that carries only the id and the name.
     */
    internal fun openCompanyPage(contactInfo: ContactInfo?) {
        contactInfo?.takeIf { it.isSupplier() && !TextUtils.isEmpty(it.tmComId) } ?: return
        val company = CompanyBasicContent()
        company.companyId = contactInfo.tmComId
        company.companyName = contactInfo.companyName
        startActivity(Intent(this, CompanyDetailActivity::class.java).putExtra("company", company))
    }

    /**
     * The chat is keyed by the presenter's TM user id. If the contact has not loaded, the name and
     * company extras are null, but the chat still opens.
     */
    internal fun startTMChat() {
        val contactInfo = mPresenter.getContactInfo()
        startActivity(Intent(this, ChatListActivity::class.java).apply {
            putExtra("chat_type_key", 0)
            putExtra("chat_id_key", mPresenter.getTmUserId())
            putExtra("chat_default_name", contactInfo?.fullName)
            putExtra("companyName", contactInfo?.companyName)
            putExtra("companyId", contactInfo?.tmComId)
        })
    }

    /**
     * An empty number is ignored. ACTION_DIAL only opens the dialer with the number filled in; the
     * user still places the call.
     */
    internal fun call(number: String) {
        if (!TextUtils.isEmpty(number)) {
            startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number")))
        }
    }

    /**
     * The inquiry is addressed by company id, and the company name doubles as the subject. With no
     * contact loaded, all three company extras are null.
     */
    internal fun initiateInquiry() {
        val contactInfo = mPresenter.getContactInfo()
        startActivity(Intent(this, MailSendActivity::class.java).apply {
            putExtra("mailSendTarget", MailSendTarget.getValue(MailSendTarget.SendByCompanyId))
            putExtra("subject", contactInfo?.companyName)
            putExtra("companyName", contactInfo?.companyName)
            putExtra("companyId", contactInfo?.tmComId)
            putExtra("fromTM", true)
        })
    }
}
