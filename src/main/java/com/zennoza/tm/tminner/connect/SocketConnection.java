package com.zennoza.tm.tminner.connect;

import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.zennoza.tm.tminner.sdkstorage.MTDtManager;
import com.zennoza.tm.tminner.util.ExceptionHandler;
import com.zennoza.tm.tminner.util.TmException;
import com.zennoza.tm.tminner.util.XorCipher;
import com.prirator.android.lib.util.log.AppLogger;

import com.google.protobuf.InvalidProtocolBufferException;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Queue;

/**
 * This class, together with TM core business logic, and packaging and
 * TMProtocol data between task protocol
 */

public class SocketConnection {

    // Protocol head length: type + hlength + blength
    private static final int HEADER_LENGTH = 9;

    // Logger
    final AppLogger log = new AppLogger(SocketConnection.class.getSimpleName());

    // Asynchronous request and response in this channel
    SocketChannel channel;


    public String[] serverAddresses = null;

    // Time of the last activity, used for the heartbeat check
    long lastActivityTime = 0;

    String currentAddress;// Optimal server address

    ConnectionListener listener;

    // Surviving address queue
    Queue<String> addressQueue = new LinkedList<>();

    FlowableEmitter<byte[]> emitter = null;

    Disposable bestServerDisposable;

    /**
     * Constructor
     *
     * @param listener Connection status callback
     */
    public SocketConnection(ConnectionListener listener) {
        this.listener = listener;
        startSendFlowable();
    }

    private void startSendFlowable() {
        //subcribery 和订阅都放在同一个线程
        // 使用异步api 创建被观察者
        Flowable
                .create(new SendEmitterSubscriber(this), BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())               // 观察者上游 请求数据和订阅操作 在IO 线程中操作
                .observeOn(Schedulers.io())        //下游消费者接受转换和消费数据
                .subscribe(new SendConsumer(this), new SendErrorConsumer(this));
    }


    final void startReadFlowable() {
        Flowable
                .create(new ReadSubscriber(this), BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())                   // 上游变换方法 在IO线程中
                .observeOn(Schedulers.computation())        //下游变换方法
                .subscribe(new ProtocolConsumer(this), new ReadErrorConsumer(this), new
                        ReadCompleteAction(this));
    }


    /**
     * 开始连接下一个备用地址
     */
    public void startNextBestServer() {
        disposeBestServer();
        //连接备用地址
        if (hasMoreAddresses()) {
            String address = pollNextAddress();
            log.infoMessage("connect log bestServer:startNextBestServer" + address);
            connectBestServer(address);
        }
    }


    /**
     * Attempt to analytic text a single protocol from the given byte buffer
     *
     * @param recvBuf Byte buffer
     * @return Return protocol or null if protocol data is not enough
     */
    private TMProtocol decodeProtocol(ByteBuffer recvBuf) {
        int avail = recvBuf.remaining();
        if (avail < HEADER_LENGTH) {
            // no header to decode
            return null;
        }
        int mark = recvBuf.position();

        // skip the type byte
        recvBuf.get();
        // hlength is int32
        int hlength = recvBuf.getInt();
        // blength is int32
        int blength = recvBuf.getInt();
        if (hlength < 0 || blength < 0) {
            recvBuf.position(mark);// reset to mark
            String errorMsg = String.format("invalid protocol lengths, hlength=%d,blength=%d", hlength, blength);
            log.errorMessage(errorMsg);
            throw new IllegalStateException(errorMsg);
        }
        if (avail < (long) HEADER_LENGTH + hlength + blength) {
            recvBuf.position(mark);// reset to mark
            return null;
        }
        try {
            byte[] header = new byte[hlength];
            recvBuf.get(header);
            byte[] body = new byte[blength];
            recvBuf.get(body);
            return buildProtocol(header, body);
        } catch (InvalidProtocolBufferException e) {
            String errorMsg = String.format("decode failed, hlength=%d,blength=%d,error:%s", hlength, blength, e.getMessage());
            log.errorMessage(errorMsg);

        } catch (Exception e) {
            try {
                throw new TmException();
            } catch (TmException e1) {
                e1.printStackTrace();
                ExceptionHandler.dealWithDataEmpty(e1);
                log.logException(e);

            }
            return decodeProtocol(recvBuf);
        }
        return null;
    }

    /**
     * Remove and return to the ipAdressQueue its front queue optimal server address
     *
     * @return The first address of the line
     */
    public String pollNextAddress() {
        return addressQueue.poll();
    }

    /**
     * Return to connect the callback interface
     *
     * @return the connection status of revocation interface
     */
    public ConnectionListener getListener() {
        return listener;
    }

