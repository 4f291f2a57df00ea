/*
 * Holds one chat message for the client UI: its direction, type code, read and send states, text
 * or file path, timestamps, robot-reply data and an attached view or bean. Local code builds
 * messages through the short constructors, which stamp server time, while stored database Messages
 * and ChatMessages from chat history are turned into messages by two converting constructors. Both
 * converters map an external type marker onto the int codes declared here. They fill fields step
 * by step with setters, so a later step can overwrite an earlier one, as the direction set after
 * the type switch does. Instances are Serializable and can be shallow-copied with clone.
 */
package cn.pelmelix.model;

import android.view.View;

import cn.pelmelix.tm.TMAPPConfiguration;
import cn.pelmelix.utils.DateUtils2;
import cn.pelmelix.utils.StringUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.prirator.tm.android.db.gen.Message;
import com.prirator.tm.android.service.handler.message.MessageType;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 消息
 * 
 */
public class TMXyzMessage implements Cloneable,Serializable {
	/**
	 * Direction codes for msgSendFlag: 0 for a message the user sends and 1 for one received. The
	 * field defaults to the send value.
	 */
	public final static int FALG_SEND = 0;
	public final static int FALG_RECEIVE = 1;
	/**
	 * Read-state codes for readState; a new message starts unread (11).
	 */
	public final static int STATE_READED = 10;
	public final static int STATE_NOT_READ = 11;
	/**
	 * Send-state codes for sendState. The default is SENDING (1), and the history converter always
	 * sets SEND_SUCCESS.
	 */
	public final static int SENDING = 1;
	public final static int SEND_SUCCESS = 2;
	public final static int SEND_ERROR = 3;
	// 文件未下载
	public final static int FILE_NOT_DOWNLOAD = 0;
	// 文件下载中
	public final static int FILE_DOWNLOADING = 1;
	// 文件下载完成
	public final static int FILE_DOWNLOADED = 2;

	// 消息类型
	public final static int MSG_TYPE_TEXT = 0;
	/**
	 * Type codes stored in msgType. There is no code 2, and an unset msgType reads as 0, which is
	 * MSG_TYPE_TEXT.
	 */
	public final static int MSG_TYPE_PIC = 1;
	public final static int MSG_TYPE_AUDIO = 3;
	/**
	 * Robot request and response codes, which the ChatMessage converter produces for its types 4
	 * and 5.
	 */
	public final static int MSG_ROBOT_REQ = 4;
	public final static int MSG_ROBOT_RSP = 5;
	public final static int MSG_TYPE_FAQ = 6;
	public final static int MSG_TYPE_SYSTEM_NOTICE = 7;
	public final static int MSG_TYPE_GOODS = 8;
	public static final int MSG_TYPE_INSURANCE_ORDER_PRODUCT = 9;
	// 增加消息类型10为评价消息
	public static final int MSG_TYPE_EVALUATE = 10;
	public static final int MSG_ROBOT_FAQ = 11;
	public static final int MSG_TYPE_FOOTPRINT = 12;//足迹消息
	public static final int MSG_TYPE_TRAVEL_CARD = 13;//足迹消息
	/**
	 * The tip code 71 sits apart from the run 0 to 13.
	 */
	public static final int MSG_TYPE_TIP_MSG = 71;//提示消息

	// 图片格式
	public final static int IMAGE_TYPE_BMP = 1;
	/**
	 * Image format codes 1 to 4; nothing in this class reads or writes them.
	 */
	public final static int IMAGE_TYPE_JPG = 2;
	public final static int IMAGE_TYPE_PNG = 3;
	public final static int IMAGE_TYPE_GIF = 4;

