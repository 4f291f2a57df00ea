/*
 * Caches company and profile details per domainUserId and fetches missing ones in batches.
 * companyInfoMap holds the details, and reqInfoMap holds each id's fetch state. Some getters and
 * the update methods queue ids. requestPendingInfos then sends every id that is neither fetched
 * nor in flight as one comma-joined call to TmManager.getBuyerInfo. FriendInfoCallback then merges
 * the result through applyResponse or calls resetAllRequests so the ids go out again.
 */
package com.britevik.tm.friend;

import android.text.TextUtils;

import com.zennoza.tm.tminner.util2.NtpSyncManager;
import com.talvino.tm_mid_transform_lib.viewmodel.friend.FriendInfoVM;
import com.britevik.httpclient.HttpCallback;
import com.britevik.tm.api.TmManager;
import com.britevik.tm.module.CompanyInfoGet;
import com.britevik.tm.module.FriendInfo;
import com.britevik.tm.module.FriendInfoResponse;
import com.britevik.tm.module.ReqInfo;
import com.britevik.tm.module.UserInfoEvent;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 好友缓存类
 */
public class FriendInfoCache {

  private static FriendInfoCache INSTANCE = new FriendInfoCache();

  /**
   * Entries also come from createPendingEntry, so an entry being present does not mean data has
   * arrived.
   */
  private Map<String, CompanyInfoGet> companyInfoMap = new ConcurrentHashMap<>();
  /**
   * For each id, isRequesting is set while a batch with that id is in flight, and isRequested is
   * set once a response covered it.
   */
  private Map<String, ReqInfo> reqInfoMap = new ConcurrentHashMap<>();
  private volatile Map<String, ReqInfo> refreshReqInfoMap = new ConcurrentHashMap<>();

  /**
   * Both timestamps are shared by all ids: lastBatchRequestTime throttles prefetchCompanyInfos and
   * lastSyncTime throttles refreshRequestInfo.
   */
  private volatile long lastBatchRequestTime = 0;
  private volatile long lastSyncTime = 0;


  /**
   * One callback serves every batch, so a failure resets all ids, not only those in the failed
   * batch.
   */
  HttpCallback responseCallback = new FriendInfoCallback(
      this);

  public static FriendInfoCache getInstance() {
    return INSTANCE;
  }

  /**
   * 获取公司名称
   */
  public String getComName(String domainUserId) {
    if (!TextUtils.isEmpty(domainUserId)) {
      CompanyInfoGet companyInfoGet = companyInfoMap.get(domainUserId);
      if (companyInfoGet != null && !TextUtils.isEmpty(companyInfoGet.comName)) {
        return companyInfoGet.comName;
      }
    }
    return "";
  }

  /**
   * 获取公司状态
   */
  public String getComStatus(String domainUserId) {
    if (!TextUtils.isEmpty(domainUserId)) {
      CompanyInfoGet companyInfoGet = companyInfoMap.get(domainUserId);
      if (companyInfoGet != null && !TextUtils.isEmpty(companyInfoGet.comStatus)) {
        return companyInfoGet.comStatus;
      }
    }
    return "1";
  }

  /**
   * 获取邮箱
   */
  public String getEmail(String domainUserId) {
    // An uncached id is queued, and pending ids are sent whether or not this id was cached.
    String email = "";
    if (!TextUtils.isEmpty(domainUserId)) {
      CompanyInfoGet companyInfoGet = companyInfoMap.get(domainUserId);
      if (companyInfoGet != null) {
        if (!TextUtils.isEmpty(companyInfoGet.email)) {
          email = companyInfoGet.email;
        }
      } else {
        ensureRequestInfo(domainUserId);
      }
      requestPendingInfos();
    }
    return email;
  }

  /**
   * 获取全名
   */
  public String getFullName(String domainUserId) {
    // The lookup may add a placeholder and queue the id, and clearRequestStatus reopens a stale
    // fetched id. Neither sends anything; the id goes out with the next requestPendingInfos call.
    String fullName = lookupFullName(domainUserId);
    clearRequestStatus(domainUserId);
    return fullName;
  }

  /**
   * 判断是否显示详情
   */
  public String getShowFlag(String domainUserId) {
    if (!TextUtils.isEmpty(domainUserId)) {
      CompanyInfoGet companyInfoGet = companyInfoMap.get(domainUserId);
      // Defaults to "0". Like getEmail it sends pending ids, but it queues none itself.
      String showFlag = "0";
      if (companyInfoGet != null) {
        if (!TextUtils.isEmpty(companyInfoGet.showFlag)) {
          showFlag = companyInfoGet.showFlag;
        }
      }
      requestPendingInfos();
      return showFlag;
    }
    return "0";
  }

