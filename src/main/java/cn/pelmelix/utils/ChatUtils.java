/*
 * Static helpers behind the customer-service chat: factory methods build a Message stamped with
 * server time, serialize it with Gson and pass the JSON to a TMCustomerAPI service call; card
 * builders turn product, policy and order beans into multi-line text sent through
 * createTextMessage; connect prepares the login identity and context JSON before requesting agent
 * info; other helpers post EventBus events, throttle clicks through static timestamps, check
 * permissions and open screens. The operations, selectedIndex and bitmap fields are static state
 * replaced through their setters.
 */
package cn.pelmelix.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.pelmelix.R;
import cn.pelmelix.TMCustomerAPI;
import cn.pelmelix.TMCustomerLoginManager;
import cn.pelmelix.PELMELIXCore;
import cn.pelmelix.activity.TMChatListActivity;
import cn.pelmelix.http.HttpClient2;
import cn.pelmelix.http.HttpRequests;
import cn.pelmelix.listener.IntListener;
import cn.pelmelix.model.TMConstants;
import cn.pelmelix.model.TMEventBusBean;
import cn.pelmelix.model.TMIMXYZData;
import cn.pelmelix.model.TMMessageCacheData;
import cn.pelmelix.model.TMOperation;
import cn.pelmelix.model.TMXyzMessage;
import cn.pelmelix.tm.TMAPPConfiguration;
import cn.pelmelix.tm.TMEvent;
import cn.pelmelix.tm.PELMELIXCallback;
import cn.pelmelix.view.TMMImageView;

import app.bizcallback.util.Logger2;
import com.google.gson.Gson;