	/**
	 * 本地对话Id
	 */
	private long mClientMsgId;
	/**
	 * 客户端消息标示
	 */
	private String recId;
	/**
	 * 消息方向 0:客户发送 | 1:客服消息
	 */
	private int msgSendFlag = FALG_SEND;
	/**
	 * 消息的标示符,标示以哪种格式显示消息内容（图片、文本, 音频要按照数据库的规定来填）
	 */
	private int msgType;
	/**
	 * 已读、未读状态(10：已读，11：未读)
	 */
	private int readState = STATE_NOT_READ;
	/**
	 * 发送中、成功、失败（1：发送中，2：发送成功，3：发送失败）
	 */
	private int sendState = SENDING;
	/**
	 * 消息附加信息
	 */
	private String meta;
	/**
	 * 消息的发送方
	 */
	private String fromUserId = "0";
	/**
	 * 消息的接收方
	 */
	private String toUserId = "0";
	/**
	 * 消息的内容
	 */
	private String txtMsg;
	/**
	 * 客服服务器路径
	 */
	private String serverFilePath;
	/**
	 * 服务器消息Id
	 */
	private String svrMsgId;
	/**
	 * 时间戳
	 */
	private long timeStamp;
	/**
	 * MSG_TYPE_FAQ类型传递给客户端是FAQ问题列表
	 */
	private List<TMFaqPromotionGroupBean> faqGroupList;
	/**
	 * 机器人自动应答
	 */
	private String answerType;
	/**
	 * Robot reply data. richAnswer keeps the raw rich text beside the plain answer in txtMsg, and
	 * the lists hold menu answers, suggested questions and links.
	 */
	private String richAnswer;
	private boolean isEavl;
	private boolean mHasEvaluated;
	private List<TMRoBotMSg.MenuAnswerListBean> menuAnswerList;
	/**
	 * 下面为通用扩展字段
	 */
	private Object bean;// 当前消息对应的对象
	/**
	 * UI-side extras carried with the message, set only through the bean and view constructors or
	 * setters.
	 */
	private View view;// 当前消息对应的view
	/**
	 * 本地文件存储路径
	 */
	private String localFilePath;
	/**
	 * 本地文件大小
	 */
	private long localFileSize;
	/**
	 * 语音时长
	 */
	private long audioDuration = 0;
	/**
	 * 语音下载状态 0：未下载，1：下载中，2：下载完成
	 */
	private int audioDownloadStatus = 0;

    //sdk扩展展示赋值
	private boolean enableRotbot = false;
	/**
	 * Filled when a stored text message that carries a travel card is parsed, or when a robot
	 * reply is parsed.
	 */
	private List<TMRoBotMSg.SuggestQuestionsBean> suggestQuestions;
	private List<TMRoBotMSg.linkDescDtosBean> linkDescDtosBeans;
	private String sessionId;
	private String cometdId;
	private TMFootprintDto footprintDto = null;
	private List<TMFootprintItemInfo> footprintItemInfos = null;
	private TMFootprintItemInfo travelCard = null;
	private String intentJson;
	private boolean tipTurnToManual;

	/**
	 * Leaves every field at its default: sent by the user, unread, sending, both user ids "0", and
	 * timestamp and client id 0.
	 */
	public TMXyzMessage() {

	}

	public String getAnswerType() {
		return answerType;
	}

	public int getAudioDownloadStatus() {
		return audioDownloadStatus;
	}

	public long getAudioDuration() {
		return audioDuration;
	}

	public Object getBean() {
		return bean;
	}

	public String getCometdId() {
		return cometdId;
	}

	public List<TMFaqPromotionGroupBean> getFaqGroupList() {
		return faqGroupList;
	}

	public TMFootprintDto getFootprintDto() {
		return footprintDto;
	}

	public String getFromUserId() {
		return fromUserId;
	}

	public String getIntentJson() {
		return intentJson;
	}

	public List<TMRoBotMSg.linkDescDtosBean> getLinkDescDtosBeans() {
		return linkDescDtosBeans;
	}

	public String getLocalFilePath() {
		return localFilePath;
	}

