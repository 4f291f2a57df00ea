/*
 * Keeps the chat messages in memory as one process-wide instance, along with session flags, paging
 * counters and the list of picked file paths. Callers add messages in two ways: directly under the
 * instance lock, or by posting a message to a Handler on the main looper. The handler inserts the
 * front additions itself and calls the TMMsgObservable notify methods, so observers always run on
 * the main thread. The update methods look for the first message that matches a client or server
 * id and change it in place. deleteAllMemory schedules deleteMemoryAndFile, which resets the
 * session, drops the list and the singleton, and empties the audio directory.
 */
package cn.pelmelix.model;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.pelmelix.R;
import cn.pelmelix.TMCustomerLoginManager;
import cn.pelmelix.PELMELIXCore;
import cn.pelmelix.activity.TMChatListActivity;
import cn.pelmelix.observer.TMMsgObservable;
import cn.pelmelix.tm.PELMELIXCallback;
import cn.pelmelix.utils.AppFileUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class TMMessageCacheData extends TMMsgObservable{
    private static final String TAG = "TMMessageCacheData";
    /**
     * deleteMemoryAndFile does not reset this flag; it is only false again on a fresh instance
     * built after the singleton is dropped.
     */
    public boolean isNoticeEvluateWhenBack = false;
    /** handler内存通知状态 11=消息增加后的通知 */
    public static final int ADD_XYZ_MSG_TO_MEMORY_OBSERVER = 11;
    /** 12=FAQ消息加入到头部的通知 */
    public static final int ADD_FAQ_TO_MEMORY_FIRST_OBSERVER = 12;
    /** 13=消息列表加入到头部的通知 */
    public static final int ADD_XYZ_MSG_LIST_TO_MEMORY_FIRST_OBSERVER = 13;
    /** 14=消息列表加入到尾部的通知 */
    public static final int ADD_XYZ_MSG_LIST_TO_MEMORY_LAST_OBSERVER = 14;
    /** 15=消息以单个形式加入到指定位置的通知 */
    public static final int ADD_FAQ_TO_MEMORY_POS_OBSERVER = 15;
    /** 16=删除内存及文件 */
    public static final int DELETE_ALL_MEMORY = 16;


    /** 已选择的文件路径列表 */
    protected ArrayList<String> mSelectPathList = new ArrayList<>();

    /**
     * deleteMemoryAndFile resets this field and the fields down to mSessionClose to their starting
     * values, except customerId, which it sets to an empty string.
     */
    public boolean playInCall = true;
    public String sessionId = "";
    /**
     * A new instance starts with this fixed value; deleteMemoryAndFile sets it to an empty string
     * on the instance it drops.
     */
    public String customerId = "1322222226";

    /**
     * Pages count from 1. currPageIncrement raises this by one without checking maxPage, and a
     * reset puts it back to 1 and maxPage to 0.
     */
    public int currPage = 1;
    public int maxPage = 0;
    /**服务状态*/
    public TMConstants.SerState mServiceState = TMConstants.SerState.DEFAULT;
    /**
     * Both FAQ add methods set this as soon as the message is queued, before the handler has run.
     */
    public boolean mHasAddFaqMsg = false;
    public boolean mHasEvaluated = false;
    /**是否已经有留言信息*/
    public boolean mHasNoticeLeaveMsg = false;
    /**标识等待人工的消息是否已存在*/
    public boolean mHasNoticeWaitServer = false;
    public boolean mChatActExist = false;
    public boolean mSessionClose = false;;

    /** 内存存储所有聊天的消息列表 */
    private List<TMXyzMessage> mMsgCacheList = new ArrayList<>();

    /**
     * The handler runs on the main looper, so every notify call reaches observers on the UI
     * thread. The two front-insert cases add to the list here, under the instance lock. The other
     * add cases only notify, because the caller already inserted the message. Each case returns
     * without notifying once deleteMemoryAndFile has set the list to null.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper())
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            switch (msg.what)
            {
                case ADD_XYZ_MSG_TO_MEMORY_OBSERVER:
                    TMXyzMessage cacheXyzMsg = (TMXyzMessage) msg.obj;
                    if(mMsgCacheList==null) return;
                    notifyMyObserver(cacheXyzMsg);
                    break;
                case ADD_FAQ_TO_MEMORY_FIRST_OBSERVER:
                    TMXyzMessage faqMsg = (TMXyzMessage) msg.obj;
                    synchronized (TMMessageCacheData.this) {
                        if(mMsgCacheList==null) return;
                        // Index 1 places the FAQ after the first message, so [A,B] becomes
                        // [A,faq,B].
                        mMsgCacheList.add(1, faqMsg);
                    }
                    notifyMyObserver(faqMsg);
                    break;
                case ADD_XYZ_MSG_LIST_TO_MEMORY_FIRST_OBSERVER:
                    List<TMXyzMessage> cacheMsgList = (List<TMXyzMessage>) msg.obj;
                    synchronized (TMMessageCacheData.this) {
                        if(mMsgCacheList==null) return;
                        // The batch goes in front of everything and keeps its own order, so [C,D]
                        // added to [A,B] gives [C,D,A,B].
                        mMsgCacheList.addAll(0, cacheMsgList);
                    }
                    notifyMyObserverListToFirst(cacheMsgList);
                    break;
                case ADD_XYZ_MSG_LIST_TO_MEMORY_LAST_OBSERVER:
                    List<TMXyzMessage> lastMsgList = (List<TMXyzMessage>) msg.obj;
                    if(mMsgCacheList==null) return;
                    notifyMyObserverListToLast(lastMsgList);
                    break;
                case ADD_FAQ_TO_MEMORY_POS_OBSERVER:
                    TMXyzMessage positionedFaqMsg = (TMXyzMessage) msg.obj;
                    if(mMsgCacheList==null) return;
                    notifyMyObserver(positionedFaqMsg);
                    break;

                // Because it runs here, the full reset always happens on the main thread.
                case DELETE_ALL_MEMORY:
                    deleteMemoryAndFile();
                    break;

            }

        }
    };


    /**
     * Created lazily by getInstance and set back to null by deleteMemoryAndFile, so the next
     * getInstance builds a new instance with default fields.
     */
    private static TMMessageCacheData mMsgCacheData=null;

    private TMMessageCacheData(){

    }

    public static TMMessageCacheData getInstance(){
        if(mMsgCacheData==null){
            mMsgCacheData = new TMMessageCacheData();
        }
        return mMsgCacheData;
    }

    /**
     * Fills an empty list with a tip message followed by a system notice, both built from string
     * resources. If the list is null or already holds anything, nothing is added.
     */
    public synchronized void addApplyToGetService() {
        TMXyzMessage leaveMsg = new TMXyzMessage(TMXyzMessage.MSG_TYPE_TIP_MSG, PELMELIXCore.getInstance().getContext().getString(R.string.tm_pull_histroy_msg_get_new_service));
        TMXyzMessage applyMsg = new TMXyzMessage(TMXyzMessage.MSG_TYPE_SYSTEM_NOTICE, PELMELIXCore.getInstance().getContext().getString(R.string.tm_applying_to_get_new_service));
        if (mMsgCacheList != null && mMsgCacheList.size() == 0) {
            mMsgCacheList.add(leaveMsg);
            mMsgCacheList.add(applyMsg);
        }
    }

    /**
     * Unlike most add methods, this one leaves the insert to the handler. The list does not yet
     * contain faqMsg when the method returns, although mHasAddFaqMsg is already true.
     */
    public void addFaqProToMemoryFirstObserver(TMXyzMessage faqMsg) {
        if (faqMsg != null)
        {
            Message msg = mHandler.obtainMessage();
            msg.what = ADD_FAQ_TO_MEMORY_FIRST_OBSERVER;
            msg.obj = faqMsg;
            mHandler.sendMessage(msg);
            mHasAddFaqMsg = true;
        }
    }

    /**将消息加入到缓存的指定位置,并通知观察者*/
    public synchronized void addFaqProToMemoryPosObserver(TMXyzMessage faqMsg,int pos) {
        if (faqMsg != null)
        {
            // The insert happens now under the lock, and only the notification goes through the
            // handler. pos must lie between 0 and the list size, as List.add requires. arg1
            // carries pos, but the handler case reads only obj.
            if(mMsgCacheList != null) mMsgCacheList.add(pos,faqMsg);

            Message msg = mHandler.obtainMessage();
            msg.what = ADD_FAQ_TO_MEMORY_POS_OBSERVER;
            msg.obj = faqMsg;
            msg.arg1 = pos;
            mHandler.sendMessage(msg);
            mHasAddFaqMsg = true;
        }
    }

    /**
     * Replaces the stored paths with the given entries; a null argument leaves the list empty.
     */
    public void addSelectPathList(ArrayList<String> selectPathList) {
        mSelectPathList.clear();
        if (selectPathList != null) {
            if (mSelectPathList != null) mSelectPathList.addAll(selectPathList);
        }
    }


    /**
     * Null or empty lists are ignored. The caller's list object is handed to the handler and
     * inserted later, so any change the caller makes before then shows up in the cache.
     */
    public void addXyzMsgListToMemoryFirstObserver(List<TMXyzMessage> cacheXyzMsg) {
        if (cacheXyzMsg != null && !cacheXyzMsg.isEmpty())
        {
            Message msg = mHandler.obtainMessage();
            msg.what = ADD_XYZ_MSG_LIST_TO_MEMORY_FIRST_OBSERVER;
            msg.obj = cacheXyzMsg;
            mHandler.sendMessage(msg);

        }
    }



    /**
     * Appends at once under the lock and then posts only a notification; the handler does not
     * insert these messages a second time.
     */
    public synchronized void addXyzMsgListToMemoryLastObserver(List<TMXyzMessage> cacheXyzMsg) {
        if (cacheXyzMsg != null && !cacheXyzMsg.isEmpty())
        {
            if (mMsgCacheList != null)
                mMsgCacheList.addAll(cacheXyzMsg);

            Message msg = mHandler.obtainMessage();
            msg.what = ADD_XYZ_MSG_LIST_TO_MEMORY_LAST_OBSERVER;
            msg.obj = cacheXyzMsg;
            mHandler.sendMessage(msg);
        }
    }

    /**
     * 将消息加入到列表缓存中
     */
    public synchronized void addXyzMsgToMemory(TMXyzMessage cacheXyzMsg) {
        // Appends without notifying any observer.
        if (cacheXyzMsg != null)
        {
            if (mMsgCacheList != null)mMsgCacheList.add(cacheXyzMsg);
        }
        // The list is null only on an instance that deleteMemoryAndFile has dropped. getInstance
        // then returns a fresh instance with its own list, so the message lands there.
        if (mMsgCacheList == null)
        {
            try
            {
                TMMessageCacheData.getInstance().addXyzMsgToMemory(cacheXyzMsg);

            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }


    /**将消息以单个消息形式加入到缓存中,并且刷新UI*/
    public synchronized void addXyzMsgToMemoryObserver(TMXyzMessage cacheXyzMsg)
    {
        // Adds the message now under the lock and lets the handler notify observers on the main
        // thread; a null message does nothing.
        if (cacheXyzMsg != null)
        {
            if (mMsgCacheList != null)mMsgCacheList.add(cacheXyzMsg);

            Message msg = mHandler.obtainMessage();
            msg.what = ADD_XYZ_MSG_TO_MEMORY_OBSERVER;
            msg.obj = cacheXyzMsg;
            mHandler.sendMessage(msg);
        }
    }

    public void clearSelectedPathList() {
        if (mSelectPathList == null || mSelectPathList.isEmpty()) return;

        mSelectPathList.clear();
    }

    /**
     * There is no upper bound; callers compare against maxPage themselves.
     */
    public void currPageIncrement() {
        currPage++;
    }


    /**
     * This only schedules the reset. deleteMemoryAndFile runs on the main thread about 1000 ms
     * later, so the cache and flags are unchanged when this returns.
     */
    public void deleteAllMemory() {

        Message msg = mHandler.obtainMessage();
        msg.what = DELETE_ALL_MEMORY;
        mHandler.sendMessageDelayed(msg,1000);

    }

    /**删除内存消息*/
    public synchronized void deleteAllMemoryMsg() {

        // Clears the login token and the messages but keeps the list object and every session
        // flag, unlike deleteMemoryAndFile.
        TMCustomerLoginManager.getInstance().setToken("");

        if (mMsgCacheList != null && mMsgCacheList.size() > 0){
            mMsgCacheList.clear();
        }
    }

    public void deleteMemoryAndFile() {
        // First clears the static session data on TMChatListActivity, the session fields, the
        // unread count and the login token, and only then deals with the list.
        TMChatListActivity.sSessionData = null;
        TMChatListActivity.sSessionExtra = null;

        sessionId = "";
        customerId = "";
        maxPage = 0;
        currPage = 1;
        mServiceState = TMConstants.SerState.DEFAULT;
        playInCall = true;
        mHasAddFaqMsg = false;
        mHasEvaluated = false;
        mHasNoticeLeaveMsg = false;
        mChatActExist = false;
        mHasNoticeWaitServer = false;

        mSessionClose = false;

        PELMELIXCallback.getInstance().setUnReadMsgCount(0);

        TMCustomerLoginManager.getInstance().setToken("");

        // Only while the list still exists is it cleared, set to null and the singleton dropped. A
        // second call on the same instance skips this block but still empties the audio directory.
        if(null!=mMsgCacheData){
            if (mMsgCacheList != null) {
                mMsgCacheList.clear();
                mMsgCacheList = null;
                mMsgCacheData = null;
                mSessionClose = false;
            }
        }
        //删除所有语音文件
        AppFileUtils.deleteDirectoryContents(AppFileUtils.getAudioDir(PELMELIXCore.getInstance().getContext()));
    }


    /**
     * Returns the same list object the cache uses, so callers see later changes; it is null after
     * deleteMemoryAndFile.
     */
    public List<TMXyzMessage> getAllMsgList() {
        return mMsgCacheList;
    }

    public String getCurrPage(){
        // For example, 3 gives "3".
        return currPage+"";
    }

    public synchronized TMXyzMessage getLastRecentMsg() {

        // Returns the element at index size-1, or null when the list is null or empty.
        if (mMsgCacheList == null || mMsgCacheList.isEmpty()) return null;

        TMXyzMessage cacheXyzMsg = mMsgCacheList.get(mMsgCacheList.size() - 1);
        if (cacheXyzMsg == null) return null;

        return cacheXyzMsg;

    }

    /**
     * Returns the stored list object itself, so changes made through it affect this cache.
     */
    public ArrayList<String> getSelectedList() {
        return mSelectPathList;
    }

    /**
     * Removes every message of the given type through the iterator, which allows removal during
     * the walk. Each element must be non-null, because getMsgType is called on all of them.
     */
    public synchronized void removeXyzMsgListToMemory(int type) {
        if (mMsgCacheList != null && !mMsgCacheList.isEmpty())
        {
            Iterator<TMXyzMessage> mit = mMsgCacheList.iterator();
            while (mit.hasNext())
            {
                TMXyzMessage cacheXyzMsg = mit.next();
                //删除指定类型的消息
                if (cacheXyzMsg.getMsgType() == type)
                {
                    mit.remove();
                }
            }
        }

    }

    /**
     * Gives each evaluate message the star value as text (star 4 stores "4") and marks it
     * evaluated, then returns whether any were found. A null or empty list returns false before
     * mHasEvaluated is set; otherwise the flag becomes true even when none matched.
     */
    public synchronized boolean updateAllEvaluatedMsg(int star) {
        int count = 0;
        if (mMsgCacheList == null || mMsgCacheList.isEmpty()) return count > 0;

        for (TMXyzMessage cacheXyzMsg : mMsgCacheList)
        {
            if (cacheXyzMsg.getMsgType() == TMXyzMessage.MSG_TYPE_EVALUATE)
            {
                count += 1;
                cacheXyzMsg.setTxtMsg(star + "");
                cacheXyzMsg.setmHasEvaluated(true);
            }

        }
        mHasEvaluated = true;

        return count > 0;
    }

    public synchronized void updateAudioMsgInfoByClientMsgId(long sendMsgId, String localFilePath, long audioDuration)
    {
        // Skips null entries and changes only the first outgoing audio message with this client
        // id; if none matches, nothing changes.
        if (mMsgCacheList == null || mMsgCacheList.isEmpty()) return;

        for (TMXyzMessage cacheXyzMsg : mMsgCacheList)
        {
            if (cacheXyzMsg == null ) continue;

            if (cacheXyzMsg.getmClientMsgId() == sendMsgId && cacheXyzMsg.getMsgType() == TMXyzMessage.MSG_TYPE_AUDIO
                    && cacheXyzMsg.getMsgSendFlag() == TMXyzMessage.FALG_SEND)
            {

                cacheXyzMsg.setAudioDuration(audioDuration);
                cacheXyzMsg.setLocalFilePath(localFilePath);
                break;

            }

        }

    }

    public synchronized void updateAudioMsgInfoBySerMsgId(final String svrMsgId, String localFilePath, long audioDuration)
    {
        // Looks only at received audio messages. A message with an empty server id never matches,
        // and the search stops at the first match.
        if (mMsgCacheList == null || mMsgCacheList.isEmpty()) return;

        for (TMXyzMessage cacheXyzMsg : mMsgCacheList)
        {
            if (cacheXyzMsg == null) continue;

            if (StringUtils.isNotEmpty(cacheXyzMsg.getSvrMsgId()) && cacheXyzMsg.getSvrMsgId().equals(svrMsgId)
                    && cacheXyzMsg.getMsgType() == TMXyzMessage.MSG_TYPE_AUDIO
                    && cacheXyzMsg.getMsgSendFlag() == TMXyzMessage.FALG_RECEIVE)
            {

                cacheXyzMsg.setAudioDuration(audioDuration);
                cacheXyzMsg.setLocalFilePath(localFilePath);
                break;

            }

        }

    }

    /** ClientMsgId消息的商品信息 */
    public synchronized void updateMsgGoodsInfoByClientMsgId(long sendMsgId, TMIMXYZData.Product cg)
    {
        // Turns the first outgoing text message with this client id into a goods message carrying
        // cg. After that its type is no longer text, so repeating the call with the same id finds
        // nothing.
        if (mMsgCacheList == null || mMsgCacheList.isEmpty()) return;

        for (TMXyzMessage cacheXyzMsg : mMsgCacheList)
        {
            if (cacheXyzMsg == null) continue;

            //将该消息更新为商品消息
            if (cacheXyzMsg.getmClientMsgId() == sendMsgId && cacheXyzMsg.getMsgType() == TMXyzMessage.MSG_TYPE_TEXT
                    && cacheXyzMsg.getMsgSendFlag() == TMXyzMessage.FALG_SEND)
            {
                cacheXyzMsg.setMsgType(TMXyzMessage.MSG_TYPE_GOODS);
                cacheXyzMsg.setBean(cg);
                break;
            }

        }

    }

    /** SerMsgId消息的商品信息 */
    public synchronized void updateMsgGoodsInfoBySerMsgId(final String svrMsgId, TMIMXYZData.Product cg)
    {
        // The received-message counterpart: it matches by non-empty server id and converts only
        // the first received text message.
        if (mMsgCacheList == null || mMsgCacheList.isEmpty()) return;

        for (TMXyzMessage cacheXyzMsg : mMsgCacheList)
        {
            if (cacheXyzMsg == null) continue;

            //将该消息更新为商品消息
            if (StringUtils.isNotEmpty(cacheXyzMsg.getSvrMsgId()) && cacheXyzMsg.getSvrMsgId().equals(svrMsgId)
                    && cacheXyzMsg.getMsgType() == TMXyzMessage.MSG_TYPE_TEXT
                    && cacheXyzMsg.getMsgSendFlag() == TMXyzMessage.FALG_RECEIVE)
            {

                cacheXyzMsg.setMsgType(TMXyzMessage.MSG_TYPE_GOODS);
                cacheXyzMsg.setBean(cg);
                break;

            }

        }

    }

    /**更新重新发送的消息实体类*/
    public synchronized void updateResendXyzMsgToMemoryAction(TMXyzMessage oldMsg,TMXyzMessage newMsg){
        // The list must be present here. oldMsg is removed by equals and newMsg appended at the
        // end, so a resent message moves to the bottom of the list.
        if(null==oldMsg || null==newMsg ) return;

        mMsgCacheList.remove(oldMsg);
        mMsgCacheList.add(newMsg);
    }

    /**
     * 更新消息的发送状态
     */
    public synchronized void updateSendMsgByClientMsgId(long sendMsgId, int sendState, String serverPath)
    {
        if (mMsgCacheList == null || mMsgCacheList.isEmpty()) return;

        for (TMXyzMessage cacheXyzMsg : mMsgCacheList)
        {
            if (cacheXyzMsg == null ) continue;

            // A message already in sendState is passed over and the search goes on, so a later
            // message with the same client id may be the one updated.
            if (cacheXyzMsg.getmClientMsgId() == sendMsgId && cacheXyzMsg.getSendState() != sendState)
            {
                cacheXyzMsg.setSendState(sendState);
                cacheXyzMsg.setServerFilePath(serverPath);
                break;
            }

        }

    }
}
