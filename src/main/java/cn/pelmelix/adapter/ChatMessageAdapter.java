/*
 * Backs a chat ListView: an ordered list of TMXyzMessage objects becomes reused rows whose
 * receive, send, system, tip and container areas are shown or hidden by message type and by send
 * or receive flag. Messages arrive in two ways. The public append, prepend and insert calls notify
 * the list at once. update, which TMMessageCacheData calls as an Observer, changes the list and
 * then sends a message to the adapter's own handler. getView finds or creates a ViewHolder, then
 * bindTimeStamp and bindMessage fill it, and refreshItemView and hideRobotEvaluation later change
 * single visible rows through the holder stored as each row's tag. setListView must be called
 * before any method that reads visible positions.
 */
package cn.pelmelix.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.pelmelix.R;
import cn.pelmelix.activity.base.BaseActivity2;
import cn.pelmelix.http.HttpRequests;
import cn.pelmelix.listener.CompletionListener;
import cn.pelmelix.listener.FootprintListener;
import cn.pelmelix.listener.UrlHandler;
import cn.pelmelix.model.TMConstants;
import cn.pelmelix.model.TMFaqPromotionGroupBean;
import cn.pelmelix.model.TMMessageCacheData;
import cn.pelmelix.model.TMMessageListComp;
import cn.pelmelix.model.TMXyzMessage;
import cn.pelmelix.model.TMXyzMsgListPos;
import cn.pelmelix.tm.TMAPPConfiguration;
import cn.pelmelix.tm.TMViewAddCallback;
import cn.pelmelix.utils.AudioPlayerManager;
import cn.pelmelix.utils.AudioState;
import cn.pelmelix.utils.ChatUtils;
import cn.pelmelix.utils.DateUtils2;
import cn.pelmelix.utils.DensityUtils;
import cn.pelmelix.utils.ImageLoadUtils;
import cn.pelmelix.utils.LinkTextHelper;
import cn.pelmelix.utils.MessageHelper;
import cn.pelmelix.utils.StringUtil;
import cn.pelmelix.view.TMEvaluateRatingView;
import cn.pelmelix.view.TMFAQAndPromotionView;
import cn.pelmelix.view.TMMImageView;
import cn.pelmelix.view.TMMessageView;
import cn.pelmelix.view.roundImagView.TMRoundedImageView;

import app.bizcallback.AppConfig;
import app.session.AppHolder;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import org.apache.commons.lang3.StringUtils;

/**
 * Implements java.util.Observer so the shared TMMessageCacheData instance can push message lists
 * and single messages into update.
 */
public class ChatMessageAdapter extends BaseAdapter implements Observer{

	static final String TAG = "A";
	/**
	 * Public and changed in place by every add, remove and sort in this class, so any holder of
	 * this reference sees the changes; indices in it are the adapter positions that getView,
	 * refreshItemView and evaluatedPositions use.
	 */
	public  List<TMXyzMessage> messages;
	private LayoutInflater inflater = null;
	BaseActivity2 activity;
	/**
	 * Must be set through setListView before isLastItemVisible, refreshItemView or
	 * hideRobotEvaluation run, because they read its visible positions and children without a null
	 * check.
	 */
	ListView listView;
	/**
	 * Static, so the last value given to setViewAddCallback is shared by every adapter instance;
	 * it is handed to MessageHelper.sendUrlCard for received text rows only.
	 */
	private static TMViewAddCallback viewAddCallback;
	/**
	 * Static like viewAddCallback, so one value serves all instances; it is passed to
	 * showRichAnswer for every text row, sent or received.
	 */
	static UrlHandler chatCallback;
	private FootprintListener messageCallback;
	private MessageHelper messageHelper;
	/**
	 * audioImage and animationDrawable are set only by bindAudioMessage, for the row whose
	 * position equals AudioState.playingId, just before animationRunnable is posted.
	 */
	public ImageView audioImage;
	public AnimationDrawable animationDrawable;
	public String visitorName = "";
	/**
	 * Pixel bounds for audio bubbles, converted from 65 dp and 185 dp in the constructor;
	 * setBubbleWidth grows widths upward from the minimum.
	 */
	private int minBubbleWidth = 0;
	private int maxBubbleWidth = 0;
	View.OnClickListener clickListener;
	private View.OnLongClickListener longClickListener;
	/**
	 * Given to LinkTextHelper after the linked text is set in system and tip rows.
	 */
	private CompletionListener itemListener;
    /**
     * Holds adapter indices recorded at the time of evaluation. prependMessages shifts
     * these entries; insertSecondMessage and insertMessage do not.
     */
    private ArrayList<Integer> evaluatedPositions = new ArrayList<>();

	/**
	 * The inflater and both bubble widths come from the activity, so it must not be null.
	 * Registering with the TMMessageCacheData singleton is the last step, so update can be called
	 * as soon as construction ends, and the registration lasts until unregisterObserver runs.
	 */
	public ChatMessageAdapter(BaseActivity2 activity, View.OnClickListener listener, CompletionListener listen,
				View.OnLongClickListener longclicklistener) {
		this.activity = activity;
		inflater = (LayoutInflater) this.activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.messages = new ArrayList<>();
         messageHelper = MessageHelper.getInstance();
		this.clickListener = listener;
		this.longClickListener = longclicklistener;
		this.itemListener = listen;
		// dpToPx depends on the display, so the bubble bounds are fixed once here and not
		// recomputed later.
		minBubbleWidth = DensityUtils.dpToPx(this.activity, 65);
		maxBubbleWidth = DensityUtils.dpToPx(this.activity, 185);
		TMMessageCacheData.getInstance().addObserver(this);
	}

	/**
	 * 注销观察者
	 */
	public void unregisterObserver() {
		// Without this call the singleton keeps a reference to this adapter, and through it the
		// activity, and keeps passing changes to update.
		TMMessageCacheData.getInstance().deleteObserver(this);
	}


	/**
	 * 排序消息
	 */
	public void sortMessages() {
		// Reorders messages in place without notifyDataSetChanged, so callers refresh afterwards;
		// indices held in evaluatedPositions are not moved with their messages.
		Collections.sort(messages, new TMMessageListComp(false));
	}

	/**
	 * 列表最后一项是否可见
	 */
	final synchronized boolean isLastItemVisible() {
		// Returns false for an empty list, a single message, or a ListView that shows one row
		// (first equals last visible position); otherwise true only when the last visible position
		// is the final index. For 10 messages with positions 6 to 9 visible, 9 equals 10 minus 1,
		// giving true.
		if (null == messages || messages.isEmpty()) {
			return false;
		}
		if (getCount() == 1) {
			return false;
		}
		int firstVisible = listView.getFirstVisiblePosition();
		int lastVisible = listView.getLastVisiblePosition();
		if (firstVisible == lastVisible) {
			return false;
		}
		return lastVisible == getCount() - 1;
	}

