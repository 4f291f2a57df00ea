/*
 * Singleton that turns chat messages into richer content on demand: a URL card, a product card
 * fetched by product id, or a downloaded voice file. Each send method checks the message and skips
 * it if its key is already in pendingKeys. Otherwise it adds the key just before starting the
 * work. ProductDetailCallback and AudioDownloadCallback remove the key when they finish and post
 * cache updates to the MsgUpdateHandler built here.
 */
package cn.pelmelix.utils;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import cn.pelmelix.PELMELIXCore;
import cn.pelmelix.adapter.ChatMessageAdapter;
import cn.pelmelix.http.HttpRequests;
import cn.pelmelix.listener.XyzMessageListener;
import cn.pelmelix.listener.XyzProductListener;
import cn.pelmelix.model.TMXyzMessage;
import cn.pelmelix.presenter.AssetDataPresenter;
import cn.pelmelix.tm.TMViewAddCallback;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

public final class MessageHelper {
    /**
     * The key is the client id as text for send flag 0 and the server id for flag 1. It is changed
     * from OkHttp threads as well as the caller's, so the map is synchronized.
     */
    Map<String, String> pendingKeys = Collections.synchronizedMap(new HashMap<String, String>());
    private static MessageHelper instance;
    Handler handler;
    /**
     * The core's context; the product presenter uses it, and AudioDownloadCallback uses it to find
     * the audio folder.
     */
    Context context;
    private com.google.gson.Gson gson;

    private MessageHelper() {
        // The handler binds to the Looper of whichever thread first calls getInstance.
        this.handler = new MsgUpdateHandler(this);
        this.context = PELMELIXCore.getInstance().getContext();
        this.gson = new com.google.gson.Gson();
    }

    /**
     * Keys on the client id for FALG_SEND and on the server id for FALG_RECEIVE. A null message or
     * any other flag counts as pending, so the send methods skip it.
     */
    private boolean isPending(TMXyzMessage message) {
        if (null != message) {
            if (message.getMsgSendFlag() == TMXyzMessage.FALG_SEND) {
                // For example, client id 12345 gives the key "12345".
                String key = message.getmClientMsgId() + "";
                return pendingKeys.containsKey(key);
            } else if (message.getMsgSendFlag() == TMXyzMessage.FALG_RECEIVE) {
                String key = message.getSvrMsgId();
                return pendingKeys.containsKey(key);
            }
        }

        return true;
    }

    /**
     * Mirrors addPending; a null message or any other flag is ignored.
     */
    final void removePending(TMXyzMessage message) {
        if (null != message) {
            if (message.getMsgSendFlag() == TMXyzMessage.FALG_SEND) {
                String key = message.getmClientMsgId() + "";
                pendingKeys.remove(key);
            } else if (message.getMsgSendFlag() == TMXyzMessage.FALG_RECEIVE) {
                String key = message.getSvrMsgId();
                pendingKeys.remove(key);
            }
        }
    }

    public static synchronized MessageHelper getInstance() {
        if (null == instance) {
            instance = new MessageHelper();
        }
        return instance;
    }

    /**
     * The key is stored as both key and value, since only membership is checked.
     */
    private void addPending(TMXyzMessage message) {
        if (null != message) {
            if (message.getMsgSendFlag() == TMXyzMessage.FALG_SEND) {
                String key = message.getmClientMsgId() + "";
                pendingKeys.put(key, key);
            } else if (message.getMsgSendFlag() == TMXyzMessage.FALG_RECEIVE) {
                String key = message.getSvrMsgId();
                pendingKeys.put(key, key);
            }
        }
    }

    /**
     * Hands a link message to the listener as a URL card. The message must be non-null, its text
     * non-empty, not already pending, and a link as a whole. Only then is it marked pending.
     */
    public void sendUrlCard(final Context context, final int resId, TMXyzMessage message, final ChatMessageAdapter.ViewHolder holder, TMViewAddCallback listener) {
        if (null == message) {
            return;
        }

        String url = message.getTxtMsg();

        if (TextUtils.isEmpty(url)) {
            return;
        }

        if (isPending(message)) {
            return;
        }

        String regex = "(http://|ftp://|https://|www)[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]";
        Pattern p = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        Matcher matcher = p.matcher(url);
        if (!matcher.matches()) {
            return;
        }

        addPending(message);
        if (null != listener) {
            listener.urlCardCreate(context, resId, message.getSvrMsgId(), url, 1080, 200);
        }
    }

    public void sendProductCard(TMXyzMessage message, final ChatMessageAdapter.ViewHolder holder, XyzProductListener listener) {
        if (null == message) {
            return;
        }

        String url = message.getTxtMsg();
        if (TextUtils.isEmpty(url)) {
            return;
        }

        if (isPending(message)) {
            return;
        }


        // 商品详情页链接
        String regexProductUrl = "^(?:http://)?(?:www|m).shop.example/mall/detail-([A-Za-z0-9]+).html$";
        Pattern p = Pattern.compile(regexProductUrl, Pattern.CASE_INSENSITIVE);
        Matcher matcher = p.matcher(url);
        if (!matcher.matches()) {
            return;
        }

        int indexStart = url.lastIndexOf("-");
        int indexEnd = url.lastIndexOf(".");
        // Guards against an empty or reversed id span.
        if (indexStart + 1 > indexEnd) {
            return;
        }
        String productId = "" + IdEncoder.encodeId(url.substring(indexStart + 1, indexEnd));
        // The message is marked pending only once the id is known; ProductDetailCallback clears
        // it.
        addPending(message);
        AssetDataPresenter presenter = new AssetDataPresenter(new ProductDetailCallback(this, message, listener, holder), context);
        presenter.callPhone(productId);
    }


    public void sendAudio(TMXyzMessage message, final ChatMessageAdapter.ViewHolder holder, XyzMessageListener listener) {
        if (null == message ||
                StringUtils.isEmpty(message.getServerFilePath())) {
            return;
        }

        if (isPending(message)) {
            return;
        }

        String localFile = message.getLocalFilePath();

        // An existing cached file means the audio is already local, so no download starts.
        if (StringUtils.isNotEmpty(localFile)) {
            File cacheFile = new File(localFile);
            if (cacheFile.exists()) {
                return;
            }
        }

        addPending(message);
        // No request params are passed. AudioDownloadCallback clears the pending key on every
        // outcome.
        HttpRequests.getWithParams(message.getServerFilePath(),  null ,
                new AudioDownloadCallback(this, message, listener, holder));
    }


}