import com.prirator.tm.android.db.gen.Message;
import com.prirator.tm.android.service.handler.message.MessageType;
import com.growingio.android.sdk.agent.VdsAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatUtils {

    private static final String LOG_TAG = "TMChatUtils";
    /**
     * splitText cuts text into pieces of at most this many characters.
     */
    public static final int CHUNK_SIZE = 1000; // 文本分块的大小
    public static final int MAX_TEXT_LENGTH = 65;
    public static final int MAX_PREVIEW_LENGTH = 185;
    /**
     * Shared by isRapidClick and isRapidClickShort, so a click accepted by either starts the
     * window for both.
     */
    private static long lastClickTime; // 上次点击的时间
    /**
     * Replaced wholesale by setOperations, which then posts ADD_BOTTOM_ITEM.
     */
    public static List<TMOperation> operations = new ArrayList<>();
    /**
     * Stays -1 until setSelectedIndex is called.
     */
    public static int selectedIndex = -1;
    /**
     * Kept apart from lastClickTime so isRapidAction throttles independently; starting at 0 means
     * the first call is accepted.
     */
    private static long  lastActionTime = 0;
    public static Bitmap bitmap = null;
    public static final int  MAX_RETRY_COUNT =6;


    // 检测客服中心是否可用
    public static boolean canUseChat(Context context) {
        return true;
    }

    /**
     * Maps the local type to the wire type: pictures and audio carry the local file path, audio
     * also puts its duration in the text, system notices and all other types carry the text. The
     * message is stamped with server time, marked as the user's and sent through newMsg; a send
     * failure is only printed and the message is returned anyway. Null input returns null without
     * sending.
     */
    public static Message convertXyzMessage(TMXyzMessage xyzMessage) {
        if (xyzMessage == null) {
            return null;
        }
        Message message = new Message();
        switch (xyzMessage.getMsgType()) {
            case TMXyzMessage.MSG_TYPE_PIC:
                message.setMsgType(MessageType.PIC.toString());
                message.setFileMsg(xyzMessage.getLocalFilePath());
                break;
            case TMXyzMessage.MSG_TYPE_AUDIO:
                message.setMsgType(MessageType.VOICE.toString());
                message.setFileMsg(xyzMessage.getLocalFilePath());
                message.setTxtMsg("" + xyzMessage.getAudioDuration());
                break;
            case TMXyzMessage.MSG_TYPE_SYSTEM_NOTICE:
                message.setMsgType(MessageType.SYS.toString());
                message.setTxtMsg(xyzMessage.getTxtMsg());
                break;
            default:
                message.setMsgType(MessageType.TXT.toString());
                message.setTxtMsg(xyzMessage.getTxtMsg());
                break;
        }
        // Unlike the other factories, the client id comes from the source message's own id, not
        // from the timestamp.
        message.setClientId("" + xyzMessage.getmClientMsgId());
        long timestamp = DateUtils2.getServerTimeMillis();
        message.setTimestamp(timestamp);
        message.setIsUserMsg(true);
        try {
            String json = new Gson().toJson(message);
            TMCustomerAPI.getService().newMsg(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return message;
    }


    /**
     * The duration is stored twice, as the text body and as voiceTime in the JSON meta; if
     * building the meta fails, the message is still sent without it.
     */
    public static Message createVoiceMessage(String url, long time) {
        Message message = new Message();
        long mSeconds = DateUtils2.getServerTimeMillis();
        message.setFileMsg(url);
        message.setTxtMsg("" + time);
        // Client id and timestamp share one server-time reading, so two messages built in the same
        // millisecond get the same client id.
        message.setClientId("" + mSeconds);
        JSONObject voiceTime = new JSONObject();
        try {
            voiceTime.put("voiceTime", time);
            message.setMeta(voiceTime.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        message.setMsgType(MessageType.VOICE.toString());
        message.setTimestamp(mSeconds);
        message.setIsUserMsg(true);
        try {
            String json = new Gson().toJson(message);
            TMCustomerAPI.getService().newMsg(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return message;
    }

    /**
     * Face tags are stripped first; each card builder below ends here, so their text is sent
     * through newMsg as well.
     */
    public static Message createTextMessage(String txtMsg) {
        Message msg = new Message();
        msg.setTxtMsg(AudioPlayerManager.stripFaceTags(txtMsg));
        long mSeconds = DateUtils2.getServerTimeMillis();
        msg.setClientId("" + mSeconds);
        msg.setMsgType(MessageType.TXT.toString());
        msg.setTimestamp(mSeconds);
        msg.setIsUserMsg(true);
        try {
            String json = new Gson().toJson(msg);
            TMCustomerAPI.getService().newMsg(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return msg;
    }

    /**
     * Sent through newRecMsg instead of newMsg; only the first recId value is used, and with none
     * given recId stays unset.
     */
    public static Message createRecTextMessage(String txtMsg, long... recId) {
        Message msg = new Message();
        msg.setTxtMsg(AudioPlayerManager.stripFaceTags(txtMsg));
        long mSeconds = DateUtils2.getServerTimeMillis();
        msg.setClientId("" + mSeconds);
        msg.setMsgType(MessageType.TXT.toString());
        msg.setTimestamp(mSeconds);
        if (recId.length > 0) {
            msg.setRecId(recId[0]);
        }
        msg.setIsUserMsg(true);
        try {
            String json = new Gson().toJson(msg);
            TMCustomerAPI.getService().newRecMsg(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return msg;
    }

    /**
     * Same as createRecTextMessage but with a required recId and intent JSON attached.
     */
    public static Message createTextMessageToRec(String txtMsg, long recId, String intentJson) {
        Message msg = new Message();
        msg.setTxtMsg(AudioPlayerManager.stripFaceTags(txtMsg));
        long mSeconds = DateUtils2.getServerTimeMillis();
        msg.setClientId("" + mSeconds);
        msg.setMsgType(MessageType.TXT.toString());
        msg.setTimestamp(mSeconds);
        msg.setRecId(recId);
        msg.setIntenJson(intentJson);
        msg.setIsUserMsg(true);
        try {
            String json = new Gson().toJson(msg);
            TMCustomerAPI.getService().newRecMsg(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return msg;
    }

    /**
     * The text is sent as given, without stripping face tags, through newRecMsg with intent JSON
     * and no recId.
     */
    public static Message createTextMessageWithIntent(String txtMsg, String intentJson) {
        Message msg = new Message();
        msg.setTxtMsg(txtMsg);
        long mSeconds = DateUtils2.getServerTimeMillis();
        msg.setClientId("" + mSeconds);
        msg.setMsgType(MessageType.TXT.toString());
        msg.setTimestamp(mSeconds);
        msg.setIntenJson(intentJson);
        msg.setIsUserMsg(true);
        try {
            String json = new Gson().toJson(msg);
            TMCustomerAPI.getService().newRecMsg(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return msg;
    }

    /**
     * Delegates unchanged to createTextMessageWithIntent.
     */
    public static Message createIntentTextMessage(String txtMsg, String intentJson) {
        return createTextMessageWithIntent(txtMsg, intentJson);
    }

    /**
     * Text keeps its face tags; the FAQ detail id goes along and the JSON is sent through
     * msgFaqPush instead of newMsg.
     */
    public static Message sendFaqTextMessage(String txtMsg, int faqDetailId) {
        Message msg = new Message();
        msg.setTxtMsg(txtMsg);
        long mSeconds = DateUtils2.getServerTimeMillis();
        msg.setClientId("" + mSeconds);
        msg.setMsgType(MessageType.TXT.toString());
        msg.setTimestamp(mSeconds);
        msg.setIsUserMsg(true);
        msg.setFaqDetailId(faqDetailId);
        try {
            String json = new Gson().toJson(msg);
            TMCustomerAPI.getService().msgFaqPush(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return msg;
    }

    /**
     * The url becomes the file content of a PIC message sent through newMsg.
     */
    public static Message sendPicMessage(String url) {
        Message msg = new Message();
        msg.setFileMsg(url);
        long timeStamp = DateUtils2.getServerTimeMillis();
        msg.setClientId("" + timeStamp);
        msg.setMsgType(MessageType.PIC.toString());
        msg.setTimestamp(timeStamp);
        msg.setIsUserMsg(true);
        try {
            String json = new Gson().toJson(msg);
            TMCustomerAPI.getService().newMsg(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return msg;
    }

    /**
     * Builds and sends like createTextMessage but returns nothing; the message is posted on
     * EventBus as SEND_CUSTOM_MSG instead, even when sending threw.
     */
    public static void sendCustomTextMessage(String txtMsg) {
        Message msg = new Message();
        msg.setTxtMsg(AudioPlayerManager.stripFaceTags(txtMsg));
        long mSeconds = DateUtils2.getServerTimeMillis();
        msg.setClientId("" + mSeconds);
        msg.setMsgType(MessageType.TXT.toString());
        msg.setTimestamp(mSeconds);
        msg.setIsUserMsg(true);
        try {
            String json = new Gson().toJson(msg);
            TMCustomerAPI.getService().newMsg(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        EventBus.getDefault().post(new TMEventBusBean(TMEvent.SEND_CUSTOM_MSG, msg));
    }

    /**
     * 构建保险商品
     */
    public static Message buildProductMessage(TMIMXYZData.Product planBean) {
        if (planBean == null) {
            return null;
        }
        // Lines in order: id, name, status, insurance duration, market price and discount price,
        // each formatted from a string resource.
        StringBuilder sbProd = new StringBuilder();
        Context context = PELMELIXCore.getInstance().getContext();
        sbProd.append(context.getString(R.string.tm_product_id, planBean.getPlanId())).append("\n").
                append(context.getString(R.string.tm_product_name, planBean.getName())).append("\n");
        // Status "1" appends the on-sale text and "0" the off-sale text; any other value adds
        // nothing, leaving an empty line before the duration.
        if (planBean.getProdStatus().equals("1")) {
            sbProd.append(context.getString(R.string.tm_product_status_on_sale));
        } else if (planBean.getProdStatus().equals("0")) {
            sbProd.append(context.getString(R.string.tm_product_status_off_sale));
        }
        sbProd.append("\n")
                .append(context.getString(R.string.tm_product_ensurance_duration, planBean.getProductDay())).append("\n")
                .append(context.getString(R.string.tm_product_old_price, planBean.getMarketPrice())).append("\n")
                .append(context.getString(R.string.tm_product_promote_price, planBean.getDiscountPrice()));
        return ChatUtils.createTextMessage(sbProd.toString());
    }

    /**
     * 构建保单信息
     */
    public static Message buildPolicyMessage(TMIMXYZData.Policy policyBean) {
        if (policyBean == null) {
            return null;
        }
        // Lines in order: policy number, product name, status, holder, insured, then the premium
        // label followed directly by the total price.
        StringBuilder sbPol = new StringBuilder();
        Context context = PELMELIXCore.getInstance().getContext();
        sbPol.append(context.getString(R.string.tm_policy_info_policy_no, policyBean.getPolicyNo())).append("\n")
                .append(context.getString(R.string.tm_policy_info_name, policyBean.getProductName())).append("\n")
                .append(context.getString(R.string.tm_policy_info_policy_status_text_show, policyBean.getStatus())).append("\n")
                .append(context.getString(R.string.tm_policy_info_holder, policyBean.getApplicantName())).append("\n");
        List<String> insuredName = new ArrayList<>();
        insuredName = policyBean.getInsuredName();
        // No insured names give an empty name, one gives that name, more give the first name plus
        // a count suffix; e.g. three names show the first followed by the suffix formatted with
        // "3".
        int insuredSize = insuredName == null ? 0 : insuredName.size();
        String insured;
        if (insuredSize > 1) {
            insured = insuredName.get(0) + context.getString(R.string.tm_policy_more_insured_to_show, String.valueOf(insuredSize));
        } else {
            insured = insuredSize == 0 ? "" : insuredName.get(0);
        }
        sbPol.append(context.getString(R.string.tm_policy_info_insured, insured)).append("\n");
        sbPol.append(context.getString(R.string.tm_policy_info_premium)).append(policyBean.getTotalPrice());
        return ChatUtils.createTextMessage(sbPol.toString());
    }

    /**
     * 构建订单详情
     */
    public static Message buildOrderMessage(TMIMXYZData.Order order) {
        if (order == null) {
            return null;
        }
        // Same layout as the policy card but led by the order number; product name and insured
        // come only from the first plan.
        StringBuilder sbOrder = new StringBuilder();
        Context context = PELMELIXCore.getInstance().getContext();
        sbOrder.append(context.getString(R.string.tm_policy_info_order_no, order.getOrderNo())).append("\n");
        List<TMIMXYZData.OrderPlan> products = order.getProducts();
        // With no products the product-name line is left out.
        if (products == null || products.isEmpty()) {
        } else {
            TMIMXYZData.OrderPlan plan = products.get(0);
            int planSize = products.size();
            if (plan != null) {
                // With several plans, e.g. 3, the name line gets a space and the count suffix
                // formatted with "3".
                if (planSize > 1) {
                    sbOrder.append(context.getString(R.string.tm_policy_info_name, plan.getProductName())).append(" ")
                            .append(context.getString(R.string.tm_policy_pay_count_to_show, "" + planSize)).append("\n");
                } else {
                sbOrder.append(context.getString(R.string.tm_policy_info_name, plan.getProductName())).append("\n");
                }
            }
        }
        sbOrder.append(context.getString(R.string.tm_policy_info_order_status_text_show, order.getStatus())).append("\n")
                .append(context.getString(R.string.tm_policy_info_holder, order.getApplicantName())).append("\n");
        // The insured line is also left out when there are no products or the first plan is null,
        // unlike the policy card, which always writes it.
        if (products == null || products.isEmpty()) {
        } else {
            TMIMXYZData.OrderPlan plan = products.get(0);
            if (plan != null) {
                List<String> insuredName = new ArrayList<>();
                insuredName = plan.getInsuredName();
                int insuredSize = insuredName == null ? 0 : insuredName.size();
                String insured;
                if (insuredSize > 1) {
                    insured = insuredName.get(0) + context.getString(R.string.tm_policy_more_insured_to_show, String.valueOf(insuredSize));
                } else {
                    insured = insuredSize == 0 ? "" : insuredName.get(0);
                }
                sbOrder.append(context.getString(R.string.tm_policy_info_insured, insured)).append("\n");
            }
        }
        sbOrder.append(context.getString(R.string.tm_policy_info_premium)).append(order.getTotalPrice());
        return ChatUtils.createTextMessage(sbOrder.toString());
    }


    // 发送告警信息，网络不可用时附加提示
    public static void sendAlarm(String message) {
        // When no network is connected, the localized unavailable notice is put in front of the
        // message; the alarm is posted either way, with the response handed to
        // EmptyRequestCallback.
        if (!isNetworkAvailable(PELMELIXCore.getInstance().getContext())) {
            message = PELMELIXCore.getInstance().getContext().getString(R.string.tm_net_unavailable) + ", " + message;
        }

        // Form fields: alarm number and level from configuration, then the message and the device
        // IP.
        HttpClient2.getInstance().postForm(TMAPPConfiguration.getTMAlarmUrl(), new EmptyRequestCallback(),
                new HttpClient2.Param("alarmNo", TMAPPConfiguration.getAlarmNo()),
                new HttpClient2.Param("alarmLevel", TMAPPConfiguration.getAlarmLevel()),
                new HttpClient2.Param("message", message),
                new HttpClient2.Param("ip", IpAddressHelper.getIpAddress()));
    }


    // 获取连接坐席的参数
    public static void startConnect(final TMIMXYZData.User user, final Object bean, final String userToken) {
        // Hands the arguments to a new UserUploadThread and starts it.
        new UserUploadThread(user, bean, userToken).start();
    }

    /**
     * Marks the service CONNECTING, builds the context JSON and login id, then requests agent info
     * through getPrivateUserInfo; any exception along the way puts the state back to DEFAULT.
     */
    static void connect(final TMIMXYZData.User user, final Object bean, final String userToken) {
        try {
            TMMessageCacheData.getInstance().mServiceState = TMConstants.SerState.CONNECTING;

            JSONObject userBeanJson = new JSONObject();
            // The context JSON carries one id chosen by bean type, the bean's En id under
            // policyId, orderId or productId; null or any other type puts an empty key with an
            // empty value.
            if (bean == null) {
                userBeanJson.put("", "");
            } else {
                if (bean instanceof TMIMXYZData.Policy) {
                    userBeanJson.put("policyId", ((TMIMXYZData.Policy) bean).getPolicyNoEn());
                } else if (bean instanceof TMIMXYZData.Order) {
                    userBeanJson.put("orderId", ((TMIMXYZData.Order) bean).getOrderNoEn());
                } else if (bean instanceof TMIMXYZData.Product) {
                    userBeanJson.put("productId", ((TMIMXYZData.Product) bean).getPlanIdEn());
                } else {
                    userBeanJson.put("", "");
                }
            }

            String loginId = "";
            String serviceEmail = "";
            if (user != null) {
                loginId = user.getLoginId() == null ? "" : user.getLoginId();
                serviceEmail = user.getServiceEmail() == null ? "" : user.getServiceEmail();
                // Whenever a user is given, its service email becomes the login manager's token,
                // even when empty.
                TMCustomerLoginManager.getInstance().setToken(serviceEmail);
            }

            // 没有loginId时使用本地保存的访客标识
            if ("".equals(loginId) && TMCustomerLoginManager.getInstance().isLoggedOut()) {
                PreferenceHelper visitorPreference = new PreferenceHelper(PELMELIXCore.getInstance().getContext(), "visitor");
                loginId = visitorPreference.getString("visitor_token", "");
                if ("".equals(loginId)) {
                    if (TMCustomerLoginManager.getInstance().isLoggedOut()) {
                        String randomStr = StringUtil.generateRandomString();
                        loginId = "customerId_" + StringUtil.generateCustomerId() + "_" + randomStr;
                        visitorPreference.putString("visitor_token", loginId);
                    }
                }
            }

            Logger2.log("getPrivateUserInfo", loginId);
            TMCustomerAPI.getService().getPrivateUserInfo(loginId, userBeanJson.toString(), TMAPPConfiguration.getMtType(), userToken, serviceEmail);
        } catch (Exception e) {
            e.printStackTrace();
            TMMessageCacheData.getInstance().mServiceState = TMConstants.SerState.DEFAULT;
        }
    }

    /**
     * 检测网络可用
     */
    public static boolean isNetworkAvailable(Context context) {
        // True as soon as any entry from getAllNetworkInfo is CONNECTED; a null array or no
        // connected entry gives false.
        NetworkInfo[] networkInfos;
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        networkInfos = connectivity.getAllNetworkInfo();

        if (networkInfos != null) {
            for (int i = 0; i < networkInfos.length; i++) {
                if (networkInfos[i].getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        return false;
    }

    public static List<String> splitText(String msgContent) {
        int totalLength = msgContent.length();
        // Chunk count is the ceiling of length divided by 1000, and an empty string still gives
        // one empty chunk; e.g. 2500 characters give chunks of 1000, 1000 and 500, the last always
        // running to the end.
        int count = totalLength == 0 ? 1 : (totalLength + CHUNK_SIZE - 1) / CHUNK_SIZE;
        List<String> spiltData = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            if (i == (count - 1)) {
                spiltData.add(msgContent.substring(CHUNK_SIZE * i, totalLength));
            } else {
                spiltData.add(msgContent.substring(CHUNK_SIZE * i, CHUNK_SIZE * (i + 1)));
            }
        }
        return spiltData;
    }

    /**
     * 构建自定义的item，类型为8时带上label
     *
     * @param type  类型
     * @param view  布局
     * @param label 标签
     */
    public static void addCustomItem(int type, LinearLayout view, String label) {
        TMXyzMessage message;
        // Only type 8 carries the label; for any other type it is dropped.
        if (type == 8) {
            message = new TMXyzMessage(type, view, label);
        } else {
            message = new TMXyzMessage(type, view);
        }

        EventBus.getDefault().post(new TMEventBusBean(TMEvent.ADD_CUSTOM_ITEM, message));
    }

    /**
     * 更新卡片
     *
     * @param position 更新的位置
     * @param type     类型
     * @param msgId    用来查询的
     * @param view     布局
     */
    public static void updateGoodsView(int position, int type, String msgId, LinearLayout view) {
        // msgId goes in as the server message id, and position travels in the event beside the
        // message.
        TMXyzMessage message = new TMXyzMessage(type, view);
        message.setSvrMsgId(msgId);
        EventBus.getDefault().post(new TMEventBusBean(TMEvent.UPDATE_GOODS_VIEW, message, position));
    }

    /**
     * 设置底部的bottom
     */
    public static void setOperations(List<TMOperation> bottomOperations) {
        // The list is stored as passed; ADD_BOTTOM_ITEM is posted with no payload, so the new list
        // is reachable only through the static field.
        operations = bottomOperations;
        EventBus.getDefault().post(new TMEventBusBean(TMEvent.ADD_BOTTOM_ITEM));
    }


    public static void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    public static void setBitmap(Bitmap closeBitmap) {
        bitmap = closeBitmap;
    }

    /**
     * 打开聊天界面
     */
    public static void openChatList(Context context, TMIMXYZData.User userBean, Serializable bean, int source, String userToken) {

        // Extras: the user under userBean, the item under goodsBean and the token under pager;
        // NEW_TASK lets a non-activity context start the screen.
        Intent intent = new Intent(context, TMChatListActivity.class);

        Bundle bundle = new Bundle();
        bundle.putSerializable("userBean", userBean);
        bundle.putSerializable("goodsBean", bean);

        bundle.putString("pager", userToken);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 主动关闭会话
     * 会话关闭的时候，清空内存中的消息
     */
    public static void closeSession(String repeatConnection) {
        // The local cleanup (session-closed flag, unread count set to 0, memory messages cleared)
        // runs only if the service call does not throw; otherwise all of it is skipped and only
        // logged.
        try {
            TMCustomerAPI.getService().closeSession(repeatConnection);
            TMMessageCacheData.getInstance().mSessionClose = true;
            PELMELIXCallback.getInstance().setUnReadMsgCount(0);
            TMMessageCacheData.getInstance().deleteAllMemoryMsg();
        } catch (Exception e) {
            Logger2.log(LOG_TAG, "session close exception:" + e.toString());
        }
    }

    /**
     * 主动关闭连接
     */
    public static void closeConnection() {
        try {
            // Failures are logged, not rethrown.
            TMCustomerAPI.getService().closeConnection();
        } catch (Exception e) {
            Logger2.log(LOG_TAG, "connection close exception:" + e.toString());
        }
    }

    //快速点击的时间
    public synchronized static boolean isRapidClick() {

        // A click less than 1000 ms after the last accepted one is rapid and leaves lastClickTime
        // unchanged, so the window counts from the last accepted click; e.g. clicks at t, t+600
        // and t+1100: the second is rapid, the third accepted. A zero or negative difference
        // counts as not rapid.
        long time = System.currentTimeMillis();
        long clickTime = time - lastClickTime;
        if (clickTime > 0 && clickTime < 1000) {
            return true;
        }
        lastClickTime = time;
        return false;

    }

    //快速点击的时间, 点击的事件更短一些
    public synchronized static boolean isRapidClickShort() {

        // Same rule with a 500 ms window on the same lastClickTime.
        long time = System.currentTimeMillis();
        long clickTime = time - lastClickTime;
        if (clickTime > 0 && clickTime < 500) {
            return true;
        }
        lastClickTime = time;
        return false;

    }

    // 点击的动作，间隔由参数指定
    public synchronized static boolean isRapidAction(int delay) {

        // The window is the delay argument in milliseconds; a delay of 0 or less never reports
        // rapid.
        long time = System.currentTimeMillis();
        long clickTime = time - lastActionTime;
        if (clickTime > 0 && clickTime < delay) {
            return true;
        }
        lastActionTime = time;
        return false;
    }

    /**
     * 权限检查
     */
    public static boolean hasPermission(Context context, String permission) {
        boolean hasPermission = false;
        // Below API 23 permissions are granted at install, so only the camera is probed by opening
        // it and setting its parameters; any failure means no access, and other permissions count
        // as granted.
        if (Build.VERSION.SDK_INT < 23) {// 6.0才用动态权限
            if (permission.equals(Manifest.permission.CAMERA)) {//特殊判断
                Camera mCamera = null;
                try {
                    mCamera = Camera.open();
                    Camera.Parameters mParameters = mCamera.getParameters();
                    mCamera.setParameters(mParameters);
                    hasPermission = true;
                    // Release errors are ignored; the result already reflects the successful open.
                    try {
                        mCamera.release();
                    } catch (Exception e) {
                    }
                } catch (Exception e) {
                    hasPermission = false;
                    if (mCamera != null) {
                        try {
                            mCamera.release();
                        } catch (Exception ignored) {
                        }
                    }
                }
            } else {
                hasPermission = true;
            }

        } else {
            // From API 23 on, the runtime grant state alone decides.
            if (ContextCompat.checkSelfPermission(context, permission) ==
                    PackageManager.PERMISSION_GRANTED) {
                hasPermission = true;
            }
        }
        return hasPermission;
    }

    /**
     * 权限申请
     */
    public static void requestPermission(Activity activity, String permission, int requestCode) {
        // The result arrives in the activity's onRequestPermissionsResult with the same
        // requestCode.
        ActivityCompat.requestPermissions(activity,
                new String[]{permission},
                requestCode);
    }

    /**
     * 跳转到app设置页
     */
    public void openAppSettings(Activity activity) {
        // An instance method, unlike the rest. When Build.MODEL equals "huawei" ignoring case, the
        // toast and general settings screen are tried first; only if that throws does it go on to
        // the app details page.
        if (Build.MODEL.equalsIgnoreCase("huawei")) {
            if (showPermissionHint(activity)) {
                return;
            }
        }

        // The package name is fixed in the URI rather than taken from the activity.
        Uri uri = Uri.parse("package:cn.pelmelix");
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
        activity.startActivity(intent);
    }

    private boolean showPermissionHint(Activity activity) {
        boolean isShow = false;
        try {
            Toast toast = Toast.makeText(activity,"请到设置->隐私和安全->权限管理中打开权限",Toast.LENGTH_LONG);
            toast.show();
            // The shown toast is also handed to the GrowingIO agent when it accepts the Toast show
            // signature.
            if (VdsAgent.isRightClass("android/widget/Toast", "show", "()V", "android/widget/Toast")) {
                VdsAgent.showToast(toast);
            }
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            activity.startActivity(intent);
            isShow = true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return isShow;
    }

    public static void loadImage(Context context, TMMImageView imageView, String headurl) {
        // The listener gets the context, view and url along with the image load.
        ImageLoadUtils.loadImage(headurl, imageView, new AvatarLoadingListener(context, imageView, headurl));
    }

    // 获取未读消息数
    public static void fetchUnreadCount(String loginId, IntListener l) {
        // Offline, the listener gets 0 at once and no request is made; otherwise the count arrives
        // through ResponseCallback.
        if (!isNetworkAvailable(PELMELIXCore.getInstance().getContext())) {
            l.onValue(0);
            return;
        }
        HttpRequests.getWithParams(TMAPPConfiguration.getCustomerUnReadCount(loginId), null, new ResponseCallback(l));
    }
}
