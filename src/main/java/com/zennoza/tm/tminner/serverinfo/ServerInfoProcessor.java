/*
 * Writes the head of each protocol frame it handles to a logger named after the class, and does
 * nothing else with the frame.
 */
package com.zennoza.tm.tminner.serverinfo;

import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.zennoza.tm.tminner.task.BaseHandler;
import com.prirator.android.lib.util.log.AppLogger;

/**
 * The server's "ServerInfo" frame: logged.
 */
public class ServerInfoProcessor extends BaseHandler<Object, Void> {

    /**
     * One logger per handler instance, tagged with the class's simple name.
     */
    private final AppLogger logger = new AppLogger(ServerInfoProcessor.class.getSimpleName());

    @Override
    public void onProtocol(TMProtocol protocol) throws Throwable {
        logger.infoMessage("server info: " + protocol.getHead().toString());
    }
}