    /**
     * Return the current connection status
     *
     * @return true when the time connection is established
     */
    public boolean isConnected() {
        if (channel != null) {
            return channel.isConnected();
        } else {
            return false;
        }

    }

    /**
     * 地址队列中是否还有可用地址
     * @return 是否还有地址
     */
    public boolean hasMoreAddresses() {
        this.log.error("connect log throwable ipAdressQueue:" + addressQueue.size());
        return addressQueue != null && addressQueue.size() > 0;
    }

    public void connectFromFirstServer() {
        addressQueue.clear();
        for (String address : serverAddresses) {
            addressQueue.add(address);
        }
        log.infoMessage("connect log bestServer:startFirstBestServer ;size:" + addressQueue.size());
        disposeBestServer();
        String delAdress = pollNextAddress();
        log.infoMessage("connect log bestServer:startFirstBestServer: " + delAdress);
        connectBestServer(delAdress);
    }

    /**
     * Reset the binding callback interface
     *
     * @param listener listener
     */
    public void setListener(ConnectionListener listener) {
        this.listener = listener;
    }

    /**
     * Write the TM server address array
     *
     * @param serverAddresses Address array
     */
    public void setServerAddresses(String[] serverAddresses) {
        this.serverAddresses = serverAddresses;
    }

    /**
     * 关闭Socket Channel 连接
     */
    public void closeChannel() {
        try {
            if (channel != null) {
                channel.close();
                channel = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 字节数组发送到套接字
     *
     * @param bytes 字节数组
     */
    public boolean sendBytes(byte[] bytes) {
        if (emitter != null) {
            emitter.onNext(bytes);
            return true;
        } else {
            return false;
        }
    }

    /**
     *  字节缓冲区发送到套接字
     *
     * @param buffer    字节缓冲区
     */
    public boolean sendBuffer(ByteBuffer buffer) {
        if (emitter != null) {
            emitter.onNext(buffer.array());
            return true;
        } else {
            return false;
        }
    }

    private TMProtocol buildProtocol(final byte[] header, final byte[] body) throws InvalidProtocolBufferException {
        if (MTDtManager.getDefault().getSdkConfig().plainText) {
            return new TMProtocol(header, body);
        } else {
            XorCipher.encrypt(body);
            return new TMProtocol(header, body);
        }
    }

    public void disposeBestServer() {
        if (this.bestServerDisposable != null) {
            this.log.infoMessage("connect log disposeBestServer");
            this.bestServerDisposable.dispose();
            this.bestServerDisposable = null;
        }
    }

    void dispatchProtocols(ByteBuffer readBuffer, FlowableEmitter<TMProtocol> emitter) {
        boolean hasMoreToDecode = true;
        while (hasMoreToDecode) {
            TMProtocol protocol = decodeProtocol(readBuffer);
            if (protocol != null) {
                emitter.onNext(protocol);
            } else {
                hasMoreToDecode = false;
            }
        }
    }

    ArrayList<SocketChannel> openChannels(Selector selector, String ipAddress) {
        SocketChannel sc = null;
        ArrayList<SocketChannel> alist = new ArrayList<SocketChannel>();
        String[] t = ipAddress.split(":");
        String host = t[0];
        String portStr = (t.length >= 2) ? t[1] : "80";
        int port = Integer.valueOf(portStr);
        try {
            sc = SocketChannel.open();
            sc.socket().setKeepAlive(true);
            sc.socket().setTcpNoDelay(true);
            sc.configureBlocking(false);
            InetSocketAddress isa = new InetSocketAddress(host, port);
            sc.connect(isa);
            sc.socket().setReuseAddress(true);
            sc.socket().setSoTimeout(15 * 1000);

            sc.register(selector, SelectionKey.OP_CONNECT);
            alist.add(sc);
            log.infoMessage("connect log buildChannel 1:alist" + alist.size());

        } catch (Exception e) {
            log.infoMessage("connect log buildChannel 2:Exception" + e.getMessage());
            e.printStackTrace();
            if (sc != null) {
                alist.remove(sc);
                try {
                    sc.close();
                } catch (IOException ignored) {
                }
            }
        }
        return alist;

    }

    /**
     * 在线程中启动服务连接（IO线程）
     *
     * @param ipAddress 请求连接的Ip服务地址
     */
    public void connectBestServer(String ipAddress) {

        currentAddress = ipAddress;
        bestServerDisposable = Single.create(new BestServerSubscriber(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BestConnectConsumer(this), new BestConnectErrorConsumer(this));
    }

}
