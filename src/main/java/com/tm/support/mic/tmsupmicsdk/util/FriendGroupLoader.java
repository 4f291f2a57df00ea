/*
 * Computes a friend group's display name and "(online/total)"-style status off the UI thread and
 * delivers it on the main thread. loadGroupStatus queues a GroupStatusTask on a three-thread pool.
 * On a worker thread, postGroupStatus packs the results into a Bundle, puts the listener in obj
 * and the position in arg1, then posts a message. GroupMessageHandler runs on the main looper,
 * unpacks the message and calls the listener. The loader is a lazily built singleton; release
 * shuts its pool down and drops the instance so the next getInstance builds a fresh one.
 */
package com.tm.support.mic.tmsupmicsdk.util;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.prirator.android.lib.util.StringUtils2;
import com.talvino.tm_mid_transform_lib.viewmodel.friend.FriendGroupsVM;
import com.talvino.tm_mid_transform_lib.viewmodel.friend.FriendInfoVM;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FriendGroupLoader {
    public static final String TAG = "NativeDataLoader";
    private static volatile FriendGroupLoader instance = null;
    private static final int MSG_WHAT_101 = 101;
    private static final int MSG_WHAT_102 = 102;
    private static final int MSG_FRIEND_HEAD_IMG = 103;
    private static final int MSG_FRIEND_STATUS = 104;
    private static final int MSG_FRIEND_NAME = 105;
    private static final int MSG_FRIEND_STATUS_REMARK = 106;
    private static final int MSG_GROUP_STATUS = 107;
    /**
     * After release this field is null, so calls on the old object fail. Callers need a new loader
     * from getInstance.
     */
    private ExecutorService executor;
    /**
     * Bound to the main looper, so every listener callback runs on the UI thread whichever thread
     * posted the message.
     */
    private FriendGroupLoader.GroupMessageHandler handler;

    private FriendGroupLoader() {
        this.ensureExecutor();
        this.handler = new FriendGroupLoader.GroupMessageHandler(Looper.getMainLooper());
    }

    /**
     * Builds the pool only when none exists; the constructor calls it once.
     */
    private void ensureExecutor() {
        if(this.executor == null) {
            this.executor = Executors.newFixedThreadPool(3);
        }

    }

    /**
     * Order matters: shutdown needs the executor before it is nulled. Clearing instance makes the
     * next getInstance create a new loader with its own pool.
     */
    public void release() {
        this.shutdown();
        this.executor = null;
        instance = null;
    }

    /**
     * shutdownNow interrupts running tasks and discards queued ones, so those requests never get a
     * callback. getInstance keeps returning this loader, and later loadGroupStatus calls are
     * skipped by the isShutdown check.
     */
    public void shutdown() {
        this.executor.shutdownNow();
    }

    public static FriendGroupLoader getInstance() {
        if(instance == null) {
            instance = new FriendGroupLoader();
        }

        return instance;
    }

    /**
     * Runs on a pool thread through GroupStatusTask. The name defaults to "" and the status to
     * "(0/0)". Only a group with a non-empty friends list takes its status from getShowStatusNum.
     */
    final void postGroupStatus(int position, FriendGroupsVM groupVM, FriendGroupLoader.GroupStatusListener listener) {
        String groupName = "";
        if(StringUtils2.isNotEmpty(groupVM)) {
            groupName = groupVM.getFriendGroupName();
        }

        List<FriendInfoVM> friends = groupVM.getFriendsList();
        String groupStatus = "(0/0)";
        if(friends != null && !friends.isEmpty()) {
            groupStatus = groupVM.getShowStatusNum();
        }

        // obtainMessage targets this handler, so sendToTarget queues the message on the main
        // looper.
        Message message = this.handler.obtainMessage();
        message.what = MSG_GROUP_STATUS;
        message.arg1 = position;
        message.obj = listener;
        Bundle data = new Bundle();
        // These keys must match exactly, including spelling, the ones read back in handleMessage.
        data.putString("frind_group_name", groupName);
        data.putString("frind_group_status", groupStatus);
        message.setData(data);
        message.sendToTarget();
    }

    /**
     * A null group is answered at once on the caller's thread with "" and "(0/0)". Other groups
     * are answered later on the main thread. Once the pool is shut down, the request is dropped
     * and the listener hears nothing.
     */
    public void loadGroupStatus(int position, FriendGroupsVM groupVM, FriendGroupLoader.GroupStatusListener listener) {
        if(groupVM == null) {
            listener.onGroupStatusChanged(position, "", "(0/0)");
        } else if(!this.executor.isShutdown()) {
            this.executor.execute(new GroupStatusTask(this, position, groupVM, listener));
        }

    }

    /**
     * Static, so it holds no reference to the loader. Everything it needs comes from the message:
     * arg1 for the position, obj for the listener and the data Bundle for the values.
     */
    private static class GroupMessageHandler extends Handler {
        public GroupMessageHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message message) {
            int position = message.arg1;
            switch(message.what) {
            // MSG_FRIEND_HEAD_IMG to MSG_FRIEND_STATUS_REMARK expect a FriendInfoListener in obj; any other type fails the cast.
            case MSG_FRIEND_HEAD_IMG:
                Bundle headData = message.getData();
                FriendGroupLoader.FriendInfoListener headListener = (FriendGroupLoader.FriendInfoListener)message.obj;
                // A message with no listener is dropped without any callback.
                if(headListener == null) {
                    return;
                }

                if(headData != null) {
                    String headImg = headData.getString("frind_head_img", "");
                    headListener.onHeadImageChanged(position, headImg);
                }
                break;
            case MSG_FRIEND_STATUS:
                Bundle statusData = message.getData();
                FriendGroupLoader.FriendInfoListener statusListener = (FriendGroupLoader.FriendInfoListener)message.obj;
                if(statusListener == null) {
                    return;
                }

                if(statusData != null) {
                    // If a key is absent, the status falls back to 5 and the icon to 0.
                    int status = statusData.getInt("frind_status", 5);
                    int statusIcon = statusData.getInt("frind_status_icon");
                    statusListener.onStatusChanged(position, status, statusIcon);
                }
                break;
            case MSG_FRIEND_NAME:
                Bundle nameData = message.getData();
                FriendGroupLoader.FriendInfoListener nameListener = (FriendGroupLoader.FriendInfoListener)message.obj;
                if(nameListener == null) {
                    return;
                }

                if(nameData != null) {
                    String name = nameData.getString("frind_name", "");
                    nameListener.onNameChanged(position, name);
                }
                break;
            case MSG_FRIEND_STATUS_REMARK:
                Bundle remarkData = message.getData();
                FriendGroupLoader.FriendInfoListener remarkListener = (FriendGroupLoader.FriendInfoListener)message.obj;
                if(remarkListener == null) {
                    return;
                }

                if(remarkData != null) {
                    String remark = remarkData.getString("frind_status_remark", "");
                    remarkListener.onRemarkChanged(position, remark);
                }
                break;
             // Label order does not affect matching, so MSG_GROUP_STATUS is still reached.
             default:
                break;
            case MSG_GROUP_STATUS:
                Bundle groupData = message.getData();
                // MSG_GROUP_STATUS expects a GroupStatusListener, as set by postGroupStatus.
                FriendGroupLoader.GroupStatusListener groupListener = (FriendGroupLoader.GroupStatusListener)message.obj;
                if(groupListener == null) {
                    return;
                }

                // postGroupStatus always sets both keys, so the "" defaults apply only to messages
                // built elsewhere.
                if(groupData != null) {
                    String groupName = groupData.getString("frind_group_name", "");
                    String groupStatus = groupData.getString("frind_group_status", "");
                    groupListener.onGroupStatusChanged(position, groupName, groupStatus);
                }
            }

        }
    }

    /**
     * Receives the reply to loadGroupStatus. The position echoes the request's argument so the
     * caller can match the reply to what it asked for.
     */
    public interface GroupStatusListener {
        void onGroupStatusChanged(int position, String groupName, String groupStatus);
    }

    /**
     * Called by GroupMessageHandler on the main thread for codes MSG_FRIEND_HEAD_IMG through
     * MSG_FRIEND_STATUS_REMARK, with the position from arg1.
     */
    public interface FriendInfoListener {
        void onHeadImageChanged(int position, String headImg);

        void onRemarkChanged(int position, String remark);

        void onNameChanged(int position, String name);

        void onStatusChanged(int position, int status, int statusIcon);
    }
}