	public long getLocalFileSize() {
		return localFileSize;
	}

	public List<TMRoBotMSg.MenuAnswerListBean> getMenuAnswerList() {
		return menuAnswerList;
	}

	public String getMeta() {
		return meta;
	}

	public int getMsgSendFlag() {
		return msgSendFlag;
	}

	public int getMsgType() {
		return msgType;
	}

	public int getReadState() {
		return readState;
	}

	public String getRecId() {
		return recId;
	}

	public String getRelationSvrMsgId() {
		return relationSvrMsgId;
	}

	public String getRichAnswer() {
		return richAnswer;
	}

	public int getSendState() {
		return sendState;
	}

	public String getServerFilePath() {
		return serverFilePath;
	}

	public String getSessionId() {
		return sessionId;
	}

	public List<TMRoBotMSg.SuggestQuestionsBean> getSuggestQuestions() {
		return suggestQuestions;
	}

	public String getSvrMsgId() {
		return svrMsgId;
	}

	public long getTimeStamp() {
		return timeStamp;
	}

	public String getToUserId() {
		return toUserId;
	}

	public TMFootprintItemInfo getTravelCard() {
		return travelCard;
	}

	public String getTxtMsg() {
		return txtMsg;
	}

	public View getView() {
		return view;
	}

	public long getmClientMsgId() {
		return mClientMsgId;
	}

	public boolean isEavl() {
		return isEavl;
	}

	public boolean isEnableRotbot() {
		return enableRotbot;
	}

	public boolean isTipTurnToManual() {
		return tipTurnToManual;
	}

	public boolean ismHasEvaluated() {
		return mHasEvaluated;
	}

	public void setAnswerType(String answerType) {
		this.answerType = answerType;
	}

	public void setAudioDownloadStatus(int audioDownloadStatus) {
		this.audioDownloadStatus = audioDownloadStatus;
	}

	public void setAudioDuration(long audioDuration) {
		this.audioDuration = audioDuration;
	}

	public void setBean(Object bean) {
		this.bean = bean;
	}

	public void setCometdId(String cometdId) {
		this.cometdId = cometdId;
	}

	public void setEavl(boolean isEavl) {
		this.isEavl = isEavl;
	}

	public void setEnableRotbot(boolean enableRotbot) {
		this.enableRotbot = enableRotbot;
	}

	public void setFaqGroupList(List<TMFaqPromotionGroupBean> faqGroupList) {
		this.faqGroupList = faqGroupList;
	}

	public void setFootprintDto(TMFootprintDto footprintDto) {
		this.footprintDto = footprintDto;
	}

	public void setFromUserId(String fromUserId) {
		this.fromUserId = fromUserId;
	}

	public void setIntentJson(String intentJson) {
		this.intentJson = intentJson;
	}

	public void setLinkDescDtosBeans(List<TMRoBotMSg.linkDescDtosBean> linkDescDtosBeans) {
		this.linkDescDtosBeans = linkDescDtosBeans;
	}

	public void setLocalFilePath(String localFilePath) {
		this.localFilePath = localFilePath;
	}

	public void setLocalFileSize(long localFileSize) {
		this.localFileSize = localFileSize;
	}

	public void setMenuAnswerList(List<TMRoBotMSg.MenuAnswerListBean> menuAnswerList) {
		this.menuAnswerList = menuAnswerList;
	}

	public void setMeta(String meta) {
		this.meta = meta;
	}

	public void setMsgSendFlag(int msgSendFlag) {
		this.msgSendFlag = msgSendFlag;
	}

	public void setMsgType(int msgType) {
		this.msgType = msgType;
	}

	public void setReadState(int readState) {
		this.readState = readState;
	}

	public void setRecId(String recId) {
		this.recId = recId;
	}

	public void setRelationSvrMsgId(String relationSvrMsgId) {
		this.relationSvrMsgId = relationSvrMsgId;
	}