  private void clearRequestStatus(String domainUserId) {
    if (TextUtils.isEmpty(domainUserId)) {
      return;
    }
    ReqInfo reqInfo = this.reqInfoMap.get(domainUserId);
    // Only a fetched id past the window is reopened. For example, lastUpdateTime 1,000,000 and now
    // 2,900,000 differ by 1,900,000, which is more than 1,800,000, so both flags clear.
    if (reqInfo != null && reqInfo.isRequested && this.isExpired(reqInfo.lastUpdateTime)) {
      reqInfo.isRequesting = false;
      reqInfo.isRequested = false;
    }
  }

  private String lookupFullName(String domainUserId) {
    if (!TextUtils.isEmpty(domainUserId)) {
      CompanyInfoGet companyInfoGet = companyInfoMap.get(domainUserId);
      // On first sight a placeholder with an empty nickName is stored, so later calls return ""
      // until a response fills the entry.
      if (companyInfoGet == null) {
        return this.createPendingEntry(domainUserId);
      }
      return this.pickFullName(companyInfoGet, domainUserId);
    }
    return "";
  }

  private String createPendingEntry(String domainUserId) {
    if (TextUtils.isEmpty(domainUserId)) {
      return "";
    }
    CompanyInfoGet placeholder = new CompanyInfoGet();
    placeholder.domainUserId = domainUserId;
    placeholder.nickName = "";
    this.companyInfoMap.put(domainUserId, placeholder);
    ensureRequestInfo(domainUserId);
    return "";
  }

  private void requestCompanyInfo(String domainUserIds) {
    TmManager.INSTANCE.getBuyerInfo(domainUserIds, responseCallback);
  }

  private synchronized void ensureRequestInfo(String domainUserId) {
    if (TextUtils.isEmpty(domainUserId)){
      return;
    }else if(!reqInfoMap.containsKey(domainUserId)){
      // Adds an entry only when none exists, so an id that is in flight or already fetched keeps
      // its state.
      reqInfoMap.put(domainUserId, new ReqInfo(false, false, 0));
    }
  }

  private void refreshRequestInfo(String domainUserId) {
    // lastSyncTime is global, so only the first call in each 1,800,000 ms window resets an id; in
    // updateFriends with ids a, b and c, only a is reset. The time is stored before the empty-id
    // check, so an empty id also uses up the window.
    if (NtpSyncManager.getNtpTime() - lastSyncTime < 1800000L) {
      return;
    }
    lastSyncTime = NtpSyncManager.getNtpTime();
    if (TextUtils.isEmpty(domainUserId)) {
      return;
    }
    ReqInfo reqInfo = this.reqInfoMap.get(domainUserId);
    if (reqInfo != null) {
      reqInfo.isRequesting = false;
      reqInfo.isRequested = false;
      reqInfo.lastUpdateTime = 0;
    } else {
      this.reqInfoMap.put(domainUserId, new ReqInfo(false, false, 0));
    }
  }

  private boolean isExpired(long lastUpdateTime) {
    long now = NtpSyncManager.getNtpTime();
    return now - lastUpdateTime > 1800000L;
  }

  final void resetAllRequests() {
    // Clears both flags on every entry, fetched ones included, and lowers reqTime by the one that
    // each send adds.
    for (Map.Entry<String,ReqInfo> entry :reqInfoMap.entrySet()){
      ReqInfo reqInfo =entry.getValue();
      if (reqInfo!=null){
        reqInfo.isRequesting=false;
        reqInfo.isRequested=false;
        reqInfo.reqTime--;
      }
    }
  }

  /**
   * 获取公司Id
   */
  public String getComId(String domainUserId) {
    if (!TextUtils.isEmpty(domainUserId)) {
      CompanyInfoGet companyInfoGet = companyInfoMap.get(domainUserId);
      if (companyInfoGet != null && !TextUtils.isEmpty(companyInfoGet.comId)) {
        return companyInfoGet.comId;
      }
    }
    return "";
  }

  /**
   * 请求接口，通过domainUserId获取公司详情，并缓存好友详情
   */
  public void requestPendingInfos() {
    if (!reqInfoMap.isEmpty()) {
      boolean isFirst = true;
      StringBuffer sb = new StringBuffer();
      for (Map.Entry<String, ReqInfo> entry : reqInfoMap.entrySet()) {
        String key = String.valueOf(entry.getKey());
        if (!TextUtils.isEmpty(key)) {
          ReqInfo reqInfo = entry.getValue();
          // Setting isRequesting before the call stops a repeated call from sending the same id
          // while it is in flight.
          if (reqInfo != null && !reqInfo.isRequested && !reqInfo.isRequesting) {
            if (isFirst) {
              isFirst = false;
            } else {
              sb.append(",");
            }
            sb.append(key);
            reqInfo.reqTime++;
            reqInfo.isRequesting = true;
          }
        }
      }
      // The call is made even when no id qualified, and then the joined string is empty.
      requestCompanyInfo(sb.toString());
    }
  }

