/*
 * Decides which chat messages are product links and renders product cards and an inquiry tip for a
 * chat plugin. getUnreadCount checks each message and keeps one cache entry per link URL,
 * gathering the server ids of every message that carries it. onMessageBound then inflates a card
 * for that entry. The card shows either the product data or a loading state that asks
 * productInfoProvider for the data. When a ProductInfoForChatting event arrives, its fields are
 * copied into the matching entry and one MessageParams per collected id is posted, so the rows can
 * be bound again. onAttach must supply the activity, onPrepare registers with EventBus and onStop
 * unregisters.
 */
package com.britevik.tm

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.support.v4.util.LruCache
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import com.alibaba.fastjson.JSON
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zennoza.tm.tminner.android.pojo.viewmodel.messageView.MessageInfo
import com.zennoza.tm.tminner.mtcore.MTCoreData
import com.prirator.android.lib.util.StringUtils2
import com.talvino.tm_mid_transform_lib.mapper.ModelToVmMapper
import com.talvino.tm_mid_transform_lib.viewmodel.friend.FriendInfoVM
import com.britevik.tm.friend.FriendInfoCache
import com.britevik.tm.module.ProductInfoForChatting
import com.britevik.tm.module.UserInfoEvent
import com.britevik.widget.common.analytics.UserSession
import com.britevik.widget.expand.span.ExpandHelper
import com.britevik.widget.expand.span.ExpandSpan
import com.tm.support.mic.tmsupmicsdk.g.ChatPlugin
import com.tm.support.mic.tmsupmicsdk.model.MessageParams

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * <p>
 *     检测APP端TM消息中是否为产品链接消息,
 *     若是则处理显示专属的view ，[getUnreadCount]返回其view类型。
 * </p>
 */

class TMessageCustomView : ChatPlugin {

    companion object {
        private const val NEGOTIABLE_TEXT = "Negotiable"
        /**
         * Maximum number of distinct link URLs kept. When an entry is evicted, onMessageBound
         * finds nothing for that URL and posts no view until getUnreadCount creates a fresh entry
         * with isGetInfo false.
         */
        private const val MAX_PRODUCT_CACHE_SIZE = 20

        /**
         * View types returned by getUnreadCount and matched in onMessageBound; only TYPE_PRODUCT
         * gets a custom view there.
         */
        private const val TYPE_TEXT = 0
        private const val TYPE_PRODUCT = 1
    }

    /**
     * Set through setGetProductInfo. While this is null, entries without info are never requested
     * and their cards stay in the loading state.
     */
    private var productInfoProvider: TokenCallback? = null

    /**
     * Set through setOnItemClickListener and used to start a chat or open a company page; each use
     * is skipped while it is null.
     */
    internal var itemClickListener: ChatNavigator? = null
    /**
     * Set in onAttach and cleared in onDestroy. isShowFloatView, shouldIgnore and createItemView
     * all read the launching intent from it.
     */
    internal var activity: Activity? = null

    /**
     * Filled in onPrepare from MTCoreData and read by isShowFloatView for the friend connect
     * status.
     */
    private var chatUserId: String? = null
    private var friendInfo: FriendInfoVM? = null

    /**
     * Recomputed on every isShowFloatView call, so it holds only the outcome of the latest check.
     */
    private var isNeedShowMailTip: Boolean = false
    /**
     * Inflated once and reused by later createHeaderView calls until onDestroy drops it.
     */
    private var mailView: View? = null

    /**
     * Keyed by the full message text, which is the URL itself. All messages with the same URL
     * share one entry and its msgId list.
     */
    private val productCache = LruCache<String, ProductInfoForChatting>(MAX_PRODUCT_CACHE_SIZE)

