/*
 * Keeps one TCP link to a message server: it opens and reopens the socket through
 * SocketConnection, frames outgoing protobuf messages and routes incoming frames. Outgoing
 * requests get a head from buildHead with a rising client sequence id, encodeFrame wraps it as a
 * 9-byte prefix plus head and body, and send or sendWithCallback can register a TimerEntry with
 * TimeoutChecker under that id. Incoming frames reach onProtocol: SyncNotify raises the sync
 * target and starts a Sync, SyncRsp unpacks embedded frames and repeats Sync until caught up, and
 * other commands go to the subscriber emitter. Connection, screen, background and link events
 * share the flags disconnected, connecting, screenOn, appInBackground and reconnectState to decide
 * when connect runs again.
 */
package com.zennoza.tm.tminner.connection;

import com.zennoza.tm.tminner.InitHelper;
import com.zennoza.tm.tminner.SdkConfig;
import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.network.NetworkEvent;
import com.zennoza.tm.tminner.connect.ConnectionListener;
import com.zennoza.tm.tminner.connect.SocketConnection;
import com.zennoza.tm.tminner.connect.TaskCallback;
import com.zennoza.tm.tminner.task.CmdWorker;
import com.zennoza.tm.tminner.task.MessageType2;
import com.zennoza.tm.tminner.task.MessageType3;
import com.zennoza.tm.tminner.task.TimeoutChecker;
import com.zennoza.tm.tminner.task.TimerEntry;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.mtcore.MTCoreService;
import com.zennoza.tm.tminner.mtcore.MTSDKCore;
import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.zennoza.tm.tminner.sdkstorage.MTDtManager;
import com.zennoza.tm.tminner.util.AppConfig;
import com.zennoza.tm.tminner.util.EventListener;
import com.zennoza.tm.tminner.util.PreferenceUtil;
import com.zennoza.tm.tminner.util.XorCipher;
import com.zennoza.tm.tminner.util2.RequestIdUtil;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.android.lib.util.StringUtils2;
import com.prirator.tm.open.sdk.messages.protobuf.Head;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

import com.google.protobuf.Message;

import io.reactivex.Observable;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.disposables.Disposable;

import java.net.SocketAddress;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;
import java.util.Timer;

import org.apache.commons.lang3.StringUtils;

/**
 * One instance serves as the socket's ConnectionListener and as the TaskCallback that
 * TimeoutChecker reports to.
 */
public class TcpConnectionManager implements ConnectionListener,TaskCallback {
	final AppLogger logger = new AppLogger(TcpConnectionManager.class.getSimpleName());
	/**
	 * The prefix is one flag byte followed by two 4-byte ints, the head length and the body
	 * length, in ByteBuffer's default big-endian order.
	 */
	private final static int HEADER_SIZE = 9;
	private Disposable connectDisposable;
	private Timer              connectTimer;
	/**
	 * Receives every protocol that is not SyncNotify or SyncRsp, including frames unpacked from a
	 * SyncRsp; each onNext is skipped while it is null or cancelled.
	 */
	FlowableEmitter<TMProtocol> subscriber = null;
	/**
	 * True while a Sync request is outstanding; a SyncNotify that arrives meanwhile only raises
	 * syncNotifyId.
	 */
	public boolean syncing = false;
	/**
	 * Highest seq id announced by any SyncNotify; it only grows until resetSyncState sets it back
	 * to 0.
	 */
	private long syncNotifyId = 0;
	/**
	 * Last seq id confirmed by a SyncRsp; it goes into every Sync request and every head built by
	 * buildHead.
	 */
	private long syncSeqId = 0;
	/**
	 * Changed only inside the synchronized buildHead; past Integer.MAX_VALUE it wraps to negative
	 * values under Java int arithmetic.
	 */
	private int cliSeqId = 0;// 分配每一个发出去消息的ID
	private String channelId;

