/*
 * Holds app-wide state as the Application subclass: a static instance and context, the logged-in
 * user, cached supplier objects, and two capped activity lists. onCreate publishes the instance
 * and context and sets up HTTP and screen density before other code asks for them. The user is
 * kept in shared preferences as Java serialization bytes written as hex: setUser encodes and
 * stores, and getUser decodes while userDataState is 1. pushActivity and pushSecondaryActivity cap
 * their lists by finishing the oldest activity.
 */
package com.britevik.buyers.util;

import android.app.Activity;
import android.content.Context;

import com.prirator.common.ServiceConfig;
import com.prirator.common.ServiceManager;
import com.prirator.common.app.BaseApplication;
import com.prirator.common.constant.AppType;
import com.prirator.common.constant.PushType;
import com.prirator.common.http.HttpManager;
import com.prirator.common.util.StringUtils;
import com.britevik.buyers.config.Constants;
import com.britevik.buyers.storage.SharedPreferenceManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class BuyerApplication extends BaseApplication {
    /**
     * Set in onCreate; getInstance returns null if called before the application has been created.
     */
    private static BuyerApplication instance = null;

    public static BuyerApplication getInstance() {
        return instance;
    }

    private com.britevik.buyers.model.user.User user = null;

    private ArrayList<com.britevik.buyers.model.pending.PendingItem> pendingList;
    /**
     * 用户数据状态
     * 1 : 从本地存储读取用户数据
     * 2 : 用户数据已更改
     */
    private static int userDataState = 1;

    /**
     * 标记用户数据已更改
     */
    public static void markUserChanged() {
        // From now on getUser returns the in-memory field and no longer re-reads preferences;
        // nothing shown here sets the state back to 1.
        userDataState = 2;
    }

    /**
     * 应用程序上下文
     */
    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so that getInstance and getAppContext work for any code that runs during
        // the setup below.
        instance = this;
        appContext = getApplicationContext();
        HttpManager.init(appContext);
        // Sets the shared HTTP timeout to 30000; the unit is defined by HttpManager.
        HttpManager.setTimeout(30000);
        Constants.density = appContext.getResources().getDisplayMetrics().density;
    }

    /**
     * 初始化信鸽推送
     */
    @Override
    protected void initPush() {
        // Push setup goes through a ServiceConfig builder with the app type, key, channel, a
        // message handler and a callback, then is handed to the shared ServiceManager.
        ServiceConfig serviceConfig = (new ServiceConfig.Builder(this))
                .setAppType(AppType.BUYER_OLD)
                .setAppKey(Constants.appKey)
                .setPushService(PushType.TENCENTXG, new com.britevik.buyers.push.PushMessageHandler())
                .setChannel(Constants.channel)
                .setCallback(true, new ServiceCallback(this))
                .build();
        ServiceManager.getInstance().init(serviceConfig);
    }

    /**
     * 获取当前登录用户基本信息
     *
     * @return
     */
    public com.britevik.buyers.model.user.User getUser() {
        // In state 1 the stored copy is decoded again on every call; in state 2 the cached field
        // is returned unchanged, and it can be null.
        if (userDataState == 1) {
            String userHex = SharedPreferenceManager.getInstance().getString("user", "");
            if (!StringUtils.isEmpty(userHex)) {
                // Two hex digits make one byte, so the length is floored: an odd-length string
                // drops its last character.
                byte[] data = new byte[userHex.length() / 2];

                for (int j = 0; j < data.length; j++) {
                    // For example "0aff" gives "0a" → 10 and "ff" → 255, cast to (byte) -1. A
                    // non-hex character throws NumberFormatException, which is not caught here.
                    data[j] = (byte) Integer.parseInt(userHex.substring(2 * j, 2 * j + 2), 16);
                }
                ByteArrayInputStream bais = new ByteArrayInputStream(data);
                ObjectInputStream ois = null;
                try {
                    ois = new ObjectInputStream(bais);
                    // On any of the caught exceptions the trace is printed and user keeps whatever
                    // value it had before.
                    user = (com.britevik.buyers.model.user.User) ois.readObject();
                    ois.close();
                } catch (StreamCorruptedException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
        return user;
    }

    /**
     * 记录当前登录用户基本信息
     */
    public void setUser(com.britevik.buyers.model.user.User user) {
        // The field is set before serializing, so it changes even if writing to preferences then
        // fails.
        this.user = user;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = null;
        try {
            oos = new ObjectOutputStream(baos);
            oos.writeObject(user);
            byte[] bytes = baos.toByteArray();
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // %02x writes each byte as two lowercase hex digits, negative bytes as unsigned
                // (-1 → "ff"), which is the form getUser parses back. A null user serializes as a
                // null reference and reads back as null.
                sb.append(String.format("%02x", b));
            }
            // The whole serialized user is stored under the same "user" key that getUser reads.
            SharedPreferenceManager.getInstance().putString("user", sb.toString());
            oos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public void setPendingList(ArrayList<com.britevik.buyers.model.pending.PendingItem> pendingList) {
        this.pendingList = pendingList;
    }


    public boolean isCompanyVerified() {
        com.britevik.buyers.model.user.User current = getUser();
        // True only when a user exists and its companyStat equals "4"; equals on the literal also
        // yields false for a null companyStat.
        return current != null && "4".equals(current.content.companyInfo.companyStat);
    }

    public Map<String, Object> attributes = new HashMap<String, Object>();
    private static List<Activity> activityStack = new LinkedList<Activity>();
    private static List<Activity> secondaryActivityStack = new LinkedList<Activity>();

    private com.britevik.buyers.model.supplier.TradeInfo tradeInfo;
    private com.britevik.buyers.model.supplier.CompanyInfo companyInfo;

    //将Activity放到栈中
    public static void pushActivity(Activity activity) {
        // Duplicates are ignored. At most three activities are kept: adding a fourth removes the
        // oldest entry and finishes it.
        if (!activityStack.contains(activity)) {
            activityStack.add(activity);
            if (activityStack.size() > 3) {
                Activity origin = activityStack.remove(0);
                origin.finish();
            }
        }
    }

    //从栈中移除Activity
    public static void popActivity() {
        if (activityStack.size() > 0) {
            // Removes the last-added entry and does nothing when the list is empty.
            activityStack.remove(activityStack.size() - 1);
        }
    }

    //将Activity放到栈中
    public static void pushSecondaryActivity(Activity activity) {
        if (!secondaryActivityStack.contains(activity)) {
            secondaryActivityStack.add(activity);
            // The secondary list holds at most one activity, so pushing a new one finishes the one
            // pushed before it.
            if (secondaryActivityStack.size() > 1) {
                Activity origin = secondaryActivityStack.remove(0);
                origin.finish();
            }
        }
    }

    //从栈中移除Activity
    public static void popSecondaryActivity() {
        if (secondaryActivityStack.size() > 0) {
            secondaryActivityStack.remove(secondaryActivityStack.size() - 1);
        }
    }

    //将tradeInfo赋给BuyerApplication
    public void setTradeInfo(com.britevik.buyers.model.supplier.TradeInfo tradeInfo) {
        this.tradeInfo = tradeInfo;
    }

    public com.britevik.buyers.model.supplier.TradeInfo getTradeInfo() {
        return tradeInfo;
    }

    //将companyInfo赋给BuyerApplication
    public void setCompanyInfo(com.britevik.buyers.model.supplier.CompanyInfo companyInfo) {
        this.companyInfo = companyInfo;
    }

    public com.britevik.buyers.model.supplier.CompanyInfo getCompanyInfo() {
        return companyInfo;
    }

}