	@Override
	public int getCount() {
		return messages.size();
	}
	
	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an item's id changes whenever messages are inserted
		// before it.
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		TMXyzMessage message = messages.get(position);
		// A row is inflated only when no recycled view is given; findViews then stores the holder
		// as the view's tag, which the else branch and refreshItemView read back. A recycled row
		// may have shown any other message type, so every bind method resets the visibility of all
		// areas it does not use.
		if (null == convertView) {
			convertView = inflater.inflate(R.layout.kefu_tm_chat_list_item, null);
			viewHolder = new ViewHolder();
			findViews(convertView, viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		//绑定时间戳
		bindTimeStamp(position, message, viewHolder);
		//绑定消息
		bindMessage(position, message, viewHolder);
		return convertView;
	}

	@Override
	public void update(Observable observable, Object data) {
		// Only pos 0 and pos 1 are acted on; any other pos, and any empty list, is ignored. pos 0
		// puts history at the head and passes its size in arg1 with WHAT_LV_SET_SELECTION. pos 1
		// appends and sends WHAT_LV_SCROLL_TO_BOTTOM.
		if (data instanceof TMXyzMsgListPos) {
			//如果是消息列表
			TMXyzMsgListPos msgPos = (TMXyzMsgListPos) data;
			int position = msgPos.getPos();
			List<TMXyzMessage> msgList = msgPos.getMsgList();
			// msgList is read without a null check, so every TMXyzMsgListPos must carry a non-null
			// list.
			int len = msgList.size();
			if (len > 0) {
				//追加一条或多条历史消息
				if (position == 0) {
					prependMessages(msgList);
					Message msg = handler.obtainMessage();
					msg.what = TMConstants.WHAT_LV_SET_SELECTION;
					msg.arg1 = len;
					handler.sendMessage(msg);
				}
				//有新消息
				else if (position == 1) {
					appendMessages(msgList);
					handler.sendEmptyMessage(TMConstants.WHAT_LV_SCROLL_TO_BOTTOM);
				}
			}
		}
		//如果是单条消息
		else if (data instanceof TMXyzMessage) {
			TMXyzMessage message = (TMXyzMessage)data;
			// An FAQ message goes to index 1, right after the first message, and needs at least
			// one message already present, since List.add(1, ...) on an empty list throws
			// IndexOutOfBoundsException.
			if (message.getMsgType() == TMXyzMessage.MSG_TYPE_FAQ) {
				insertSecondMessage(message);
				handler.sendEmptyMessage(TMConstants.WHAT_LV_SCROLL_TO_BOTTOM);
			}
			else {
				// This branch adds with List.add directly and calls no notifyDataSetChanged here;
				// only WHAT_LV_KEEP_NORMAL is sent to the handler.
				messages.add(message);
				handler.sendEmptyMessage(TMConstants.WHAT_LV_KEEP_NORMAL);
			}
		}
	}
	
	/**
	 * Same effect as appendMessages: a null or empty list is ignored, otherwise every message goes
	 * to the end and the list is notified once.
	 */
	public void appendMessageList(List<TMXyzMessage> messageList) {
		if (null == messageList || messageList.isEmpty()) {
			return;
		}
		messages.addAll(messageList);
		notifyDataSetChanged();
	}
	
	/**
	 * Adds without any check and notifies at once; replaceMessage relies on this to put the new
	 * message at the end.
	 */
	public void appendMessage(TMXyzMessage message) {
		messages.add(message);
		notifyDataSetChanged();
	}

	public void setMessageCallback(FootprintListener messageCallback) {
		this.messageCallback = messageCallback;
	}

	public static void setViewAddCallback(TMViewAddCallback viewAddCallback) {
		ChatMessageAdapter.viewAddCallback = viewAddCallback;
	}

	public void appendMessages(List<TMXyzMessage> messageList) {
		if (null == messageList || messageList.isEmpty()) {
			return;
		}
		messages.addAll(messageList);
		notifyDataSetChanged();
	}

	/**
	 * 在列表头部插入消息
	 */
	public void prependMessages(List<TMXyzMessage> messageList) {
		if (null == messageList || messageList.isEmpty()) {
			return;
		}
		// The loop keeps each recorded evaluated index on the same message: with recorded
		// positions 3 and 5 and five messages prepended, they become 8 and 10.
		messages.addAll(0, messageList);
		for (int i = 0; i < evaluatedPositions.size(); i++) {
			evaluatedPositions.set(i, evaluatedPositions.get(i) + messageList.size());
		}
		notifyDataSetChanged();
	}

	/**
	 * 在第二个位置插入消息
	 */
	public void insertSecondMessage(TMXyzMessage message) {
		// messages must already hold at least one item, or add throws IndexOutOfBoundsException.
		messages.add(1, message);
		notifyDataSetChanged();
	}
	
	public void clearMessages() {
		messages.clear();
		notifyDataSetChanged();
	}

	public static void setChatCallback(UrlHandler callback) {
		ChatMessageAdapter.chatCallback = callback;
	}

	public void setVisitorName(String name) {
		this.visitorName = name;
	}
	
	public void markEvaluated(int statisfySatus) {
		// Every MSG_TYPE_EVALUATE message, not only the latest, is marked evaluated and has its
		// text replaced by the status number as a string, so 4 becomes "4". The rows are then
		// rebound through notifyDataSetChanged.
		for (TMXyzMessage orgMessage : messages) {
			if (orgMessage.getMsgType() == TMXyzMessage.MSG_TYPE_EVALUATE) {
				orgMessage.setmHasEvaluated(true);
				orgMessage.setTxtMsg("" + statisfySatus);
			}
		}
		notifyDataSetChanged();
	}
	
	public void setListView(ListView listView) {
		this.listView = listView;
	}
	
	public void replaceWithView(int pos, TMXyzMessage message) {
		//原有的消息对象
		TMXyzMessage orgMessage = messages.get(pos);
		orgMessage.setView(message.getView());
		orgMessage.setMsgType(TMXyzMessage.MSG_TYPE_GOODS);
		// A Handler built with no arguments binds to the calling thread's Looper, so this method
		// must run on a thread that has one, such as the main thread; the runnable is posted 100
		// ms later.
		Handler inner = new Handler();
		inner.postDelayed(new ResendMessageRunnable(ChatMessageAdapter.this, orgMessage), 100);
	}
	
	/**
	 * 用新的消息替换原有消息。
	 * @param originalMessage 原有的消息
	 * @param currentMessage 当前消息
	 */
	public void replaceMessage(TMXyzMessage originalMessage, 
			TMXyzMessage currentMessage) {
		if (null == messages || messages.isEmpty()) {
			return;
		}
		// remove matches by equals and drops only the first match; the replacement then goes to
		// the end through appendMessage, not to the old index, and appendMessage does the notify.
		messages.remove(originalMessage);
		appendMessage(currentMessage);
	}

	public void releaseHandler() {
		// Passing null clears every pending message and runnable on handler, including a posted
		// animationRunnable and any refreshDelayed work not yet run.
		handler.removeCallbacksAndMessages(null);
	}

	public void refreshDelayed() {
		// The runnable is queued on the adapter's own handler, so releaseHandler cancels it if it
		// has not yet run after the 500 ms delay.
		handler.postDelayed(new DelayedRefreshRunnable(this), 500);
	}

	/**
	 * 删除指定类型的消息
	 */
	public void removeMessagesByType(int msgType) {
		if (null == messages || messages.isEmpty()) {
			return;
		}
		// An Iterator is used so matches can be removed during the walk; removing inside a
		// for-each loop would throw ConcurrentModificationException. No notifyDataSetChanged
		// follows, so callers refresh the list themselves.
		Iterator<TMXyzMessage> iterator = messages.iterator();
		while (iterator.hasNext()) {
			if (iterator.next().getMsgType() == msgType) {
				iterator.remove();
			}
		}
	}

	private TMXyzMessage findMessageByClientId(long clientMsgId) {
		if (null == messages || messages.isEmpty()) {
			return null;
		}
		// Linear search in list order: the first message with the id wins, and null means none
		// matched.
		for (TMXyzMessage message : messages) {
			if (message.getmClientMsgId() == clientMsgId) {
				return message;
			}
		}
		return null;
	}

	/**
	 * 更新发送状态
	 */
	public void updateSendState(long clientMsgId, int sendState, String serverFilePath) {
		// An unknown id does nothing. The model is updated before refreshItemView, so a row bound
		// later also shows the new state, while refreshItemView repaints only a row that is on
		// screen.
		TMXyzMessage message = findMessageByClientId(clientMsgId);
		if (message == null) {
			return;
		}
		message.setSendState(sendState);
		message.setServerFilePath(serverFilePath);
		refreshItemView(message, TMConstants.WHAT_UPDATE_MSG_STATUS, null, sendState);
	}

	/**
	 * 刷新可见的单条消息
	 */
	void refreshItemView(TMXyzMessage message, int action, AudioPlayerManager.AudioAnimationInfo playback,
			int sendState) {
		if (null == messages || messages.isEmpty()) {
			return;
		}
		// Repaints one row in place without notifyDataSetChanged. Both visible positions are taken
		// one lower, so childIndex is index minus the first visible position plus one. For index 7
		// with positions 5 to 9 visible, firstVisible is 4, lastVisible 8 and childIndex 3; 7 is
		// not above 8, so child 3 is updated.
		int index = messages.indexOf(message);
		int firstVisible = listView.getFirstVisiblePosition() - 1;
		int lastVisible = listView.getLastVisiblePosition() - 1;
		int childIndex = index - firstVisible;
		if (childIndex >= 0 && index <= lastVisible) {
			View childView = listView.getChildAt(childIndex);
			if (childView == null) {
				return;
			}
			ViewHolder holder = (ViewHolder) childView.getTag();
			if (holder == null) {
				return;
			}
			// The message status rebinds the send state, the face update replays text into the
			// bubble, the goods info rebinds the custom view, and the audio update sets the audio
			// duration. Other actions do nothing. The face update needs a
			// non-null playback.
			if (action == TMConstants.WHAT_UPDATE_MSG_STATUS) {
				bindSendState(message, holder);
			} else if (action == TMConstants.WHAT_UPDATE_FACE) {
				// playback.builder replaces the bubble text, and each span in playback.spans is
				// then started in list order.
				TMMessageView messageView = message.getMsgSendFlag() == TMXyzMessage.FALG_SEND ? holder.sendMessageView : holder.receiveMessageView;
				messageView.getTextMessage().setText(playback.builder);
				for (int k = 0; k < playback.spans.size(); k++) {
					playback.spans.get(k).start();
				}
			} else if (action == TMConstants.WHAT_UPDATE_URL_TO_GOODS_INFO) {
				bindCustomView(message, holder);
				// The jump to index happens only while the ListView's final row is visible; a user
				// scrolled up into older rows keeps their place.
				if (listView.getLastVisiblePosition() == listView.getCount() - 1) {
					listView.setSelection(index);
				}
			} else if (action == TMConstants.WHAT_UPDATE_AUDIO_MSG_AFTER_DOWNLOAD) {
				// Always writes the send-side duration view, whatever the message's flag.
				holder.sendAudioTime.setText(DateUtils2.formatVoiceDuration(message.getAudioDuration()));
			}
		}
	}

	/**
	 * 隐藏机器人消息的评价栏
	 */
	public void hideRobotEvaluation(int position) {
		int firstVisible = listView.getFirstVisiblePosition() - 1;
		int lastVisible = listView.getLastVisiblePosition() - 1;
		// The model flag is cleared first, so a row off screen stays hidden when
		// bindPictureMessage or bindTextMessage next binds it. The direct view change below covers
		// a row already on screen and uses the same shifted arithmetic as refreshItemView.
		messages.get(position).setEavl(false);
		int childIndex = position - firstVisible;
		if (childIndex >= 0 && position <= lastVisible) {
			View childView = listView.getChildAt(childIndex);
			if (childView == null) {
				return;
			}
			ViewHolder holder = (ViewHolder) childView.getTag();
			if (holder == null) {
				return;
			}
			holder.robotEvalLayout.setVisibility(View.GONE);
		}
	}

	private void bindTimeStamp(int position, TMXyzMessage msg, ViewHolder vh) {
    	// FAQ, system notice and tip rows never show a time. Each other branch sets visibility
    	// explicitly, because a recycled row may still show an earlier row's label.
    	if (msg.getMsgType() == TMXyzMessage.MSG_TYPE_FAQ
    			|| msg.getMsgType() == TMXyzMessage.MSG_TYPE_SYSTEM_NOTICE
    			|| msg.getMsgType() == TMXyzMessage.MSG_TYPE_TIP_MSG) {
			vh.timeText.setVisibility(View.GONE);
			return;
    	}
    	// With a positive time stamp, the label shows on the first row, right after a system
    	// notice, or when elapsedSeconds between the previous message and this one is above 60. A
    	// result of 45 hides it and 90 shows it, and a time stamp of zero or below always hides
    	// it.
    	if (msg.getTimeStamp() > 0) {
			if (position == 0) {
				vh.timeText.setVisibility(View.VISIBLE);
				String elapsedTime = DateUtils2.formatSmartTime(msg.getTimeStamp());
				vh.timeText.setText(elapsedTime);
			} else if (messages.get(position - 1).getMsgType() == TMXyzMessage.MSG_TYPE_SYSTEM_NOTICE) {
				vh.timeText.setVisibility(View.VISIBLE);
				String elapsedTime = DateUtils2.formatSmartTime(msg.getTimeStamp());
				vh.timeText.setText(elapsedTime);
			}
			else {
				//与上条消息的时间戳之差
				long unit = DateUtils2.elapsedSeconds(messages.get(position - 1)
						.getTimeStamp(), messages.get(position).getTimeStamp());
				if (unit <= 60) {
					vh.timeText.setVisibility(View.GONE);
				} else {
					vh.timeText.setVisibility(View.VISIBLE);
					String elapsedTime = DateUtils2.formatSmartTime(msg.getTimeStamp());
					vh.timeText.setText(elapsedTime);
				}
			}
		} else {
			vh.timeText.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 绑定消息
	 * @param position
	 * @param message
	 * @param holder
	 */
	private void bindMessage(int position, TMXyzMessage message, ViewHolder holder) {
		// Text, robot request and robot response share one path. Rows with a speaker get
		// bindAvatar first; insurance order, system notice, tip, evaluate and FAQ rows do not. An
		// unlisted type binds nothing, so the recycled row keeps whatever the previous message
		// left on it.
		switch (message.getMsgType()) {
		case TMXyzMessage.MSG_TYPE_TEXT:
			bindAvatar(position, message, holder);
			bindTextMessage(position, message, holder);
			break;
		case TMXyzMessage.MSG_ROBOT_REQ:
			bindAvatar(position, message, holder);
			bindTextMessage(position, message, holder);
			break;
		case TMXyzMessage.MSG_ROBOT_RSP:
			bindAvatar(position, message, holder);
			bindTextMessage(position, message, holder);
			break;
		case TMXyzMessage.MSG_TYPE_PIC:
			bindAvatar(position, message, holder);
			bindPictureMessage(position, message, holder);
			break;
		case TMXyzMessage.MSG_TYPE_INSURANCE_ORDER_PRODUCT:
			bindViewMessage(holder, message.getView());
			break;
		case TMXyzMessage.MSG_TYPE_GOODS:
			bindAvatar(position, message, holder);
			bindCustomView(message, holder);
			break;
		case TMXyzMessage.MSG_TYPE_SYSTEM_NOTICE:
			bindSystemMessage(position, message, holder);
			break;
		case TMXyzMessage.MSG_TYPE_TIP_MSG: //IM消息
			bindTipMessage(position, message, holder);
			break;
		case TMXyzMessage.MSG_ROBOT_FAQ:
			bindAvatar(position, message, holder);
			bindTransferMessage(position, message, holder);
			break;
		case TMXyzMessage.MSG_TYPE_TRAVEL_CARD:
			bindAvatar(position, message, holder);
			bindTravelCardMessage(position, message, holder);
			break;
		case TMXyzMessage.MSG_TYPE_EVALUATE:
			bindEvaluateMessage(position, message, holder);
			break;
		case TMXyzMessage.MSG_TYPE_FAQ:
			bindFaqMessage(position, message, holder);
			break;
		default:break;
		}
	}

	/**
	 * 绑定声音（接收和发送）
	 */
	private void bindAudioMessage(final int position, final TMXyzMessage message, final ViewHolder holder) {
		// Every area outside the audio bubble is reset first, because the holder may come from a
		// row of any other type.
		holder.systemInfo.setVisibility(View.GONE);
		holder.tipInfo.setVisibility(View.GONE);
		holder.containerLayout.removeAllViews();
		holder.containerLayout.setVisibility(View.GONE);
		//发送的 
		if (message.getMsgSendFlag() == TMXyzMessage.FALG_SEND) {
            holder.receiveLayout.setVisibility(View.GONE);
			holder.sendLayout.setVisibility(View.VISIBLE);
			holder.sendTextLayout.setVisibility(View.GONE);
			holder.sendPicLayout.setVisibility(View.GONE);
			holder.travelCardSend.setVisibility(View.GONE);
			holder.sendAudioLayout.setVisibility(View.VISIBLE);
			holder.sendFootprintLayout.removeAllViews();
			holder.sendFootprintLayout.setVisibility(View.GONE);
			//显示音频时长
			String audioDuration = DateUtils2.formatVoiceDuration(message.getAudioDuration());
			holder.sendAudioTime.setText(audioDuration);
            //状态绑定（成功、失败、发送中）
			bindSendState(message, holder);
            //根据语音时长，调整气泡宽度
			setBubbleWidth(holder.sendAudioBubble, message.getAudioDuration());
			//根据播放状态，改变手机喇叭动画
			if (AudioState.playingId == position) {
				holder.sendAudioIcon.setImageResource(R.drawable.tm_play_sended_audio);
				audioImage = holder.sendAudioIcon;
				animationDrawable = new AnimationDrawable();
				animationDrawable = (AnimationDrawable)holder.sendAudioIcon.getDrawable();
				handler.postDelayed(animationRunnable, 150);
			} else {
				holder.sendAudioIcon.setImageResource(R.drawable.tm_send_audio_play_3);
			}
			// The icon carries the row position as its tag and gets the shared listeners directly,
			// while the bubble gets forwarder objects built around this holder.
			holder.sendAudioIcon.setTag(position);
			messageHelper.sendAudio(message, holder, new XyzMessageSenderCallback(this));
			//点击事件
			if (clickListener != null) {
				holder.sendAudioBubble.setOnClickListener(new ViewHolderClickForwarder(ChatMessageAdapter.this, holder));
				holder.sendAudioIcon.setOnClickListener(clickListener);
			}
			if (longClickListener != null) {
				holder.sendAudioBubble.setOnLongClickListener(new ViewHolderLongClickForwarder(ChatMessageAdapter.this, holder));
				holder.sendAudioIcon.setOnLongClickListener(longClickListener);
			}
		} 
		//接收的
		else if (message.getMsgSendFlag() == TMXyzMessage.FALG_RECEIVE) {
			holder.sendLayout.setVisibility(View.GONE);
            setBubbleMargin((LinearLayout) holder.travelCardReceive.getParent(), 69);
			holder.receiveLayout.setVisibility(View.VISIBLE);
			holder.receivePicLayout.setVisibility(View.GONE);
			holder.receiveTextLayout.setVisibility(View.GONE);
			holder.receiveAudioLayout.setVisibility(View.VISIBLE);
			holder.receiveFootprintLayout.removeAllViews();
			holder.receiveFootprintLayout.setVisibility(View.GONE);
			holder.receiveRobotLayout.setVisibility(View.GONE);
			holder.travelCardReceive.setVisibility(View.GONE);
			//显示音频时长
			String audioDuration = DateUtils2.formatVoiceDuration(message.getAudioDuration());
			holder.receiveAudioTime.setText(audioDuration);
	        //根据语音时长，调整气泡宽度
			setBubbleWidth(holder.receiveAudioBubble, message.getAudioDuration());
			//是否已读
			if (message.getReadState() == 11) {
				holder.receiveAudioReadState.setVisibility(View.VISIBLE);
			} else if (message.getReadState() == 10) {
				holder.receiveAudioReadState.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 绑定图片消息（文件）
	 * @param position
	 * @param message
	 * @param holder
	 */
	private void bindPictureMessage(final int position, TMXyzMessage message, final ViewHolder holder) {
		holder.systemInfo.setVisibility(View.GONE);
		holder.tipInfo.setVisibility(View.GONE);
		holder.containerLayout.removeAllViews();
		holder.containerLayout.setVisibility(View.GONE);
		//发送图片消息 
		if (message.getMsgSendFlag() == TMXyzMessage.FALG_SEND) {
            holder.receiveLayout.setVisibility(View.GONE);
			holder.sendLayout.setVisibility(View.VISIBLE);
			holder.sendTextLayout.setVisibility(View.GONE);
			holder.sendAudioLayout.setVisibility(View.GONE);
			holder.sendPicLayout.setVisibility(View.VISIBLE);
			holder.sendFootprintLayout.removeAllViews();
			holder.sendFootprintLayout.setVisibility(View.GONE);
			holder.travelCardSend.setVisibility(View.GONE);
            holder.robotEvalLayout.setVisibility(View.GONE);
            //发送状态
			bindSendState(message, holder);
			String filePath = "";
			if (StringUtils.isNotEmpty(message.getLocalFilePath())) {
				filePath = "file://" + message.getLocalFilePath();
			} else {
				filePath = message.getServerFilePath();
			}
			holder.sendPicture.setTag(filePath);
			loadPicture(holder.sendPicLayout, holder.sendPicture, filePath, true);
		}
		//接收图片消息 
		else if (message.getMsgSendFlag() == TMXyzMessage.FALG_RECEIVE) {
            holder.sendLayout.setVisibility(View.GONE);
			holder.receiveLayout.setVisibility(View.VISIBLE);
            holder.receiveRobotLayout.setVisibility(View.GONE);
			holder.receiveTextLayout.setVisibility(View.GONE);
			holder.receiveAudioLayout.setVisibility(View.GONE);
            holder.travelCardReceive.setVisibility(View.GONE);
			holder.receivePicLayout.setVisibility(View.VISIBLE);
			holder.receiveFootprintLayout.removeAllViews();
			holder.receiveFootprintLayout.setVisibility(View.GONE);
			setBubbleMargin((LinearLayout) holder.travelCardReceive.getParent(), 69);
            //对机器人消息作特殊处理
            if (!(message.isEavl() && !evaluatedPositions.contains(position))) {
                holder.robotEvalLayout.setVisibility(View.GONE);
            } else {
                holder.robotEvalLayout.setVisibility(View.VISIBLE);
                holder.solvedButton.setOnClickListener(
                        new SatisfiedClickListener(ChatMessageAdapter.this, message, position));
                holder.unsolvedButton.setOnClickListener(
                        new DissatisfiedClickListener(ChatMessageAdapter.this, message, position));
            }
            // The expand view appears only when the rich answer holds two or more "<img"
            // occurrences; with zero or one it is hidden.
            if (StringUtil.countSubstring(message.getRichAnswer(), "<img") <= 1) {
				holder.imgOpenView.setVisibility(View.GONE);
			} else {
                holder.imgOpenView.setVisibility(View.VISIBLE);
                holder.imgOpenView.setOnClickListener(new RichAnswerClickListener(ChatMessageAdapter.this,message));
            }
			String filePath = message.getServerFilePath();
			holder.receivePicture.setTag(filePath);
			loadPicture(holder.receivePicLayout, holder.receivePicture, filePath, false);
		}
	}

	/**
	 * 绑定自定义视图
	 */
	private void bindCustomView(TMXyzMessage message, ViewHolder holder) {
		holder.systemInfo.setVisibility(View.GONE);
		holder.tipInfo.setVisibility(View.GONE);
		holder.containerLayout.removeAllViews();
		holder.containerLayout.setVisibility(View.GONE);
		//发送
		if (message.getMsgSendFlag() == TMXyzMessage.FALG_SEND) {
			holder.receiveLayout.setVisibility(View.GONE);
			holder.sendLayout.setVisibility(View.VISIBLE);
			holder.sendPicLayout.setVisibility(View.GONE);
			holder.sendAudioLayout.setVisibility(View.GONE);
			holder.sendTextLayout.setVisibility(View.GONE);
			holder.sendFootprintLayout.setVisibility(View.VISIBLE);
            holder.robotEvalLayout.setVisibility(View.GONE);
			holder.travelCardSend.setVisibility(View.GONE);
			holder.sendFootprintLayout.removeAllViews();
			// The message's own View object is moved into the footprint layout, so goods messages
			// must carry a non-null view; attachCustomView detaches it from any previous row
			// first.
			attachCustomView(holder.sendFootprintLayout, message.getView());
			bindSendState(message, holder);
		} 
		//接收 
		else if (message.getMsgSendFlag() == TMXyzMessage.FALG_RECEIVE) {
			holder.sendLayout.setVisibility(View.GONE);
			holder.receiveLayout.setVisibility(View.VISIBLE);
            holder.robotEvalLayout.setVisibility(View.GONE);
			holder.receivePicLayout.setVisibility(View.GONE);
			holder.receiveAudioLayout.setVisibility(View.GONE);
			holder.receiveTextLayout.setVisibility(View.GONE);
			holder.travelCardReceive.setVisibility(View.GONE);
			setBubbleMargin((LinearLayout) holder.travelCardReceive.getParent(), 69);
			holder.receiveFootprintLayout.setVisibility(View.VISIBLE);
			holder.receiveFootprintLayout.removeAllViews();
			attachCustomView(holder.receiveFootprintLayout, message.getView());
		}
	}

	/**
	 * 绑定系统消息
	 */
	private void bindSystemMessage(int position, TMXyzMessage message, ViewHolder holder) {
		holder.receiveLayout.setVisibility(View.GONE);
		holder.sendLayout.setVisibility(View.GONE);
		holder.containerLayout.removeAllViews();
		holder.containerLayout.setVisibility(View.GONE);
		holder.systemInfo.setVisibility(View.VISIBLE);
		holder.tipInfo.setVisibility(View.GONE);
		holder.receiveRobotLayout.setVisibility(View.GONE);
        //网址颜色高亮显示
        LinkTextHelper.getInstance(activity).setLinkedText(holder.systemInfo, message.getTxtMsg());
        LinkTextHelper.getInstance(activity).setListener(itemListener);
	}

	/**
	 * IM消息
	 */
	private void bindTipMessage(int position, TMXyzMessage message, ViewHolder holder) {
		holder.receiveLayout.setVisibility(View.GONE);
		holder.sendLayout.setVisibility(View.GONE);
		holder.containerLayout.removeAllViews();
		holder.containerLayout.setVisibility(View.GONE);
		holder.systemInfo.setVisibility(View.GONE);
		holder.tipInfo.setVisibility(View.VISIBLE);
		holder.receiveRobotLayout.setVisibility(View.GONE);
        //网址颜色高亮显示
        LinkTextHelper.getInstance(activity).setLinkedText(holder.tipInfo, message.getTxtMsg());
        LinkTextHelper.getInstance(activity).setListener(itemListener);
	}

	/**
	 * 处理文字消息
	 * @param position
	 * @param message
	 * @param holder
	 */
	private void bindTextMessage(final int position, TMXyzMessage message, final ViewHolder holder) {
		holder.systemInfo.setVisibility(View.GONE);
		holder.tipInfo.setVisibility(View.GONE);
		holder.containerLayout.removeAllViews();
		holder.containerLayout.setVisibility(View.GONE);
		//发送的
		if (message.getMsgSendFlag() == TMXyzMessage.FALG_SEND) {
            holder.receiveLayout.setVisibility(View.GONE);
			holder.sendLayout.setVisibility(View.VISIBLE);
			holder.sendPicLayout.setVisibility(View.GONE);
			holder.sendAudioLayout.setVisibility(View.GONE);
			holder.sendFootprintLayout.removeAllViews();
			holder.sendFootprintLayout.setVisibility(View.GONE);
            //保险视图子布局
			holder.travelCardSend.setVisibility(View.GONE);
			holder.sendTextLayout.setVisibility(View.VISIBLE);
			// The raw text goes into the layout's tag, and the shared long-click listener is
			// attached to that same layout.
			holder.sendTextLayout.setTag(message.getTxtMsg());
			if (longClickListener != null) {
				holder.sendTextLayout.setOnLongClickListener(longClickListener);
			}
			holder.sendMessageView.showRichAnswer(position, message, messageCallback,
					chatCallback, holder.sendTextLayout);
			// The adapter's handler is handed to the AudioPlayerManager singleton on every text
			// bind, sent or received.
			AudioPlayerManager.getInstance(activity).setHandler(handler);
			//状态
			bindSendState(message, holder);
		}
		//接收的
		else if (message.getMsgSendFlag() == TMXyzMessage.FALG_RECEIVE) {
            holder.robotEvalLayout.setVisibility(View.GONE);
            holder.sendLayout.setVisibility(View.GONE);
			holder.receiveLayout.setVisibility(View.VISIBLE);
			setBubbleMargin((LinearLayout) holder.travelCardReceive.getParent(), 69);
            holder.receivePicLayout.setVisibility(View.GONE);
            holder.receiveAudioLayout.setVisibility(View.GONE);
			holder.receiveFootprintLayout.removeAllViews();
			holder.receiveFootprintLayout.setVisibility(View.GONE);
			holder.receiveRobotLayout.setVisibility(View.GONE);
            holder.travelCardReceive.setVisibility(View.GONE);
			holder.receiveTextLayout.setVisibility(View.VISIBLE);
			holder.receiveTextLayout.setTag(message.getTxtMsg());
            // When evaluation is asked for, the bar is always visible, and evaluatedPositions only
            // switches between the icon buttons and the evaluated layout. New click listeners
            // capturing this message, position and holder are built on each bind.
            if (message.isEavl()) {
                holder.robotEvalLayout.setVisibility(View.VISIBLE);
                if (evaluatedPositions.contains(position)) {
                    holder.evalIconLayout.setVisibility(View.GONE);
                    holder.evaluatedLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.evalIconLayout.setVisibility(View.VISIBLE);
                    holder.evaluatedLayout.setVisibility(View.GONE);
                }
                holder.solvedButton.setOnClickListener(
                        new SatisfiedFeedbackClickListener(ChatMessageAdapter.this, message, position, holder));
                holder.unsolvedButton.setOnClickListener(
                        new DissatisfiedFeedbackClickListener(ChatMessageAdapter.this, message, position, holder));
            }
            //对html文本解析
			if (!TextUtils.isEmpty(message.getRichAnswer())) {
				if (message.getRichAnswer().contains("<img")) {
					holder.txtOpenView.setVisibility(View.VISIBLE);
					holder.txtOpenView.setOnClickListener(
							new RichAnswerFeedbackClickListener(ChatMessageAdapter.this, message));
					String orgStr = message.getTxtMsg();
					int firstEnter = orgStr.indexOf("\n");
					if (firstEnter > 0) {
                        //找到第一个换行符
						orgStr = orgStr.substring(0, firstEnter);
					}
					message.setTxtMsg(orgStr);
				} else {
					holder.txtOpenView.setVisibility(View.GONE);
				}
			} else {
				holder.txtOpenView.setVisibility(View.GONE);
			}
			if (longClickListener != null) {
				holder.receiveTextLayout.setOnLongClickListener(longClickListener);
			}
			holder.receiveMessageView.showRichAnswer(position, message, messageCallback,
					chatCallback, holder.receiveTextLayout);
			AudioPlayerManager.getInstance(activity).setHandler(handler);
			// Only received text rows reach sendUrlCard, which is passed the static
			// viewAddCallback.
			messageHelper.sendUrlCard(activity, position, message, holder, viewAddCallback);
		}
	}

	/**
	 * 接收的 机器人 消息
	 * @param position
	 * @param message
	 * @param holder
	 */
    public void bindTransferMessage(int position, TMXyzMessage message, ViewHolder holder) {
		// Shows only the robot area of the receive side, filled with the message's FAQ groups, and
		// hides every other receive area and the evaluation bar.
		holder.systemInfo.setVisibility(View.GONE);
		holder.tipInfo.setVisibility(View.GONE);
        holder.containerLayout.removeAllViews();
        holder.containerLayout.setVisibility(View.GONE);
		holder.sendLayout.setVisibility(View.GONE);
		holder.receiveLayout.setVisibility(View.VISIBLE);
        setBubbleMargin((LinearLayout) holder.travelCardReceive.getParent(), 69);
		holder.receiveRobotLayout.setVisibility(View.VISIBLE);
		holder.receiveTextLayout.setVisibility(View.GONE);
        holder.receivePicLayout.setVisibility(View.GONE);
		holder.receiveAudioLayout.setVisibility(View.GONE);
		holder.receiveFootprintLayout.removeAllViews();
		holder.receiveFootprintLayout.setVisibility(View.GONE);
		holder.travelCardReceive.setVisibility(View.GONE);
        holder.robotEvalLayout.setVisibility(View.GONE);
        //机器人问题列表
        holder.faqMessageView.showFaqGroups(message, messageCallback);
	}

	/**
	 * 绑定旅游卡片消息
	 */
    private void bindTravelCardMessage(int position, TMXyzMessage message,
			ViewHolder holder) {
		holder.systemInfo.setVisibility(View.GONE);
		holder.tipInfo.setVisibility(View.GONE);
        holder.containerLayout.removeAllViews();
        holder.containerLayout.setVisibility(View.GONE);
		if (message.getMsgSendFlag() == TMXyzMessage.FALG_RECEIVE) {
            holder.sendLayout.setVisibility(View.GONE);
            holder.receiveLayout.setVisibility(View.VISIBLE);
            holder.receivePicLayout.setVisibility(View.GONE);
            // Received travel cards use a 33 dp end margin on the card's parent, where the other
            // received rows use 69.
            setBubbleMargin((LinearLayout) holder.travelCardReceive.getParent(), 33);
            holder.receiveFootprintLayout.removeAllViews();
            holder.receiveFootprintLayout.setVisibility(View.GONE);
            holder.faqMessageView.setVisibility(View.GONE);
            holder.receiveTextLayout.setVisibility(View.GONE);
            holder.robotEvalLayout.setVisibility(View.GONE);
            holder.receiveAudioLayout.setVisibility(View.GONE);
			holder.travelCardReceive.setVisibility(View.VISIBLE);
			holder.receiveRobotLayout.setVisibility(View.GONE);
            // getTravelCard is dereferenced for every field in both branches, so travel card
            // messages must carry a non-null card. Glide shows tm_chat_default_img while loading
            // and tm_img_load_fail_icon on failure.
            Glide.with(activity).load(message.getTravelCard().getImageUrl())
                    .placeholder(R.drawable.tm_chat_default_img)
                    .error(R.drawable.tm_img_load_fail_icon)
                    .into(holder.travelCardLeftImage);
            holder.travelCardLeftName.setText(message.getTravelCard().getProdName());
            holder.leftInsuranceTime.setText(message.getTravelCard().getPeriod());
            holder.insuranceAge.setText(message.getTravelCard().getInsuredAge());

            holder.travelCardLeft.setOnClickListener(new FootprintSendClickListener(ChatMessageAdapter.this, message));
            holder.travelInsureView.showSuggestQuestions(message, messageCallback);

		} else if (message.getMsgSendFlag() == TMXyzMessage.FALG_SEND) {
            holder.receiveLayout.setVisibility(View.GONE);
			holder.sendLayout.setVisibility(View.VISIBLE);
			holder.sendTextLayout.setVisibility(View.GONE);
			holder.sendPicLayout.setVisibility(View.GONE);
			holder.sendAudioLayout.setVisibility(View.GONE);
			holder.travelCardSend.setVisibility(View.VISIBLE);
			holder.sendFootprintLayout.removeAllViews();
			holder.sendFootprintLayout.setVisibility(View.GONE);
            Glide.with(activity).load(message.getTravelCard().getImageUrl())
                    .placeholder(R.drawable.tm_chat_default_img)
                    .error(R.drawable.tm_img_load_fail_icon)
                    .into(holder.travelCardRightImage);
            holder.travelCardRightName.setText(message.getTravelCard().getProdName());
            holder.rightInsuranceTime.setText(message.getTravelCard().getPeriod());
            holder.rightInsuranceAge.setText(message.getTravelCard().getInsuredAge());
            bindSendState(message, holder);
            // The price line is hidden when the price string is empty and filled otherwise;
            // received cards have no price line.
            if (StringUtil.isEmptyString(message.getTravelCard().getPrice())) {
                holder.rightInsurancePrice.setVisibility(View.GONE);
            } else {
                holder.rightInsurancePrice.setVisibility(View.VISIBLE);
                holder.rightInsurancePrice.setText(message.getTravelCard().getPrice());
            }
            holder.travelCardSend.setOnClickListener(new ProductUrlClickListener(ChatMessageAdapter.this, message));
			}
	}

	/**
	 * 绑定头像
	 */
	private void bindAvatar(int position, TMXyzMessage message, ViewHolder holder) {
		// Heads are set visible here but never hidden, even for the side that is not used.
		if (message.getMsgSendFlag() == TMXyzMessage.FALG_RECEIVE) {
			holder.receiverHead.setVisibility(View.VISIBLE);
			// The robot head is used when the message has a related server message id, is
			// robot-enabled, or is a robot response; the "maitong" support value picks a different
			// resource in each case.
			if (message.getRelationSvrMsgId() != null
					|| message.isEnableRotbot()
					|| message.getMsgType() == TMXyzMessage.MSG_ROBOT_RSP) {
				if ("maitong".equals(AppConfig.getSupport())){
					holder.receiverHead.setImageResource(R.drawable.tm_robot_icon);
				}else {
					holder.receiverHead.setImageResource(R.drawable.tm_head_robot_xyz);
				}
			} else {
				if ("maitong".equals(AppConfig.getSupport())){
					holder.receiverHead.setImageResource(R.drawable.tm_service_icon);
				}else {
					holder.receiverHead.setImageResource(R.drawable.mic_kefu_online);
				}
			}
		} else if (message.getMsgSendFlag() == TMXyzMessage.FALG_SEND) {
			holder.senderHead.setVisibility(View.VISIBLE);
            // A bitmap already in ChatUtils.bitmap takes priority. Otherwise the head is loaded by
            // visitorName, with ChatUtils.selectedIndex as the default resource when it is above
            // 0, or else one of two fallback drawables chosen by support value.
            Bitmap userBitmap = ChatUtils.bitmap;
            if (userBitmap != null) {
                holder.senderHead.setImageBitmap(userBitmap);
            } else {
                if ("maitong".equals(AppConfig.getSupport())){
                    ImageLoadUtils.loadHeadIcon(visitorName, ChatUtils.selectedIndex > 0 ?
                            ChatUtils.selectedIndex : R.drawable.tm_vistor_icon, holder.senderHead, true);
                }else {
                    ImageLoadUtils.loadHeadIcon(visitorName, ChatUtils.selectedIndex > 0 ?
                            ChatUtils.selectedIndex : R.drawable.tm_client_head_icon, holder.senderHead, true);
                }
            }
        }
	}
	
	private void bindViewMessage(ViewHolder holder, View view) {
		holder.receiveLayout.setVisibility(View.GONE);
		holder.sendLayout.setVisibility(View.GONE);
		holder.systemInfo.setVisibility(View.GONE);
		holder.tipInfo.setVisibility(View.GONE);
		holder.containerLayout.setVisibility(View.VISIBLE);
		// The container is cleared before the message's View is attached; attachViewToLayout may
		// also clear that view's old parent.
		holder.containerLayout.removeAllViews();
        attachViewToLayout(holder.containerLayout, view);
	}

    private void bindEvaluateMessage(int position, TMXyzMessage message, ViewHolder holder) {
		holder.receiveLayout.setVisibility(View.GONE);
		holder.sendLayout.setVisibility(View.GONE);
		holder.systemInfo.setVisibility(View.GONE);
		holder.tipInfo.setVisibility(View.GONE);
		holder.containerLayout.setVisibility(View.VISIBLE);
		holder.containerLayout.removeAllViews();
		addRatingView(holder.containerLayout, message);
	}

    private void bindFaqMessage(int position, TMXyzMessage message, ViewHolder holder) {
		holder.receiveLayout.setVisibility(View.GONE);
		holder.sendLayout.setVisibility(View.GONE);
		holder.systemInfo.setVisibility(View.GONE);
		holder.tipInfo.setVisibility(View.GONE);
		holder.containerLayout.setVisibility(View.VISIBLE);
		holder.containerLayout.removeAllViews();
		// A new FAQ and promotion view is created on every bind and added to the emptied
		// container.
		addFaqView(holder.containerLayout, message.getFaqGroupList());
	}
	/**
	 * 绑定发送状态
	 */
	private void bindSendState(TMXyzMessage message, ViewHolder holder) {
		int sendState = message.getSendState();
		// The status area is made visible for every sent row; only the spinner and the retry
		// button inside it vary by state.
		holder.sendStatusLayout.setVisibility(View.VISIBLE);
		// SENDING shows the spinner and SEND_ERROR the retry button; every other state hides both. The
		// row's message is stored in the retry tag only when a clickListener exists.
		if (sendState == TMXyzMessage.SENDING) {
			holder.sendProgressBar.setVisibility(View.VISIBLE);
			holder.sendRetryButton.setVisibility(View.GONE);
		} else if (sendState == TMXyzMessage.SEND_ERROR) {
			holder.sendProgressBar.setVisibility(View.GONE);
			holder.sendRetryButton.setVisibility(View.VISIBLE);
			if (null != clickListener) {
				holder.sendRetryButton.setTag(message);
				holder.sendRetryButton.setOnClickListener(clickListener);
			}
		} else {
			holder.sendProgressBar.setVisibility(View.GONE);
			holder.sendRetryButton.setVisibility(View.GONE);
		}
	}
	
	private void attachCustomView(LinearLayout layout, View view) {
        // A View can have only one parent, and ViewGroup.addView throws IllegalStateException when
        // it already has one. Clearing the old parent frees the view, but removes every other
        // child of that parent too, not just this view.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeAllViews();
        }
		layout.addView(view);
	}

    private void attachViewToLayout(LinearLayout layout, View view) {
        // Same detach-then-add steps as attachCustomView: every child of the view's current parent
        // is removed before the view is added here.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeAllViews();
        }
        layout.addView(view);
    }

    private void addFaqView(LinearLayout layout, List<TMFaqPromotionGroupBean> faqGroupList) {
        // FaqPromotionCallback is built around this adapter; the data list is set on the view
        // before the callback and before the view joins the layout.
        TMFAQAndPromotionView faqView = new TMFAQAndPromotionView(activity);
        faqView.setData(faqGroupList);
        faqView.setListener(new FaqPromotionCallback(this));
        layout.addView(faqView);
    }

	private void addRatingView(LinearLayout layout, TMXyzMessage message) {
		// A new rating view is built on each bind; its submit listener is the shared clickListener
		// when the constructor was given one.
		TMEvaluateRatingView ratingView = new TMEvaluateRatingView(activity, message);
		if (null != clickListener) {
			ratingView.setSubmitListener(clickListener);
		}
		layout.addView(ratingView);
	}

	private void findViews(View convertView, ViewHolder holder) {
		// The receive and send children are looked up inside the kefu_chat_receive_view and
		// kefu_chat_send_view subtrees, so those ids must exist there; the rest are searched from
		// the row root. setTag stays last so the holder is complete before getView or
		// refreshItemView can read it back.
		holder.timeText = (TextView) convertView.findViewById(R.id.kefu_chat_item_time_tv);
        holder.contentParent = (LinearLayout) convertView.findViewById(R.id.kefu_chat_content_parent_rl);
		holder.systemInfo = (TextView) convertView.findViewById(R.id.kefu_chat_item_system_info);
		holder.tipInfo = (TextView) convertView.findViewById(R.id.kefu_chat_item_tip_info);

		holder.receiveLayout = (LinearLayout) convertView.findViewById(R.id.kefu_chat_receive_view_ll);
		holder.receiverHead = (TMRoundedImageView) convertView.findViewById(R.id.kefu_chat_receive_view).findViewById(R.id.kefu_receiver_head_iv);
		holder.receiveTextLayout = (LinearLayout) convertView.findViewById(R.id.kefu_chat_receive_view).findViewById(R.id.kefu_receive_text_rl);
		holder.receiveMessageView = (TMMessageView) convertView.findViewById(R.id.kefu_chat_receive_view).findViewById(R.id.kefu_receive_content_mv);
		holder.receiveRobotLayout = (LinearLayout) convertView.findViewById(R.id.kefu_chat_receive_view).findViewById(R.id.receive_robot_lin);
		holder.faqMessageView = (TMMessageView) convertView.findViewById(R.id.kefu_chat_receive_view).findViewById(R.id.receive_faq_mv);
		holder.receivePicLayout = (LinearLayout) convertView.findViewById(R.id.kefu_chat_receive_view).findViewById(R.id.kefu_receive_pic_msg_rl);
		holder.receivePicture = (TMMImageView) convertView.findViewById(R.id.kefu_chat_receive_view).findViewById(R.id.kefu_receive_picture_iv);
		holder.receiveAudioLayout = (LinearLayout) convertView.findViewById(R.id.kefu_chat_receive_view).findViewById(R.id.receive_audio_parent_rl);
		holder.receiveAudioBubble = (LinearLayout) convertView.findViewById(R.id.kefu_chat_receive_view).findViewById(R.id.receive_audio_rl);
		holder.receiveAudioTime = (TextView) convertView.findViewById(R.id.kefu_chat_receive_view).findViewById(R.id.receice_audio_time_tv);
		holder.receiveAudioReadState = (TextView) convertView.findViewById(R.id.kefu_chat_receive_view).findViewById(R.id.receice_audio_read_state_tc);
		holder.receiveFootprintLayout = (LinearLayout) convertView.findViewById(R.id.kefu_chat_receive_view).findViewById(R.id.receive_foot_print_ll);

		holder.sendLayout = (LinearLayout) convertView.findViewById(R.id.kefu_chat_send_view_ll);
		holder.senderHead = (TMRoundedImageView) convertView.findViewById(R.id.kefu_chat_send_view).findViewById(R.id.kefu_sender_head_iv);
		holder.sendTextLayout = (LinearLayout) convertView.findViewById(R.id.kefu_chat_send_view).findViewById(R.id.kefu_send_text_msg_ll);
		holder.sendMessageView = (TMMessageView) convertView.findViewById(R.id.kefu_chat_send_view).findViewById(R.id.kefu_send_content_mv);
		holder.sendPicLayout = (LinearLayout) convertView.findViewById(R.id.kefu_chat_send_view).findViewById(R.id.kefu_send_pic_msg_ll);
		holder.sendPicture = (TMMImageView) convertView.findViewById(R.id.kefu_chat_send_view).findViewById(R.id.kefu_send_picture_iv);
		holder.sendAudioLayout = (LinearLayout) convertView.findViewById(R.id.kefu_chat_send_view).findViewById(R.id.send_audio_parent_ll);
		holder.sendAudioBubble = (LinearLayout) convertView.findViewById(R.id.kefu_chat_send_view).findViewById(R.id.send_audio_ll);
		holder.sendAudioIcon = (ImageView) convertView.findViewById(R.id.kefu_chat_send_view).findViewById(R.id.send_audio_iv);
		holder.sendAudioTime = (TextView) convertView.findViewById(R.id.kefu_chat_send_view).findViewById(R.id.send_audio_time_tv);
		holder.sendStatusLayout = (LinearLayout) convertView.findViewById(R.id.kefu_chat_send_view).findViewById(R.id.send_text_action_status_ll);
		holder.sendRetryButton = (ImageButton) convertView.findViewById(R.id.kefu_chat_send_view).findViewById(R.id.send_text_state_ibtn);
		holder.sendProgressBar = (ProgressBar) convertView.findViewById(R.id.kefu_chat_send_view).findViewById(R.id.sending_text_state_bar);
		holder.sendFootprintLayout = (LinearLayout) convertView.findViewById(R.id.kefu_chat_send_view).findViewById(R.id.send_foot_print_ll);
		holder.containerLayout = (LinearLayout) convertView.findViewById(R.id.container_view_ll);

		holder.robotEvalLayout = (LinearLayout) convertView.findViewById(R.id.robot_msg_eval);
		holder.solvedButton = (Button) convertView.findViewById(R.id.robot_solve_other);
		holder.unsolvedButton = (Button) convertView.findViewById(R.id.robot_unsolve_other);
		holder.txtOpenView = (TextView) convertView.findViewById(R.id.txt_click_open);
		holder.imgOpenView = (TextView) convertView.findViewById(R.id.img_click_open);
		holder.evaluatedLayout = (LinearLayout) convertView.findViewById(R.id.tm_chat_evaluated_lin);
		holder.evalIconLayout = (LinearLayout) convertView.findViewById(R.id.tm_robot_eval_icon_lin);

		holder.travelCardReceive = (LinearLayout) convertView.findViewById(R.id.tm_travel_card_receive);
		holder.travelCardLeft = (RelativeLayout) convertView.findViewById(R.id.tm_left_travel_card_rel);
		holder.travelCardLeftImage = (ImageView) convertView.findViewById(R.id.tm_left_travel_card_img);
		holder.travelCardLeftName = (TextView) convertView.findViewById(R.id.tm_left_travel_card_name);
		holder.leftInsuranceTime = (TextView) convertView.findViewById(R.id.insurance_time);
		holder.insuranceAge = (TextView) convertView.findViewById(R.id.insurance_age);

        holder.travelInsureView = (TMMessageView) convertView.findViewById(R.id.tm_travel_insure_qus);

		holder.travelCardSend = (LinearLayout) convertView.findViewById(R.id.tm_travel_card_send);
		holder.travelCardRightImage = (ImageView) convertView.findViewById(R.id.tm_right_travel_card_img);
		holder.travelCardRightName = (TextView) convertView.findViewById(R.id.tm_right_travel_card_name);
		holder.rightInsuranceTime = (TextView) convertView.findViewById(R.id.right_insurance_time);
		holder.rightInsuranceAge = (TextView) convertView.findViewById(R.id.right_insurance_age);
		holder.rightInsurancePrice = (TextView) convertView.findViewById(R.id.right_insurance_price);

		convertView.setTag(holder);
	}

	private void loadPicture(LinearLayout picLayout, TMMImageView imageView, final String filePath, boolean isSending) {
		// Only imageView, filePath and the listener reach ImageLoadUtils.loadImage; the listener
		// is built around this adapter, the view and the path.
		BitmapLoadingListener listener = new BitmapLoadingListener(this, imageView, filePath);
		ImageLoadUtils.loadImage(filePath, imageView, listener);
	}


    public void insertMessage(int position, TMXyzMessage msg) {
        // position must lie between 0 and the current size inclusive, or add throws
        // IndexOutOfBoundsException.
        messages.add(position, msg);
        notifyDataSetChanged();
    }

    private void setBubbleBackground(View bubbleView, int drawableResId) {
        // Resource ids of zero or below are ignored, keeping the current background.
        if (drawableResId <= 0) return;
        bubbleView.setBackgroundResource(drawableResId);
    }


    /**
     * 设置气泡宽度
     * @param audioParent  声音消息总布局
     * @param timeMillis 声音时长
     */
    private void setBubbleWidth(LinearLayout audioParent, long timeMillis) {
        int minWidth = minBubbleWidth;
        int maxWidth = maxBubbleWidth;
        //平均分成6份，一份为10秒，一份一份往上叠加
        int baoString = (maxWidth - minWidth) / 6 * (int) timeMillis / 10;
        int resultWidth =  ( (minWidth + baoString) );
        // New LayoutParams replace the old ones on every bind, so a recycled row's previous width
        // has no effect.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(resultWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
        audioParent.setLayoutParams(lp);
    }


    /**
     * 显示HTML弹出窗口
     * @param context
     */
    public void showHtmlPopup(Context context, String html) {

        View view = LayoutInflater.from(context).inflate(R.layout.kefu_tm_pop_up_chat, null);
        // context must be an Activity whose window contains root_layout, since it is cast and that
        // view becomes the popup's anchor.
        View rootView = ((Activity) context).getWindow().findViewById(R.id.root_layout);

		// The popup spans the full width and two thirds of the screen height, so a 1920 px screen
		// gives 1280 px.
		PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                2 * DensityUtils.getScreenHeight(context) / 3);
		window.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The whole activity window is dimmed to 0.5 alpha before the popup shows;
        // PopupDismissListener is attached only after showing.
        setWindowAlpha(0.5f);
        window.setAnimationStyle(R.style.tm_AnimationFade_bottom);
		window.setBackgroundDrawable(new BitmapDrawable());
		window.setFocusable(true);
		window.showAtLocation(rootView, Gravity.BOTTOM | Gravity.LEFT, 0, 0);
		// When VdsAgent.isRightClass returns true, the show call is made again through VdsAgent
		// after the direct call; the WebView load below follows the same pattern.
		if (VdsAgent.isRightClass("android/widget/PopupWindow", "showAtLocation", "(Landroid/view/View;III)V",
				"android/widget/PopupWindow")) {
			VdsAgent.showAtLocation(window, rootView, Gravity.BOTTOM | Gravity.LEFT, 0, 0);
		}
		window.setOnDismissListener(new PopupDismissListener(ChatMessageAdapter.this));
        WebView webView = (WebView) view.findViewById(R.id.pop_up_webview);
        // The fragment is wrapped in a page with a device-width viewport and a style that caps
        // images at 320 px wide with at least 150 px each way, then loaded as UTF-8 text/html with
        // a null base URL.
        String viewWidth = "<html><head>" +
                "<meta content=\"width=device-width,initial-scale=1,user-scalable=no\" name=\"viewport\">" +
                "</head><body>";
        String htmlString = viewWidth + html +
                "<style type=\"text/css\"> img {max-width: 320px; min-width: 150px; min-height: 150px; } </style> </body><html>";
        webView.loadDataWithBaseURL(null, htmlString, "text/html", "UTF-8", null);
		if (VdsAgent.isRightClass("android/webkit/WebView", "loadDataWithBaseURL",
				"(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V",
				"android/webkit/WebView")) {
			VdsAgent.loadDataWithBaseURL(webView, null, htmlString, "text/html", "UTF-8", null);
		}

	}

    /**
     * 设置屏幕遮罩
     */
    public void setWindowAlpha(float alpha) {
        // Changes the alpha of the whole activity window, not just one view; showHtmlPopup passes
        // 0.5 here.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Both fields come from field initializers, which run before the constructor body, so their
     * objects receive this before activity and messages are set.
     */
    public Runnable animationRunnable = new AnimationStartRunnable(this);
	@SuppressLint("HandlerLeak")
	public Handler handler = new ChatMessageHandler(this);
    public void submitRobotEvaluation(String svrMsgId, String status, int position) {
        Map<String, String> params = new HashMap<>();
        params.put("svrMsgId", svrMsgId);
        params.put("evaluationType", status);
        // The position is recorded before the request, whatever its result, so the row is drawn as
        // evaluated from its next bind. Repeated calls for one position add duplicates, which
        // contains still treats as a single match.
        evaluatedPositions.add(position);
        Message msg = handler.obtainMessage();
        // Only "VERY_SATISFIED" maps to RESOLVE, and every other status maps to UNRESOLVE. status
        // must be non-null, since equals is called on it.
        if (status.equals("VERY_SATISFIED")) {
            msg.what = TMConstants.WHAT_UPDATE_EVAL_RESOLVE;
        } else {
            msg.what = TMConstants.WHAT_UPDATE_EVAL_UNRESOLVE;
        }
        // An UNRESOLVE message is dropped while AppHolder.initialized is false, but RESOLVE is always
        // sent.
        // The HTTP request below is sent in both cases.
        if (AppHolder.initialized || msg.what != TMConstants.WHAT_UPDATE_EVAL_UNRESOLVE) {
            handler.sendMessage(msg);
        }
        // The form posts svrMsgId and evaluationType to /evaluations/robot.json under
        // TMAPPConfiguration.getXyzURL(); HttpFailureLogger is built around this adapter.
        HttpRequests.postForm(TMAPPConfiguration.getXyzURL() + "/evaluations/robot.json",
                params, new HttpFailureLogger(ChatMessageAdapter.this));
    }

    /**
     * 设置气泡右边距
     */
    public void setBubbleMargin(LinearLayout bubble, int marginPx) {
        // The new params set both sizes to WRAP_CONTENT and replace whatever the view had; only
        // the end margin is set, converted from dp by DensityUtils.dpToPx. Bind methods pass 69,
        // and 33 for received travel cards.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMarginEnd(DensityUtils.dpToPx(activity, marginPx));
        bubble.setLayoutParams(lp);
    }

	/**
	 * One per inflated row, stored as its tag by findViews. It holds every area of the single row
	 * layout at once, since one row can show any message type and bind methods switch areas on and
	 * off.
	 */
	public static class ViewHolder {
	    TextView timeText;
        LinearLayout contentParent;

	    TextView systemInfo;
	    TextView tipInfo;

	    LinearLayout receiveLayout;
		TMRoundedImageView receiverHead;
		LinearLayout receiveTextLayout;
		TMMessageView receiveMessageView;
		LinearLayout receivePicLayout;
		TMMImageView receivePicture;
		LinearLayout receiveAudioLayout;
		LinearLayout receiveAudioBubble;
		TextView receiveAudioTime;
		TextView receiveAudioReadState;
		LinearLayout receiveFootprintLayout;

		LinearLayout sendLayout;
		TMRoundedImageView senderHead;
		LinearLayout sendTextLayout;
		TMMessageView sendMessageView;
		LinearLayout sendPicLayout;
		TMMImageView sendPicture;
		LinearLayout sendAudioLayout;
		LinearLayout sendAudioBubble;
		ImageView sendAudioIcon;
		TextView sendAudioTime;
		LinearLayout sendStatusLayout;
		ImageButton sendRetryButton;
		ProgressBar sendProgressBar;
		LinearLayout sendFootprintLayout;

		LinearLayout containerLayout;

		LinearLayout robotEvalLayout;
		Button solvedButton;
		Button unsolvedButton;
		LinearLayout evaluatedLayout;
		LinearLayout evalIconLayout;
		TextView txtOpenView;
		TextView imgOpenView;

		LinearLayout travelCardReceive;
		RelativeLayout travelCardLeft;
		ImageView travelCardLeftImage;
		TextView travelCardLeftName;
		TextView leftInsuranceTime;
		TextView insuranceAge;
		TMMessageView travelInsureView;

		LinearLayout travelCardSend;
		ImageView travelCardRightImage;
		TextView travelCardRightName;
		TextView rightInsuranceTime;
		TextView rightInsuranceAge;
		TextView rightInsurancePrice;

		LinearLayout receiveRobotLayout;
        TMMessageView faqMessageView;
    }
}