	/**
	 * While a reconnect is active, connect and kickoutReconnect return at once; its try count
	 * decides between CONNECT_START and LOST_CONNECT, and onConnected and onLinkChanged reset it.
	 */
	ConnectionHolder   reconnectState = new ConnectionHolder();
	/**
	 * Static, so it is shared by every instance; onDisconnected sets it false, onConnected sets it
	 * true, and here it is only logged.
	 */
	public static boolean netAvailable = true;
	/**
	 * Starts true, so the first return to the foreground or screen-on event calls connect.
	 */
	private boolean             disconnected            = true;
	boolean screenOn = true;
	private boolean              appInBackground         = false;
	boolean                     connecting                = false;
	SocketConnection connector;

	/**
	 * On a new instance connector has no value yet, so the socket is created with this as its
	 * listener and this becomes TimeoutChecker's listener before the receive pipeline starts.
	 */
	public TcpConnectionManager() {
		if(connector==null){
			connector = new SocketConnection(this);
			TimeoutChecker.getInstance().setListener(this);
		}
		startSubscription();
	}

	/**
	 * ReLoginTask runs through CmdWorker.runAsync, off the thread that handled the connect event.
	 */
	private void requestReconnectLogin(){
		CmdWorker.runAsync(new ReLoginTask(this));
	}

	private void startSubscription() {
		// BUFFER backpressure keeps every emitted protocol until ProtocolReceiver takes it, so a
		// large SyncRsp burst is queued rather than dropped; both subscription and delivery use
		// the computation scheduler.
		Flowable.create(new ProtocolSubscriber(this), io.reactivex.BackpressureStrategy.BUFFER)
				.observeOn(io.reactivex.schedulers.Schedulers.computation())
				.subscribeOn(io.reactivex.schedulers.Schedulers.computation())
				.subscribe(new ProtocolReceiver(this));
	}


    /**
	 * 连接tcp网络
	 */
	public void connect() {
		logger.infoMessage("connect log connect:----connect----isConnectting" + connecting);
		// Three guards, checked in this order: an attempt already in progress, no server address
		// set, a reconnect already active; each returns without posting any event.
		if (connecting){
			return;
		}
		if (connector == null || connector.serverAddresses == null || connector.serverAddresses.length == 0) {
			logger.infoMessage("connect log connect: no server set");
			return;
		}
		if(reconnectState.isActive()){
			logger.infoMessage("connect log connect :reconnect on processing");
			return;
		}


		if (connector == null || !connector.isConnected()) {
			// Example: with tryTimes 0 the UI is told CONNECT_START; after one failed round
			// (tryTimes 1) it is told LOST_CONNECT instead.
			if (reconnectState.getTryTimes() >= 1) {
				logger.infoMessage("connect log connect :直接未连接——LOST_CONNECT");
				BizRxBus.getDefault().post(new NetworkEvent(NetworkEvent.EVENTTYPE.LOST_CONNECT));
			} else {
				logger.infoMessage("connect log connect :当前正在转圈连接网络");
				BizRxBus.getDefault().post(new NetworkEvent(NetworkEvent.EVENTTYPE.CONNECT_START));
			}
		}
		logger.infoMessage("connect log connect:----start connect----isConnectting" + connecting);

		// Cancelling the retry timer and disposing the previous subscription first leaves at most
		// one connect attempt and one retry timer at a time.
		cancelConnectTimer();
		disposeConnect();
		// ReconnectOnSubscribe does the socket work on the io scheduler; ConnectedConsumer,
		// ErrorConsumer and CompleteAction then run on the computation scheduler.
		connectDisposable = Observable.create(new ReconnectOnSubscribe(this))
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(io.reactivex.schedulers.Schedulers.computation())
				.subscribe(
						new ConnectedConsumer(this),
						new ErrorConsumer(this),
						new CompleteAction(this));

	}