  void applyResponse(FriendInfoResponse friendInfoResponse) {
    if (friendInfoResponse != null) {
      List<FriendInfo> infoList = friendInfoResponse.content;
      if (infoList != null) {
        for (FriendInfo friendInfo : infoList) {
          if (friendInfo != null) {
            String key = friendInfo.domainUserId;
            // Items without an id are skipped. Others update their entry in place or add one, and
            // their ReqInfo, if any, is marked fetched at the current NTP time.
            if (!TextUtils.isEmpty(key)) {
              CompanyInfoGet oldInfo = companyInfoMap.get(key);
              if (oldInfo != null) {
                this.copyInfo(oldInfo, friendInfo);
              } else {
                CompanyInfoGet newInfo = new CompanyInfoGet();
                newInfo.domainUserId = key;
                this.copyInfo(newInfo, friendInfo);
                companyInfoMap.put(key, newInfo);
              }
              ReqInfo reqInfo = reqInfoMap.get(key);
              if (reqInfo != null) {
                reqInfo.isRequested = true;
                reqInfo.isRequesting = false;
                reqInfo.lastUpdateTime = NtpSyncManager.getNtpTime();
              }
            }
          }
        }
        // Posted once per response that has a non-null list, even an empty one.
        EventBus.getDefault().post(new UserInfoEvent());
      }
    }
  }

  private String fallbackNickName(CompanyInfoGet oldInfo, String domainUserId) {
    this.ensureRequestInfo(domainUserId);
    return oldInfo.nickName;
  }

  /**
   * 通过domainUserId获取公司详情，不是每次都请求，每5分钟才请求一次。
   *
   * @param domainUserIdList
   */
  public void prefetchCompanyInfos(List<String> domainUserIdList) {
    if (domainUserIdList.isEmpty()) {
      return;
    }
    // After a batch at time 1,000,000, calls before 1,300,000 return here.
    if (NtpSyncManager.getNtpTime() - lastBatchRequestTime < 300000L) {
      return;
    }

    lastBatchRequestTime = NtpSyncManager.getNtpTime();
    for (String domainUserId : domainUserIdList) {
      this.refreshRequestInfo(domainUserId);
      this.ensureRequestInfo(domainUserId);
    }
    this.requestPendingInfos();
  }

  /**
   * 复制好友详情到好友缓存
   *
   * @param oldInfo    缓存信息
   * @param friendInfo 新加载的详情
   */
  private void copyInfo(CompanyInfoGet oldInfo, FriendInfo friendInfo) {
    // Only non-empty fields overwrite, so a partial response never blanks values cached earlier.
    if (!TextUtils.isEmpty(friendInfo.comName)) {
      oldInfo.comName = friendInfo.comName;
    }
    if (!TextUtils.isEmpty(friendInfo.comType)) {
      oldInfo.comType = friendInfo.comType;
    }
    if (!TextUtils.isEmpty(friendInfo.fullName)) {
      oldInfo.fullName = friendInfo.fullName;
    }
    if (!TextUtils.isEmpty(friendInfo.nickName)) {
      oldInfo.nickName = friendInfo.nickName;
    }
    if (!TextUtils.isEmpty(friendInfo.showFlag)) {
      oldInfo.showFlag = friendInfo.showFlag;
    }
    if (!TextUtils.isEmpty(friendInfo.email)) {
      oldInfo.email = friendInfo.email;
    }
    if (!TextUtils.isEmpty(friendInfo.comId)) {
      oldInfo.comId = friendInfo.comId;
    }
    if (!TextUtils.isEmpty(friendInfo.comStatus)) {
      oldInfo.comStatus = friendInfo.comStatus;
    }
  }

  private String pickFullName(CompanyInfoGet companyInfoGet, String domainUserId) {
    if (TextUtils.isEmpty(domainUserId) || companyInfoGet == null) {
      return "";
    }
    // An empty full name falls back to the nickname and queues the id for a fetch.
    return TextUtils.isEmpty(companyInfoGet.fullName)
        ? fallbackNickName(companyInfoGet, domainUserId)
        : companyInfoGet.fullName;
  }

  /**
   * 同步好友缓存时，如果有不在缓存中的数据，就请求接口
   *
   * @param iroCustomers
   */
  public void updateFriends(List<FriendInfoVM> iroCustomers) {
    if (iroCustomers!=null&&!iroCustomers.isEmpty()){
      for (FriendInfoVM friend : iroCustomers) {
        String domainUserId = friend.getDomainUserId();
        // This order is the reverse of prefetchCompanyInfos. Either way the id ends up with an
        // entry, which is reset only when the global window allows it.
        ensureRequestInfo(domainUserId);
        refreshRequestInfo(domainUserId);
      }
      requestPendingInfos();
    }
  }

  /**
   * 通过domainUserId获取公司详情
   *
   * @param friend 好友实体
   */
  public void updateFriend(FriendInfoVM friend) {
    if (friend!=null){
      String domainUserId = friend.getDomainUserId();
      ensureRequestInfo(domainUserId);
      refreshRequestInfo(domainUserId);
      requestPendingInfos();
    }
  }
}
