/*
 * Maps each service command to the MessageType2 whose handler carries it out; getValue returns
 * that type, so RECONNECT gives REQ_RECONNECT.
 */
package com.prirator.tm.android.service;

public enum ServiceCommand {
    /**
     * Names match their MessageType2 except RECONNECT and ROBOT_MSG, so the type cannot be derived
     * from name().
     */
    REQ_GET_SERVICE(MessageType2.REQ_GET_SERVICE), RECONNECT(MessageType2.REQ_RECONNECT), MSG_CHAT(MessageType2.MSG_CHAT), ROBOT_MSG(MessageType2.REQ_ROBOT_MESSAGE), REQ_CLOSE_SESSION(MessageType2.REQ_CLOSE_SESSION),
    REQ_GET_USERINFO(MessageType2.REQ_GET_USERINFO),MSG_FAQ_PUSH(MessageType2.MSG_FAQ_PUSH),
    REQ_TURN_TO_MANUAL_SERVICE(MessageType2.REQ_TURN_TO_MANUAL_SERVICE),
    REQ_REENTRY(MessageType2.REQ_REENTRY);

    private MessageType2 command;

    private ServiceCommand() {
    }

    public MessageType2 getValue() {
        return this.command;
    }

    private ServiceCommand(MessageType2 command) {
        this.command = command;
    }
}