	public void startConnectTimer(){
		long delay;
		// Reads the address list directly, so the connector and its server list must already be
		// set. Example: one address waits 15000 ms before ReconnectTimerTask runs, two or more
		// wait 10000 ms.
		int count = connector.serverAddresses.length;
		// 只有一个服务器地址时等待更久再重连
		if(count==1){
			delay = 15000L;
		}else{
			delay = 10000L;
		}
		connectTimer = new Timer();
		connectTimer.schedule(new ReconnectTimerTask(this), delay);
	}

	/**
	 * Clearing the field after dispose makes a second call do nothing.
	 */
	public void disposeConnect(){
		if (connectDisposable != null) {
			logger.infoMessage("connect log destroyDispose");
			connectDisposable.dispose();
			connectDisposable = null;
		}
	}

    /**
     * Timer.cancel drops the pending ReconnectTimerTask; the field is cleared so startConnectTimer
     * can create a fresh Timer.
     */
    public void cancelConnectTimer(){
		if(connectTimer!=null){
			logger.infoMessage("connect log destroyDisposeTime");
			connectTimer.cancel();
			connectTimer = null;
		}
	}

	/**
	 * 同步
	 */
	protected void doSync() {
		// Skipped until MTCoreService reports the reconnect sync as done. syncing is set whatever
		// send returns; the TimerEntry that send registers for Sync can later bring control to
		// execute, which clears it and retries.
		if(!MTCoreService.getService().isDoneSyncForReconnect()){
			logger.debugMessage("doSync:当前正在重连");
			return;
		}
		send("Sync",Messages.Sync.newBuilder().setSeqId(syncSeqId).build());
		syncing = true;
	}

	public boolean isConnected() {
		if (connector != null)
			return connector.isConnected();
		return false;
	}


	/**
	 * 踢重连
	 */
	public void kickoutReconnect() {
		// Unlike connect, it neither checks the server list nor posts LOST_CONNECT, and it
		// restarts from the first server through the connector instead of through
		// ReconnectOnSubscribe.
		logger.infoMessage("connect log kickoutTcpConnect:----connect----isConnectting" + connecting);
		if (connecting) {
			return;
		}
		if(reconnectState.isActive()){
			logger.infoMessage("connect log kickoutTcpConnect :reconnect on processing");
			return;
		}

		if (connector == null || !connector.isConnected()) {
			//连接中，用于转菊花
			logger.infoMessage("connect log kickoutTcpConnect :当前正在转圈连接网络");
			BizRxBus.getDefault().post(new NetworkEvent(NetworkEvent.EVENTTYPE.CONNECT_START));
		}
		if(connector!=null){
			logger.infoMessage("connect log kickoutTcpConnect:reconnect start  netAvaliable:"+netAvailable+" connected: "+connector.isConnected());
			if(!connector.isConnected()){
				connector.connectFromFirstServer();
			}
		}
	}

	/**
	 * 重置同步的状态和ID
	 */
	public void resetSyncState(){
		// With both ids at 0 the next Sync asks the server from seq 0, and any SyncNotify above 0
		// will be chased.
		syncing = false;
		syncNotifyId = 0;
		syncSeqId = 0;
	}

	public void clearSyncing(){
		syncing = false;
	}

	@Override
	public void onError() {
		logger.infoMessage("connect log connect:----onError----isConnectting" + connecting);
		logger.infoMessage("connect log onError 1:reconnect 连接网络失败"+isConnected());
		// LOST_CONNECT is posted only when the socket is down; clearing connecting afterwards lets
		// the next connect call pass its first guard.
		if (!isConnected()) {
			logger.infoMessage("connect log onError 2:onError——LOST_CONNECT");
			BizRxBus.getDefault().post(new NetworkEvent(NetworkEvent.EVENTTYPE.LOST_CONNECT));
		}
		connecting = false;
	}
	
