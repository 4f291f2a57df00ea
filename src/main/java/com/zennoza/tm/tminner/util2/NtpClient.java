/*
 * Queries a time server once per syncWithServer call and keeps the result in a shared singleton.
 * It writes the local send time into a 48-byte request, reads the server's receive and transmit
 * timestamps back, and stores the offset, round-trip delay and corrected time in fields that the
 * getters expose. A failed call leaves those fields at their previous values and only returns
 * false, and resetOffset zeroes the offset alone. readTimestamp and writeTimestamp are the
 * big-endian 8-byte codec used on both sides of the exchange.
 */
package com.zennoza.tm.tminner.util2;

import android.os.SystemClock;

import com.prirator.android.lib.util.log.AppLogger;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

public class NtpClient {

    /**
     * Created eagerly so every caller shares one set of sync results.
     */
    private static NtpClient instance = new NtpClient();
    private long correctedTime;
    private long lastElapsedRealtime;
    private long roundTripDelay;
    private long clockOffset;
    private final static AppLogger LOGGER = new AppLogger(NtpSyncManager.class.getSimpleName());

    public static NtpClient getInstance() {
        return instance;
    }

    private static final int ORIGINATE_TIME_OFFSET = 24;
    private static final int RECEIVE_TIME_OFFSET = 32;
    private static final int TRANSMIT_TIME_OFFSET = 40;
    private static final int PACKET_LENGTH = 48;
    private static final int SYNC_RETRY_LIMIT = 3;
    private static final int SYNC_ATTEMPTS = 3;

    //时间同步方法
    public boolean syncWithServer(final String host, final int port, final int timeout) {
        Socket socket = null;
        try {
            socket = new Socket(host, port);
            socket.setSoTimeout(timeout);

            byte[] buffer = new byte[PACKET_LENGTH];
            buffer[0] = 0x1b; // NTP request header (27)
            long requestTime = System.currentTimeMillis();
            // The monotonic elapsed clock is sampled alongside the wall clock so the response
            // moment can be derived without being affected by wall-clock changes during the
            // exchange.
            long requestTimeInMillis = SystemClock.elapsedRealtime();
            //写时间戳
            writeTimestamp(buffer, ORIGINATE_TIME_OFFSET, requestTime);
            OutputStream oos = socket.getOutputStream();
            oos.write(buffer);
            // Send request
            oos.flush();

            // Get response
            InputStream ois = socket.getInputStream();
            new DataInputStream(ois).readFully(buffer);
            long responseTimeStampInMillis = SystemClock.elapsedRealtime();
            // Response wall time is the request wall time plus the elapsed monotonic time, e.g.
            // request 1000 and 210 ms elapsed give 1210.
            long responseTime = requestTime + (responseTimeStampInMillis - requestTimeInMillis);

            // Extract more precise time information (in milliseconds) from response
            long originateTime = readTimestamp(buffer, ORIGINATE_TIME_OFFSET);
            long receiveTime = readTimestamp(buffer, RECEIVE_TIME_OFFSET);
            long transmitTime = readTimestamp(buffer, TRANSMIT_TIME_OFFSET);

            // NTP clock offset is: ((T1 - T0) + (T2 - T3)) / 2
            this.clockOffset = ((receiveTime - originateTime) + (transmitTime - responseTime)) / 2;

            // Corrected time is the local response moment shifted by the offset, and
            // lastElapsedRealtime records the monotonic reading taken at that same moment.
            this.correctedTime = responseTime + this.clockOffset;
            this.lastElapsedRealtime = responseTimeStampInMillis;
            // Delay is the elapsed local time minus the server's processing time: with 210 ms
            // elapsed and transmit minus receive of 10, the delay is 200.
            this.roundTripDelay = (responseTimeStampInMillis - requestTimeInMillis) - (transmitTime - receiveTime);

            return true;
        } catch (Exception exc) {
            LOGGER.infoMessage("NTPClient printStackTrace");
            exc.printStackTrace();
            return false;
        } finally {
            // Runs after both the success and the failure path, so the socket is closed either
            // way.
            try {
                if (socket != null) {
                    socket.close();
                }
            } catch (IOException e) {
                LOGGER.infoMessage("NTPClient printStackTrace 2");
                e.printStackTrace();
            }
        }
    }

    public long getCorrectedTime() {
        return this.correctedTime;
    }

    public long getLastElapsedRealtime() {
        return this.lastElapsedRealtime;
    }

    public long getRoundTripDelay() {
        return this.roundTripDelay;
    }

    /**
     * Only the offset is cleared, while the corrected time and the delay keep their last values.
     */
    public void resetOffset() {
        this.clockOffset = 0;
    }

    public long getClockOffset() {
        return this.clockOffset;
    }

    //读服务端返回时间戳
    private long readTimestamp(byte[] buffer, int offset) {
        // 以大端无符号方式读取8个字节
        byte b0 = buffer[offset];
        // Each byte is masked to 0..255 before shifting so sign extension cannot spill into higher
        // bytes; a first byte of 0x80 or more makes the long result negative.
        int i0 = (int) b0 & 255;

        byte b1 = buffer[offset + 1];
        int i1 = (int) b1 & 255;

        byte b2 = buffer[offset + 2];
        int i2 = (int) b2 & 255;

        byte b3 = buffer[offset + 3];
        int i3 = (int) b3 & 255;

        byte b4 = buffer[offset + 4];
        int i4 = (int) b4 & 255;

        byte b5 = buffer[offset + 5];
        int i5 = (int) b5 & 255;

        byte b6 = buffer[offset + 6];
        int i6 = (int) b6 & 255;

        byte b7 = buffer[offset + 7];
        int i7 = (int) b7 & 255;

        return (((long) i0) << 56) +
                (((long) i1) << 48) +
                (((long) i2) << 40) +
                (((long) i3) << 32) +
                (((long) i4) << 24) +
                (((long) i5) << 16) +
                (((long) i6) << 8) +
                (long) i7;
    }

    private void writeTimestamp(byte[] buffer, int offset, long time) {
        // Writes the most significant byte first, the layout readTimestamp reads back, so any long
        // written here and read there comes back unchanged.
        buffer[offset++] = (byte) (time >> 56);
        buffer[offset++] = (byte) (time >> 48);
        buffer[offset++] = (byte) (time >> 40);
        buffer[offset++] = (byte) (time >> 32);
        buffer[offset++] = (byte) (time >> 24);
        buffer[offset++] = (byte) (time >> 16);
        buffer[offset++] = (byte) (time >> 8);
        buffer[offset++] = (byte) (time >> 0);
    }

}