	public void setRichAnswer(String richAnswer) {
		this.richAnswer = richAnswer;
	}

	public void setSendState(int sendState) {
		this.sendState = sendState;
	}

	public void setServerFilePath(String serverFilePath) {
		this.serverFilePath = serverFilePath;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public void setSuggestQuestions(List<TMRoBotMSg.SuggestQuestionsBean> suggestQuestions) {
		this.suggestQuestions = suggestQuestions;
	}

	public void setSvrMsgId(String svrMsgId) {
		this.svrMsgId = svrMsgId;
	}

	public void setTimeStamp(long timeStamp) {
		this.timeStamp = timeStamp;
	}

	public void setTipTurnToManual(boolean tipTurnToManual) {
		this.tipTurnToManual = tipTurnToManual;
	}

	public void setToUserId(String toUserId) {
		this.toUserId = toUserId;
	}

	public void setTravelCard(TMFootprintItemInfo travelCard) {
		this.travelCard = travelCard;
	}

	public void setTxtMsg(String txtMsg) {
		this.txtMsg = txtMsg;
	}

	public void setView(View view) {
		this.view = view;
	}

	public void setmClientMsgId(long mClientMsgId) {
		this.mClientMsgId = mClientMsgId;
	}

	public void setmHasEvaluated(boolean mHasEvaluated) {
		this.mHasEvaluated = mHasEvaluated;
	}

	/**
	 * Read and written only through its getter and setter; no constructor fills it.
	 */
	private String relationSvrMsgId;

	/**
	 * Object.clone makes a shallow copy, so both messages share the lists, the bean and the view.
	 * A change to a list through one message shows through the other.
	 */
	@Override
	public TMXyzMessage clone() throws CloneNotSupportedException {
		TMXyzMessage message = null;
		try {
			message = (TMXyzMessage) super.clone();
		} catch (CloneNotSupportedException e) {
		}
		return message;
	}

	/**
	 * Copies every given value as-is with no checks; recId, the robot fields and the view stay
	 * unset.
	 */
	public TMXyzMessage(long mClientMsgId, int msgType, int msgSendFlag, int readState,
						int sendState, String cometdId, String sessionId, String txtMsg, String serverFilePath, String meta, String fromUserId,
						String toUserId,String svrMsgId, long timeStamp, List<TMFaqPromotionGroupBean> faqGroupList, Object bean, String localFilePath,long localFileSize,long audioDuration,int audioDownloadStatus) {
		super();
		this.mClientMsgId = mClientMsgId;
		this.msgType = msgType;
		this.msgSendFlag = msgSendFlag;
		this.readState = readState;
		this.sendState = sendState;
		this.cometdId = cometdId;
		this.sessionId = sessionId;
		this.txtMsg = txtMsg;
		this.serverFilePath = serverFilePath;
		this.meta = meta;
		this.fromUserId = fromUserId;
		this.toUserId = toUserId;
		this.svrMsgId = svrMsgId;
		this.timeStamp = timeStamp;
		this.faqGroupList = faqGroupList;
		this.bean = bean;
		this.localFilePath = localFilePath;
		this.localFileSize = localFileSize;
		this.audioDuration = audioDuration;
		this.audioDownloadStatus = audioDownloadStatus;
	}

	/**
	 * Same as the full constructor but without serverFilePath, which stays null.
	 */
	public TMXyzMessage(long mClientMsgId, int msgType, int msgSendFlag, int readState,
						int sendState, String cometdId, String sessionId, String txtMsg, String meta,
						String fromUserId, String toUserId, String svrMsgId, long timeStamp, List<TMFaqPromotionGroupBean> faqGroupList, Object bean, String localFilePath, long localFileSize, long audioDuration, int audioDownloadStatus) {
		super();
		this.mClientMsgId = mClientMsgId;
		this.msgType = msgType;
		this.msgSendFlag = msgSendFlag;
		this.readState = readState;
		this.sendState = sendState;
		this.cometdId = cometdId;
		this.sessionId = sessionId;
		this.txtMsg = txtMsg;
		this.meta = meta;
		this.fromUserId = fromUserId;
		this.toUserId = toUserId;
		this.svrMsgId = svrMsgId;
		this.timeStamp = timeStamp;
		this.faqGroupList = faqGroupList;
		this.bean = bean;
		this.localFilePath = localFilePath;
		this.localFileSize = localFileSize;
		this.audioDuration = audioDuration;
		this.audioDownloadStatus = audioDownloadStatus;
	}


	/**
	 * The local constructors take the time from DateUtils2.getServerTimeMillis and reuse it as the
	 * client message id, so the id is the creation time in milliseconds.
	 */
	public TMXyzMessage(int msgType, List<TMFaqPromotionGroupBean> faqGroupList) {
		super();
		this.msgType = msgType;
		this.faqGroupList = faqGroupList;
		this.timeStamp = DateUtils2.getServerTimeMillis();
		this.mClientMsgId = this.timeStamp;
	}
	public TMXyzMessage(int msgType, String txtMsg) {
		super();
		this.msgType = msgType;
		this.txtMsg = txtMsg;
		this.timeStamp = DateUtils2.getServerTimeMillis();
		this.mClientMsgId = this.timeStamp;
	}
	/**
	 * Keeps both a view and text; the other constructors taking a view or a bean leave txtMsg
	 * null.
	 */
	public TMXyzMessage(int msgType, View view, String txtMsg) {
		super();
		this.msgType = msgType;
		this.view = view;
		this.timeStamp = DateUtils2.getServerTimeMillis();
		this.mClientMsgId = this.timeStamp;
		this.txtMsg = txtMsg;
	}

	public TMXyzMessage(int msgType, View view) {
		super();
		this.msgType = msgType;
		this.view = view;
		this.timeStamp = DateUtils2.getServerTimeMillis();
		this.mClientMsgId = this.timeStamp;
	}

	public TMXyzMessage(int msgType, Object bean) {
		super();
		this.msgType = msgType;
		this.bean = bean;
		this.timeStamp = DateUtils2.getServerTimeMillis();
		this.mClientMsgId = this.timeStamp;
	}

	/**
	 * Unlike the other short constructors, this one marks the message as already sent successfully
	 * and takes an explicit direction, for example 1 for a received message.
	 */
	public TMXyzMessage(int msgType, String txtMsg, int msgSendFlag) {
		super();
		this.msgType = msgType;
		this.txtMsg = txtMsg;
		this.timeStamp = DateUtils2.getServerTimeMillis();
		this.mClientMsgId = this.timeStamp;
		this.msgSendFlag = msgSendFlag;
		this.sendState = SEND_SUCCESS;
	}


	/**
	 * Each field is read inside its own try, so a failure on one leaves that field at its default
	 * and the rest still convert.
	 */
	public TMXyzMessage(Message mMessage) {
		try {
			if (StringUtils.isNotEmpty(mMessage.getClientId())) {
				// A non-numeric client id makes parseLong throw, and the catch leaves mClientMsgId
				// at 0.
				mClientMsgId = Long.parseLong(mMessage.getClientId());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			if (StringUtils.isNotEmpty(mMessage.getMsgId())) {
				svrMsgId = mMessage.getMsgId();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Copied outside any try, unlike the fields around it.
		timeStamp = mMessage.getTimestamp();
		try {
			// If reading the success flag throws, sendState keeps its default SENDING.
			if(mMessage.getSendSuccess()){
				setSendState(TMXyzMessage.SEND_SUCCESS);
			}else{
				setSendState(TMXyzMessage.SEND_ERROR);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			if (mMessage.getIsUserMsg()) {
				setMsgSendFlag(TMXyzMessage.FALG_SEND);
			} else {
				setMsgSendFlag(TMXyzMessage.FALG_RECEIVE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			// An empty file field leaves serverFilePath null rather than empty.
			if (StringUtils.isNotEmpty(mMessage.getFileMsg())) {
				serverFilePath = mMessage.getFileMsg();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			// Maps the stored type string onto the int codes. An unmatched string, or a null one
			// whose equals call throws, leaves msgType at 0, so the message is handled as text
			// below.
			String msgType = mMessage.getMsgType();
			if (msgType.equals(MessageType.SYS.toString())) {
				this.msgType = TMXyzMessage.MSG_TYPE_SYSTEM_NOTICE;
			} else if (msgType.equals(MessageType.TXT.toString())) {
				this.msgType = TMXyzMessage.MSG_TYPE_TEXT;
			} else if (msgType.equals(MessageType.PIC.toString())) {
				this.msgType = TMXyzMessage.MSG_TYPE_PIC;
			} else if (msgType.equals(MessageType.VOICE.toString())) {
				this.msgType = TMXyzMessage.MSG_TYPE_AUDIO;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Branches on the mapped type. The picture case needs nothing more because serverFilePath
		// was already copied from the file field.
		switch (this.msgType) {
			case TMXyzMessage.MSG_TYPE_TEXT:
			case TMXyzMessage.MSG_TYPE_SYSTEM_NOTICE:
				try {
					if (StringUtils.isNotEmpty(mMessage.getTxtMsg())) {
						txtMsg = mMessage.getTxtMsg();
					}
					// Text containing "travelCard" is read as a JSON robot message. Gson parses
					// it, and the message becomes a travel-card type that carries the card and the
					// suggested questions. If txtMsg is null or the JSON does not parse, the catch
					// prints the error and the message stays text.
					if(txtMsg.contains("travelCard")){
						TMRoBotMSg tmFootprintDto = new Gson().fromJson(txtMsg, TMRoBotMSg.class);
						setMsgType(MSG_TYPE_TRAVEL_CARD);
						setTravelCard(tmFootprintDto.getTravelCard());
						setSuggestQuestions(tmFootprintDto.getSuggestQuestions());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case TMXyzMessage.MSG_TYPE_AUDIO:
				try {
					if (StringUtils.isNotEmpty(mMessage.getTxtMsg())) {
						// For voice messages the text holds the duration as a number; a
						// non-numeric value leaves audioDuration at 0.
						audioDuration = Long.parseLong(mMessage.getTxtMsg());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case TMXyzMessage.MSG_TYPE_PIC:
				break;
		}
	}

	/**
	 * Converts a history entry. The type number picks which fields are set, and the flow type then
	 * decides the direction. The message is always marked as sent successfully, whatever the type.
	 */
	public TMXyzMessage(TMMSGData.ChatMessage chatMessage) {
		super();
		setSendState(TMXyzMessage.SEND_SUCCESS);

		switch (chatMessage.getType()) {
//		0表示文本，1表示图片，2表示文件，3表示语音，4表示用户问题，5表示机器人回复，
		case 2:
			break;
		case 1:
			setMsgType(MSG_TYPE_PIC);
			// The stored message is a file name or path, and prefixing the configured download
			// root gives the full server path. For example, prefix P and message a.jpg give
			// Pa.jpg.
			setServerFilePath(TMAPPConfiguration.getDownloadFileUrlPre() + chatMessage.getMessage());
			setTimeStamp(chatMessage.getAddTime());
			break;
		case 0:
			setMsgType(MSG_TYPE_TEXT);
			setTxtMsg(chatMessage.getMessage());
			setTimeStamp(chatMessage.getAddTime());
			break;
		case 3:
			setMsgType(MSG_TYPE_AUDIO);
			setServerFilePath(TMAPPConfiguration.getDownloadFileUrlPre() + chatMessage.getMessage());
			setTimeStamp(chatMessage.getAddTime());

			try {
				// Voice length comes from the voiceTime key of the meta JSON. Empty meta, a
				// missing key or a bad number leaves audioDuration at 0, and parse errors are
				// printed.
				String jsonStr = chatMessage.getMeta();
				if(!StringUtils.isEmpty(jsonStr)) {
					JSONObject jsonObject = JSON.parseObject(jsonStr);
					String voiceTime = jsonObject.getString("voiceTime");
					if(StringUtils.isNotEmpty(voiceTime)){
						setAudioDuration(Long.parseLong(voiceTime));
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 4:
			setMsgType(MSG_ROBOT_REQ);
			setTxtMsg(chatMessage.getMessage());
			setTimeStamp(chatMessage.getAddTime());
			// The flow-type check after the switch overwrites this direction when flowType is 0 or
			// 1.
			setMsgSendFlag(TMXyzMessage.FALG_SEND);
			break;
		case 5:// 机器人自动应答
			setMsgType(MSG_ROBOT_RSP);
			// The body is robot reply JSON parsed with Gson. The parse sits outside any try, so
			// malformed JSON throws out of the constructor. An empty body sets only type, time and
			// direction, and msgType stays MSG_ROBOT_RSP.
			String json = chatMessage.getMessage();
			if (StringUtil.isNotEmpty(chatMessage.getMessage())) {
				TMRoBotMSg robotMSg = new Gson().fromJson(json, TMRoBotMSg.class);
				String answer = robotMSg.getAnswer();
				// A reply with only rich text is shown as a picture when a URL can be cut from it;
				// a reply with a plain answer becomes a text message.
				if (StringUtil.isEmpty(answer) && StringUtil.isNotEmpty(robotMSg.getRichAnswer())) {
					// 只有富文本应答时，取出其中的图片地址按图片消息展示
					String richAnswer = robotMSg.getRichAnswer();
					// Takes the text from the first "http" up to the next double quote. If "http"
					// starts at index 10 and the next quote is at 30, the path is the 20
					// characters in between.
					int start = richAnswer.indexOf("http");
					// With no "http", end is forced to -1, because indexOf with a negative start
					// would search from 0 and could still find a quote.
					int end = start < 0 ? -1 : richAnswer.indexOf("\"", start);
					if (end >= 0) {
						setServerFilePath(richAnswer.substring(start, end));
						setMsgType(MSG_TYPE_PIC);
					} else {
						setMsgType(MSG_TYPE_TEXT);
						// The text row cuts txtMsg at its first line, so it must not stay null.
						answer = "";
					}
				}else {
					setMsgType(MSG_TYPE_TEXT);
				}
				// Runs for both the text and the picture outcome. txtMsg gets the plain answer,
				// which is empty for a picture, and richAnswer keeps the raw rich text either way.
				setEnableRotbot(true);
				setAnswerType(robotMSg.getAnswerType());
				setTxtMsg(answer);
				setRichAnswer(robotMSg.getRichAnswer());

			}

			setTimeStamp(chatMessage.getAddTime());
			setMsgSendFlag(TMXyzMessage.FALG_RECEIVE);
			break;
		default:
			break;
		}
		// Applied last, so it wins over any direction set in the switch. Flow 0 means sent, and 1
		// means received and also records the server id. Any other value keeps the earlier
		// direction.
		if (chatMessage.getFlowType() == 0) {
			// 发送
			setMsgSendFlag(TMXyzMessage.FALG_SEND);
		}else if(chatMessage.getFlowType() == 1){
			setMsgSendFlag(TMXyzMessage.FALG_RECEIVE);
			setSvrMsgId(chatMessage.getSvrMsgId());
		}
	}

	/**
	 * 获取文本消息类型.
	 */
	public static int getMsgTypeText() {
		// Static accessor for the text type code, 0.
		return MSG_TYPE_TEXT;
	}

}