	// Synchronized: sends come from several threads, and each request needs its own cliSeqId for
	// its receipt and timer.
	private synchronized Head.TMHeadMessage buildHead(String cmd) {
		Head.TMHeadMessage.Builder hb = Head.TMHeadMessage.newBuilder();
		hb.setDomainName(AppConfig.getAppName());
		hb.setCmd(cmd);
		hb.setVersion("6.0.1.0");
		hb.setCliSeqId(cliSeqId++);
		hb.setProtoVersion(1);
		hb.setSeqId(syncSeqId);
		hb.setProtoVersion(1);
		if(!StringUtils.isEmpty(channelId))
			hb.setChannelId(channelId);
		return hb.build();
	}

	@Override
	public void onBackgroundChanged(boolean isInBackground) {
		logger.infoMessage("connect log connect:----onAppRunInBackground----isConnectting"+connecting);
		this.appInBackground = isInBackground;
		if (appInBackground) {//app在后台
			logger.infoMessage("connect log onAppRunInBackground 1:----app 从前台退到后台，什么都不做 isAppRunInBackground"+appInBackground);
		} else {//app在前台
			logger.infoMessage("connect log onAppRunInBackground 2:----isonDisconnected"+disconnected);
			logger.infoMessage("connect log onAppRunInBackground 3:----app又返回到前台 isAppRunInBackground"+appInBackground);
			if(disconnected){
				//重新连接
				connect();
			}
		}
	}

	public void setConnecting(boolean connecting) {
		this.connecting = connecting;
	}

	/**
	 * Stops connecting: no reconnect is scheduled until connect is called again.
	 */
	public void stop() {
		cancelConnectTimer();
		disposeConnect();
		connecting = false;
	}

	/**
	 * Stored inverted, so setConnected(false) marks the link as disconnected for the screen and
	 * background handlers.
	 */
	public void setConnected(boolean connected) {
		disconnected = !connected;
	}

	public void setAppInBackground(boolean inBackground) {
		appInBackground = inBackground;
	}

	/**
	 * The server took the reconnect: what arrived meanwhile is synced.
	 */
	public void onReconnectSucceeded() {
		connecting = false;
		doSync();
	}

	/**
	 * The server refused the reconnect (kicked out, login again, expired).
	 */
	public void onReconnectRejected() {
		// Zeroing the sync ids makes the next successful login sync from seq 0.
		connecting = false;
		resetSyncState();
	}

	/**
	 * Sync state is reset before the channel closes, so no later SyncRsp continues the old
	 * sequence.
	 */
	public void resetAndClose(){
		resetSyncState();
		connector.closeChannel();
	}

	/**
	 * 心跳发送
	 */
	@Override
	public void onHeartbeatTimeout() {

		logger.debugMessage("Idle , send heartbeat");
		// A heartbeat frame has a head and a body length of 0; the head, and with it a cliSeqId,
		// is built even when the socket is not connected.
		ByteBuffer buffer = encodeFrame(buildHead("HeartBeat"),null);
		if (connector != null && connector.isConnected()) {
			connector.sendBuffer(buffer);
		}
	}

	public void setChannelId(String channelId){
		this.channelId = channelId;
	}

	public void setServers(String[] servers){
		if(connector!=null){
			connector.setServerAddresses(servers);
		}
	}