    /**
     * Returns true only when the chat friend is not connected, the user is not logged out and the
     * launching intent carries a non-blank companyId. When activity is null, the companyId check
     * is skipped.
     */
    private fun isShowFloatView(domainUserId: String?): Boolean {
        isNeedShowMailTip = !MTCoreData.getDefault().getFriendConnectStatus(chatUserId)

        activity?.let { activity ->
            val companyId = activity.intent.getStringExtra("companyId")
            val companyName = activity.intent.getStringExtra("companyName")
            // A missing or blank companyId turns the tip off even when the friend is not
            // connected.
            if (companyId.isNullOrBlank()) isNeedShowMailTip = false
        }

        return isNeedShowMailTip && !UserSession.isLoggedOut()
    }

    override fun onAttach(activity: Activity?) {
        this.activity = activity
    }

    /**
     * Only request code 106 with RESULT_OK is handled. The result is passed on to this activity,
     * which then finishes.
     */
    override fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 106 && resultCode == Activity.RESULT_OK) {
            activity.setResult(resultCode)
            activity.finish()
        }
    }

    override fun onPrepare() {
        try {
            // EventBus throws if this object is already registered. The catch lets onPrepare run
            // again without failing.
            EventBus.getDefault().register(this)
        } catch (e: Exception) {
            // do nothing
        }

        chatUserId = MTCoreData.getDefault().getChatUid()
        val friendModel = MTCoreData.getDefault().getFriendModelByfid(chatUserId)
        // friendInfo is replaced only when both checks pass; otherwise any earlier value stays.
        if (StringUtils2.isNotEmpty(friendModel) && StringUtils2.isNotEmpty(friendModel.friend)) {
            friendInfo = ModelToVmMapper.toFriendInfoVm(friendModel)
        }
        FriendInfoCache.getInstance().getEmail(friendInfo?.domainUserId)
    }

    override fun onFriendOpened(activity: Activity, uid: String, friendInfoVM: FriendInfoVM?) {
        // startChat is forwarded only for a non-empty domainUserId and a set listener; a null view
        // model does nothing.
        friendInfoVM?.let { friendInfoVM ->
            friendInfoVM.domainUserId?.let { domainUserId ->
                if (domainUserId.isNotEmpty() && itemClickListener != null) {
                    itemClickListener?.startChat(activity, friendInfoVM.friendUid, domainUserId)
                }
            }
        }
    }

    override fun onFriendUpdated(uid: String?, friendInfoVM: FriendInfoVM?) {
        // Replaces friendInfo even with null, which later makes createHeaderView's argument null.
        friendInfo = friendInfoVM
    }

    /**
     * Clears the per-screen state only. productCache, friendInfo and the listeners survive, and
     * EventBus registration is undone in onStop instead.
     */
    override fun onDestroy() {
        activity = null
        chatUserId = null
        isNeedShowMailTip = false
        mailView = null
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
    }

    /**
     * Returns true on every path. The company page is opened only when both the activity and
     * companyId are present.
     */
    override fun shouldIgnore(companyId: String?): Boolean {
        val activity = this.activity ?: return true
        val companyId = companyId ?: return true
        itemClickListener?.openCompany(activity, companyId)
        return true
    }

    /**
     * Returns the reused tip view while isShowFloatView holds, and re-binds its text on each call;
     * otherwise returns null.
     */
    override fun createHeaderView(context: Context, chatId: String?): View? {
        // check show noTips
        if (isShowFloatView(friendInfo?.domainUserId)) {
            mailView = mailView ?: LayoutInflater.from(context).inflate(R.layout.list_item_chatting_mail, null)
            mailView?.let { it -> updateMailView(context, MailViewHolder(it)) }
            return mailView
        }
        return null
    }

    /**
     * Email Tip View
     */
    class MailViewHolder(val convertView: View) {
        val sendInquiryView: TextView = convertView.findViewById(R.id.chatting_notify_send_inquiry) as TextView
        val blankView: View = convertView.findViewById(R.id.chatting_notify_send_blank)
    }

    /**
     * Shows the full tip string. When it contains the highlight string, that part becomes a
     * clickable coloured ExpandSpan whose selection goes to InquirySendListener; otherwise the
     * text stays plain.
     */
    private fun updateMailView(context: Context, viewHolder: MailViewHolder) {
        val baseTip = context.applicationContext.resources.getString(R.string.chat_msg_notify_send_inquire)
        val weighted = context.applicationContext.resources.getString(R.string.chat_msg_notify_send_inquire_onclick)
        viewHolder.sendInquiryView.visibility = View.VISIBLE
        viewHolder.sendInquiryView.text = baseTip
        if (baseTip.contains(weighted)) {
            val expandSpan = ExpandSpan(weighted)
            expandSpan.setClickable(true)
            expandSpan.setColor(ContextCompat.getColor(context, R.color.color_ffa73f))
            expandSpan.setOnSelectListener(InquirySendListener(this, context))
            ExpandHelper.attach(viewHolder.sendInquiryView)
                    .bind(expandSpan)
                    .commit()
        }
    }

    /**
     * Chooses the view type. Only a message whose whole text matches WEB_URL and contains the
     * portal host counts as a link. A new URL gets an entry with isGetInfo false and so yields
     * TYPE_PRODUCT, a loading card. Once an event sets isGetInfo true with isProduct false, the
     * same URL yields TYPE_TEXT.
     */
    override fun getUnreadCount(messageVM: MessageInfo, position: Int): Int {
        messageVM.let {
            if (Patterns.WEB_URL.matcher(it.message).matches()
                    && it.message.contains("tradeportal.example")) {
                var output: ProductInfoForChatting? = productCache.get(it.message)
                if (output == null) {
                    output = ProductInfoForChatting()
                    output.msgId.add(it.svrMsgId)
                    output.isGetInfo = false
                    output.isProduct = false
                    output.productUrl = it.message

                    productCache.put(it.message, output)
                }
                // Keeps each server id only once, so the event handler posts one update per
                // message that shows this URL.
                if (!output!!.msgId.contains(it.svrMsgId)) {
                    output!!.msgId.add(it.svrMsgId)
                }
                return if (output!!.isGetInfo && !output!!.isProduct) {
                    TYPE_TEXT
                } else {
                    TYPE_PRODUCT
                }
            }
        }

        return TYPE_TEXT
    }

    /**
     * Always false: no message is claimed here.
     */
    override fun handlesMessage(url: String?): Boolean {
        return false
    }

    /**
     * Builds the product card for the product passed in the activity intent as the JSON extra
     * "productInfo". Returns null when context or chatId is null, there is no activity, the extra
     * is absent or parsing gives null.
     */
    override fun createItemView(context: Context?, chatId: String?): View? {
        if (context == null || chatId == null) return null

        val convertView = LayoutInflater.from(context).inflate(R.layout.list_item_chatting_product_tip, null)
        val nameView = convertView.findViewById<TextView>(R.id.list_item_product_tip_name)
        val imageView = convertView.findViewById<ImageView>(R.id.list_item_product_image)
        val priceView = convertView.findViewById<TextView>(R.id.list_item_product_tip_fob)
        val minView = convertView.findViewById<TextView>(R.id.list_item_product_tip_minorder)
        val sendView = convertView.findViewById<TextView>(R.id.list_item_product_send)

        activity?.let { activity ->
            val intent = activity.intent
            if (intent.hasExtra("productInfo")) {
                val productInfo = intent.getStringExtra("productInfo")
                val product = JSON.parseObject(productInfo, ProductInfoForChatting::class.java)
                if (product != null) {
                    nameView.text = product.prodName
                    Glide.with(context)
                            .load(product.imageUrl)
                            .apply(RequestOptions().error(R.drawable.ic_chat_img_failed))
                            .apply(RequestOptions().placeholder(R.drawable.ic_chat_img_loading))
                            .into(imageView)

                    // A price is shown only when fobPrice is non-empty and prodPrice is neither
                    // "-1" nor the negotiable text.
                    if (!TextUtils.isEmpty(product.fobPrice) && product.prodPrice != "-1" && product.prodPrice != NEGOTIABLE_TEXT) {
                        priceView.visibility = View.VISIBLE

                        // Example: prodPrice "12.5" with packing "Piece" gives "12.5/Piece",
                        // length 10, so index = 10 - 5 - 1 = 4. That is the slash, and the red
                        // span covers "12.5".
                        var price = product.prodPrice + "/" + product.prodPricePacking
                        // With an empty packing, the first "/" in the string is where the red span
                        // stops.
                        var index = price.indexOf("/")
                        if (!TextUtils.isEmpty(product.prodPricePacking)) {
                            index = price.length - product.prodPricePacking.length - 1
                        }
                        val spannableBuilder = SpannableStringBuilder(price)
                        spannableBuilder.setSpan(
                                ForegroundColorSpan(this.activity!!.resources.getColor(R.color.color_e62e2e)),
                                0, index,
                                Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                        priceView.text = spannableBuilder

                    } else {
                        priceView.visibility = View.GONE
                    }

                    if (TextUtils.isEmpty(product.minOrder)) {
                        minView.visibility = View.GONE
                    } else {
                        minView.visibility = View.VISIBLE
                        minView.text = this.activity!!.applicationContext.getString(R.string.tm_support_product_min_order, product.minOrder)
                    }

                    // The send button carries the parsed product as its tag, and its listener gets
                    // every card view.
                    sendView.tag = product
                    sendView.setOnClickListener(ProductChatClickListener(activity, this@TMessageCustomView,  nameView, context, imageView, priceView, minView, sendView, convertView))
                    return convertView
                }
            }
        }

        return null
    }

    //************************Product View ***************************

    /**
     * Product View
     */
    class ProductViewHolder(val convertView: View) {
        val loadingView: ProgressBar = convertView.findViewById(R.id.chatting_product_loading) as ProgressBar
        val infoLayout: RelativeLayout = convertView.findViewById(R.id.chatting_product_info) as RelativeLayout
        val nameView: TextView = convertView.findViewById(R.id.chatting_product_info_name) as TextView
        val thumbnailView: ImageView = convertView.findViewById(R.id.chatting_product_info_iv_thumbnail) as ImageView
        val priceView: TextView = convertView.findViewById(R.id.chatting_product_info_tv_price) as TextView
        val minOrderView: TextView = convertView.findViewById(R.id.chatting_product_info_tv_min) as TextView

    }

    /**
     * Only TYPE_PRODUCT messages are handled. A new card is inflated on every bind and passed out
     * through MessageParams(3, view, message). When the URL has no cache entry, nothing is posted.
     */
    override fun onMessageBound(context: Context, messageVM: MessageInfo, position: Int, itemViewType: Int) {
        when (itemViewType) {
            TYPE_PRODUCT -> {
                val productInfoForChatting = productCache.get(messageVM.message)
                if (productInfoForChatting != null) {
                    val convertView = LayoutInflater.from(context).inflate(R.layout.list_item_chatting_product, null)
                    if (productInfoForChatting.isGetInfo) {
                        if (productInfoForChatting.isProduct) {
                            val viewHolder = ProductViewHolder(convertView)
                            viewHolder.loadingView.visibility = View.GONE
                            viewHolder.infoLayout.visibility = View.VISIBLE
                            viewHolder.nameView.text = productInfoForChatting.prodName
                            Glide.with(context)
                                    .load(productInfoForChatting.imageUrl)
                                    .into(viewHolder.thumbnailView)
                            // Uses the same price rule as createItemView, but here the text comes
                            // from a formatted resource string with unit, price and packing.
                            if (!TextUtils.isEmpty(productInfoForChatting.fobPrice) && productInfoForChatting.prodPrice != "-1" && productInfoForChatting.prodPrice != NEGOTIABLE_TEXT) {
                                viewHolder.priceView.visibility = View.VISIBLE
                                val price = context.applicationContext.getString(R.string.tm_support_product_fob_price, productInfoForChatting.prodPriceUnit, productInfoForChatting.prodPrice, productInfoForChatting.prodPricePacking)
                                var index = price.indexOf("/")
                                if (!TextUtils.isEmpty(productInfoForChatting.prodPricePacking)) {
                                    // When packing text is present, index points at the character
                                    // just before it, so the red span covers everything up to that
                                    // separator.
                                    index = price.length - productInfoForChatting.prodPricePacking.length - 1
                                }
                                val spannableBuilder = SpannableStringBuilder(price)
                                spannableBuilder.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_e62e2e)), 0, index, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                                viewHolder.priceView.text = spannableBuilder
                            } else {
                                viewHolder.priceView.visibility = View.GONE
                            }
                            if (TextUtils.isEmpty(productInfoForChatting.minOrder)) {
                                viewHolder.minOrderView.visibility = View.GONE
                            } else {
                                viewHolder.minOrderView.visibility = View.VISIBLE
                                viewHolder.minOrderView.text = context.applicationContext.getString(R.string.tm_support_product_min_order, productInfoForChatting.minOrder)
                            }
                            // ProductClickListener reads the product id from this tag.
                            convertView.setTag(R.id.product_id, productInfoForChatting.prodId)
                            convertView.setOnClickListener(ProductClickListener(this))
                        }
                    } else {
                        // Info has not arrived yet, so the card shows the loader and the provider
                        // is asked for the URL. This repeats on each bind until the event arrives.
                        val viewHolder = ProductViewHolder(convertView)
                        viewHolder.loadingView.visibility = View.VISIBLE
                        viewHolder.infoLayout.visibility = View.GONE
                        productInfoProvider?.run {
                            onMessage(messageVM.message)
                        }
                    }
                    EventBus.getDefault().post(MessageParams(3, convertView, messageVM))
                }
            }
        }
    }

    /**
     * Registers the callback that onMessageBound uses to request product data for a URL.
     */
    fun setGetProductInfo(getProductInfo: TokenCallback) {
        this.productInfoProvider = getProductInfo
    }


    /**
     * Registers the navigator used by onFriendOpened and shouldIgnore.
     */
    fun setOnItemClickListener(itemClickListener: ChatNavigator) {
        this.itemClickListener = itemClickListener
    }

    //****************************EventBus********************************
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(userInfoEvent: UserInfoEvent) {
        // Any UserInfoEvent is turned into MessageParams(7) on the main thread; the event's
        // content is not read.
        EventBus.getDefault().post(MessageParams(7))
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(productInfoForChatting: ProductInfoForChatting) {
        // Events are matched to entries by productUrl. Unknown or evicted URLs are ignored, so no
        // row is updated for them.
        val output = productCache.get(productInfoForChatting.productUrl)
        if (output != null) {
            output.fobPrice = productInfoForChatting.fobPrice
            output.prodPrice = productInfoForChatting.prodPrice
            output.prodPricePacking = productInfoForChatting.prodPricePacking
            output.prodPriceUnit = productInfoForChatting.prodPriceUnit
            output.minOrder = productInfoForChatting.minOrder
            output.imageUrl = productInfoForChatting.imageUrl
            output.prodName = productInfoForChatting.prodName
            output.prodId = productInfoForChatting.prodId
            output.isGetInfo = productInfoForChatting.isGetInfo
            output.isProduct = productInfoForChatting.isProduct
            // For each message id collected for this URL, posts code 4 once the data is a product
            // and code 11 otherwise.
            for (id in output.msgId) {
                if (output.isProduct) {
                    EventBus.getDefault().post(MessageParams(4, id as String))
                } else {
                    EventBus.getDefault().post(MessageParams(11, id as String))
                }
            }
        }
    }

}