	@Override
	public void onConnected(SocketChannel channel) {
		// Cancelling first stops a ReconnectTimerTask scheduled by onReconnecting from firing
		// after this success.
		cancelConnectTimer();
		logger.infoMessage("connect log connect:----onConnected----isConnectting" + connecting);
		if(MTCoreService.getService().isKickOut()){
			logger.infoMessage("connect log onConnected 1:在连接成功的时候，如果当前是被踢状态，则上层app要显示未连接——LOST_CONNECT");
			BizRxBus.getDefault().post(new NetworkEvent(NetworkEvent.EVENTTYPE.LOST_CONNECT));
		}
		// The addresses are read only for logging; any exception there is logged and the handler
		// carries on.
		if(StringUtils2.isValidChannel(channel)){
			try {
				SocketAddress local = channel.socket().getLocalSocketAddress();
				SocketAddress remote = channel.socket().getRemoteSocketAddress();
				String local1;
				if(local!=null){
					local1 = local.toString();
				}else{
					local1 = "null";
				}

				String remote1;
				if(remote!=null){
					remote1 = remote.toString();
				}else{
					remote1 = "null";
				}
				logger.infoMessage("connect log onConnected 2:reconnect mt server completed local : " + local1 + "remote:" + remote1+" netAvaliable :"+netAvailable);
			}catch(Exception e) {
				logger.logThrowable(e);
			}
		}else{
			logger.infoMessage("connect log onConnected 3:reconnect mt server completed server is null  netAvaliable :"+netAvailable);
		}


		logger.infoMessage("connect log onConnected 4:reconnect isInLoging :"+MTDtManager.getDefault().isInLogining());
		logger.infoMessage("connect log onConnected 5:reconnect isKickOut :" + MTCoreService.getService().isKickOut());
		// Kicked out: no login is attempted. Not logging in: token login clears timers and sync
		// state and hands TokenLoginHandler to the app's event listener, otherwise the
		// REQ_RECONNECT handler runs. Logging in without a successful reconnect: timers and sync
		// state are cleared, then TokenRelogHandler or ReLoginTask is used.
		if(!MTCoreService.getService().isKickOut()){
			if (!MTDtManager.getDefault().isInLogining()) {
				logger.infoMessage("connect log onConnected 6:reconnect test REQ_RECONNECT :");
                if (MTDtManager.getDefault().isLoginWithToken()) {
					TimeoutChecker.getInstance().clear();
					this.resetSyncState();
					SdkConfig sdkConfig = MTDtManager.getDefault().getSdkConfig();
					if(sdkConfig!=null){
						EventListener eventListener = sdkConfig.eventListener;
						if(eventListener!=null){
							eventListener.onEvent(new TokenLoginHandler(this));
						}
					}
				}else {
					MessageType3.guard(MessageType3.REQ_RECONNECT).getHandler().handle(null);
				}
			}else if(!MTCoreService.getService().isReconnectSuccess()){
				logger.infoMessage("connect log onConnected 7:reconnect test Logining :");
				TimeoutChecker.getInstance().clear();
				this.resetSyncState();
				if(MTDtManager.getDefault().isLoginWithToken()){//注册token登录
					SdkConfig sdkConfig = MTDtManager.getDefault().getSdkConfig();
					if(sdkConfig!=null){
						EventListener eventListener = sdkConfig.eventListener;
						if(eventListener!=null){
							eventListener.onEvent(new TokenRelogHandler(this));
						}
					}
				}else{
					requestReconnectLogin();
				}
			}
		}
		// These updates run on every path, the kicked-out one included, so the link counts as up
		// and the retry count starts over.
		netAvailable = true;
		disconnected = false;
		reconnectState.reset();
	}

	@Override
	public void onReconnecting() {
		// Acts only while disconnected: it clears the emitter, raises the try count so the next
		// connect posts LOST_CONNECT, and schedules one retry timer, cancelling any earlier one
		// first.
		logger.errorMessage("connect log onContinueConnect 1: 当前网络是否断开 :" + disconnected);
		cancelConnectTimer();
		if (disconnected) {
			reconnectState.setEmitter(null);
			reconnectState.incrementTryTimes();
			startConnectTimer();
			BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN,new MessageModel(1087)));
		}
	}

	@Override
	public void onDisconnected() {
		logger.infoMessage("connect log connect:----onDisconnected----isConnectting" + connecting);
		// Clearing syncing lets the first SyncNotify after reconnecting start a fresh Sync. The
		// reconnect starts at once only while the screen is on; otherwise onScreenChanged starts
		// it later.
		MTCoreService.setIsReconnectSuccess(false);
		logger.infoMessage("connect log onDisconnected 1:reconnect onDisconnected" + disconnected);
		logger.infoMessage("connect log onDisconnected 2:isScreenOn 是否是亮屏: " + screenOn);
		connecting = false;
		disconnected = true;//网络断开

		logger.infoMessage("connect log onDisconnected 3:——LOST_CONNECT");
		BizRxBus.getDefault().post(new NetworkEvent(NetworkEvent.EVENTTYPE.LOST_CONNECT));
		// 设置网络状态为未联网
		netAvailable = false;
		if (syncing) {
			syncing = false;
		}

		if (screenOn) {
			connect();
		}
	}

	@Override
	public void onScreenChanged(boolean isScreenOn) {
		logger.infoMessage("connect log connect:----onScreenStatus----isConnectting"+connecting+"----isonDisconnected 当前网络是否断开 :"+disconnected);
		screenOn = isScreenOn;
		logger.errorMessage("connect log onScreenStatus 1:syncing 当前是不是syncing : " + syncing);
		// A stale syncing flag is dropped only when the reconnect has already succeeded.
		if (MTCoreService.getService().isReconnectSuccess() && syncing) {
			syncing = false;
		}
		if (disconnected){
			logger.infoMessage("connect log onScreenStatus 2:----isScreenOn" + screenOn + "----isAppRunInBackground" + appInBackground);
			// Reconnects only when both the screen is on and the app is in the foreground.
			if (screenOn && !appInBackground) {// 从锁屏回到前台需要进入回到亮屏状态
				connect();
			}
		}
	}

	/**
	 * Each SyncData holds a whole frame laid out as encodeFrame writes it; frames that fail
	 * parseFrame are skipped. Example: syncNotifyId 120 and lastSeqId 100 send another Sync from
	 * 100; once lastSeqId reaches 120, syncing becomes false. An exception is logged and leaves
	 * syncing unchanged.
	 */
	private void processSyncRsp(TMProtocol protocol) {
		if(!MTCoreService.getService().isDoneSyncForReconnect()){
			logger.debugMessage("processSyncRsp:当前正在重连");
			return;
		}
		try {
			Messages.SyncRsp rsp = Messages.SyncRsp.parseFrom(protocol.getBody());
			TMProtocol request;
			for (Messages.SyncData data : rsp.getDataList()){
				request = parseFrame(data.getData().asReadOnlyByteBuffer());
				if (request != null) {
					if(subscriber!=null && !subscriber.isCancelled()){
						com.google.protobuf.AbstractMessage tmHead = request.getHead();
						logger.debugMessage("recvHead:"+tmHead.toString());
						subscriber.onNext(request);
					}
				}
			}
			syncSeqId = rsp.getLastSeqId();
			logger.infoMessage("syncRspId:" + syncSeqId + " syncNotifyId:" + syncNotifyId);
			if (syncSeqId < syncNotifyId) {
				doSync();
			} else {
				synchronized (TMProtocol.class) {
					syncing = false;
				}
			}
		} catch (Throwable ex) {
			ex.printStackTrace();
			logger.logThrowable(ex);
		}
	}

	@Override
	public void onLinkChanged(boolean isLink) {
		logger.infoMessage("connect log connect:----onNetworkStatus----isConnectting"+connecting+"----reconnect onNetworkStatus" + isLink);
		logger.infoMessage("connect log onNetworkStatus 1:MTInitHelper.getDefault().isFirstLoad() : " + InitHelper.getDefault().isFirstLoad());
		//网络状态改变的时候就恢复默认重试次数
		reconnectState.reset();
		if (!isLink) {
			disposeConnect();
		}
		if (isLink && InitHelper.getDefault().isFirstLoad()) {
			connect();
		}
	}


	/**
	 * The flag byte is read and ignored. Lengths are checked against the bytes left before
	 * copying. Example: 30 bytes remaining, head 10 and body 25 fails because 25 > 30 - 10, so
	 * null is returned. Too few bytes for the 9-byte prefix throws, which is logged and also
	 * yields null.
	 */
	private TMProtocol parseFrame(ByteBuffer buffer) {
		try {
			buffer.get();
			int headLen  = buffer.getInt();
			int bodyLen  = buffer.getInt();
			if (headLen < 0 || bodyLen < 0 || headLen > buffer.remaining()
					|| bodyLen > buffer.remaining() - headLen) {
				logger.infoMessage("parseFrame: invalid frame length head:" + headLen + " body:" + bodyLen);
				return null;
			}
			
			byte head[] = new byte[headLen];
			buffer.get(head);
			byte body[] = new byte[bodyLen];
			buffer.get(body);
			// Embedded frames carry their bodies XORed like live ones (SocketConnection.buildProtocol).
			if (!MTDtManager.getDefault().getSdkConfig().plainText) {
				XorCipher.decrypt(body);
			}
			return new TMProtocol(head, body);
		} catch (Exception ex) {
			logger.logException(ex);
		}
		return null;

	}

	@Override
	public void onProtocol(final TMProtocol protocol) {
		Head.TMHeadMessage head = protocol.getHead();
		String cmd = head.getCmd();
		if (StringUtils2.isBlankString(cmd))
			return;

		
		if (cmd.equals("SyncNotify")) {
			logger.infoMessage("[received SyncNotify]:\t Head:"+protocol.getHead());
			if(head.getSeqId() > syncNotifyId){
				syncNotifyId = head.getSeqId();
			}
			logger.debugMessage("SyncNotify:" + head.getSeqId() + "\tsyning：" + syncing);
			if (syncing){
				logger.infoMessage("in syning , ignore syncNotify");
				return;
			}

			syncing = true;

			doSync();
			logger.debugMessage("doSync:" + head.getSeqId() + "\tsyning：" + syncing);
		} else if (cmd.equals("SyncRsp")) {
			logger.infoMessage("[received SyncRsp]:\t Head:"+protocol.getHead());
			// Removing the TimerEntry that send registered under this cliSeqId keeps the timeout
			// from calling execute for a reply that did arrive.
			TimerEntry timerEntry = TimeoutChecker.getInstance().find(RequestIdUtil.toKey(protocol.getHead().getCliSeqId()));
			if (timerEntry!= null){
				logger.infoMessage("TimeoutCheckerSync  removeContent:"+protocol.getHead().getCliSeqId() + " :dddddddd: " +timerEntry.param);
				TimeoutChecker.getInstance().remove(RequestIdUtil.toKey(protocol.getHead().getCliSeqId()));
			}

			processSyncRsp(protocol);
		} else {
			if (subscriber != null && !subscriber.isCancelled()) {
				subscriber.onNext(protocol);
			}
		}
	}

	/**
	 * Example: a 20-byte head and a 5-byte body give a 34-byte buffer: 0, int 20, int 5, head,
	 * body. The body is written as given; serialize has already applied XorCipher where that is
	 * configured.
	 */
	private ByteBuffer encodeFrame(Head.TMHeadMessage head, byte[] body) {
		ByteBuffer buffer = ByteBuffer.allocate(HEADER_SIZE);
		int len;
		if(body==null)
			len = 0;
		else
			len = body.length;

		buffer.put((byte) 0);
		buffer.putInt(head.toByteArray().length);//头部的字节数
		buffer.putInt(len);//消息体所有的字节数
		((Buffer) buffer).flip();
		
		ByteBuffer result = ByteBuffer.allocate(head.toByteArray().length + HEADER_SIZE + len);
		result.put(buffer);
		result.put(head.toByteArray());
		if(body!=null)
			result.put(body);
		((Buffer) result).flip();
		return result;
	}

	/**
	 * The content is sent as given, without serialize; the result is the connector's answer, or
	 * false when not connected.
	 */
	public boolean sendRaw(String cmd,byte[] content) {
		ByteBuffer buffer = encodeFrame(buildHead(cmd),content);
		if (connector != null && connector.isConnected()) {
			return connector.sendBuffer(buffer);
		}
		
		return false;
	}



	/**
	 * The TimerEntry is registered before the connection check, so it stays registered when the
	 * socket is down or sendBuffer fails; the return is the cliSeqId or -1.
	 */
	public int sendWithCallback(String cmd,Message msg, TimerEntry timerEntry) {
		if(StringUtils2.isNullEntry(timerEntry)){
			return -1;
		}
		Head.TMHeadMessage head = buildHead(cmd);
		ByteBuffer buffer = encodeFrame(head,serialize(msg));

		// 注册异步信息到任务马上处理的列表中去
		TimeoutChecker.getInstance().register(RequestIdUtil.toKey(head.getCliSeqId()),timerEntry);

		if (connector != null && connector.isConnected()) {
			logger.infoMessage("[send] head:" + head.toString()+"\n"+msg.toString());
			if(connector.sendBuffer(buffer))
				return  head.getCliSeqId();
			else
				return -1;
		}

		return -1;
	}

	/**
	 * For three group commands the cliSeqId is stored in preferences under a fixed key per
	 * command. A Sync registers a TimerEntry keyed by cliSeqId and holding the current syncSeqId,
	 * which a matching SyncRsp removes.
	 */
	public int send(String cmd,Message msg) {
		Head.TMHeadMessage head = buildHead(cmd);
		if (cmd.equals("InviteUserJoinGroupReq")){
			PreferenceUtil.putInt(MTSDKCore.getDefault().getAppContext(), "JoinGroupCliId", head.getCliSeqId());
		}else if (cmd.equals("DeleteGroupUserReq")){
			PreferenceUtil.putInt(MTSDKCore.getDefault().getAppContext(), "DeleteGroupUserCliId", head.getCliSeqId());
		}else if (cmd.equals("UpdateGroupRemarkReq")){
			PreferenceUtil.putInt(MTSDKCore.getDefault().getAppContext(), "UpdateGroupRemarkReqCliId", head.getCliSeqId());
		}
		if (cmd.equals("Sync")){
			logger.infoMessage("TimeoutCheckerSync: addAsynContent dddddddd" +head.getCliSeqId());
			//同步的时候立马对 time check 进行一个注册
			TimerEntry timerEntry = new TimerEntry(cmd,30,30,1,syncSeqId);
			TimeoutChecker.getInstance().register(RequestIdUtil.toKey(head.getCliSeqId()), timerEntry);

		}

		ByteBuffer buffer = encodeFrame(head,serialize(msg));
		logger.infoMessage("[send] head:" + head.toString()+"\n"+msg.toString());
		if(connector==null){
			logger.infoMessage("send: connector 为null");
		}
		// Short-circuit order means sendBuffer runs only on a connected socket; any failure
		// returns -1.
		if (connector != null && connector.isConnected() &&  connector.sendBuffer(buffer)) {
			return head.getCliSeqId();
		}

		return -1;
	}

	@Override
	public void execute() {
		logger.infoMessage("TimeoutCheckerSync: doSyncTimeOut ");
		if (syncing) {
			syncing=false;
		}
		doSync();
	}

    /**
     * Both branches produce the protobuf bytes; unless skipEncryption is set they go through
     * XorCipher.decrypt in place, the same routine parseFrame applies to incoming bodies.
     */
    public byte[] serialize(Message messageLite){
		byte[] content;
		if(MTDtManager.getDefault().getSdkConfig().skipEncryption){
			content = messageLite.toByteArray();
		}else{
			content = messageLite.toByteArray();
			XorCipher.decrypt(content);
		}
		return content;
	}
}
