/*
 * Maps each socket message type string to one handler, so a caller finds a type with fromValue and
 * dispatches through getHandler. Every constant builds its handler once, when the enum is
 * initialised, and that same instance then serves every message of its type, so any field a
 * handler keeps is shared across all of those messages. Lookup compares values case-insensitively
 * in declaration order and falls back to UNKNOWN, whose handler is DefaultHandler2.
 */
package com.prirator.tm.android.service;

import com.prirator.tm.android.service.handler.message.FaqPushHandler;
import com.prirator.tm.android.service.handler.message.PictureHandler;
import com.prirator.tm.android.service.handler.message.SysMessageHandler;
import com.prirator.tm.android.service.handler.message.TextMessageHandler;
import com.prirator.tm.android.service.handler.message.VoiceHandler;
import com.prirator.tm.android.service.message.handler.DefaultHandler2;

import com.prirator.tm.android.service.message.handler.KickoutHandler;
import com.prirator.tm.android.service.message.handler.NewServiceHandler;
import com.prirator.tm.android.service.message.handler.NoServiceHandler;
import com.prirator.tm.android.service.message.handler.ReceiptHandler;
import com.prirator.tm.android.service.message.handler.ReconnectHandler;
import com.prirator.tm.android.service.message.handler.RobotReplyHandler;
import com.prirator.tm.android.service.message.handler.ServiceLeaveHandler;
import com.prirator.tm.android.service.message.handler.ServiceResumeHandler;
import com.prirator.tm.android.service.message.handler.SessionClosedHandler;
import com.prirator.tm.android.service.message.handler.SessionForwardHandler;
import com.prirator.tm.android.service.message.handler.SessionTimeoutHandler;
import com.prirator.tm.android.service.message.handler.SessionWarnHandler;
import com.prirator.tm.android.service.message.handler.TurnToManualHandler;
import com.prirator.tm.android.service.message.handler.UserInfoHandler;
import com.prirator.tm.android.service.message.handler.WaitServiceHandler;
import com.prirator.tm.android.service.request.CloseSessionRequest;
import com.prirator.tm.android.service.request.EvalHandler;
import com.prirator.tm.android.service.request.GetServiceRequest;
import com.prirator.tm.android.service.request.ReconnectRequest;
import com.prirator.tm.android.service.request.ReentryRequest;
import com.prirator.tm.android.service.request.RobotMessageRequest;
import com.prirator.tm.android.service.request.TurnToManualRequest;
import com.prirator.tm.android.service.request.UserInfoRequest;

/**
 * SOCKET消息类型
 * 
 */
public enum MessageType2 {

  /**
   * Wire values do not always match the constant names: this one is GetUserInfoReq, and the
   * reconnect pair uses ReconnectReq and ReconnectRsp.
   */
  REQ_GET_USERINFO("GetUserInfoReq", new UserInfoRequest()),

  REQ_GET_SERVICE("REQ_GET_SERVICE", new GetServiceRequest()),

  REQ_CLOSE_SESSION("REQ_CLOSE_SESSION", new CloseSessionRequest()),

  REQ_TURN_TO_MANUAL_SERVICE("REQ_TURN_TO_MANUAL_SERVICE", new TurnToManualRequest()),

  REQ_ROBOT_MESSAGE("REQ_ROBOT_MESSAGE", new RobotMessageRequest()),

  MSG_FAQ_PUSH("MSG_FAQ_PUSH", new FaqPushHandler()),

  MSG_TRAVEL_GUESS("", new SysMessageHandler()),

  REQ_REENTRY("REQ_REENTRY", new ReentryRequest()),

  REQ_RECONNECT("ReconnectReq", new ReconnectRequest()),

  RESP_RECONNECT("ReconnectRsp", new ReconnectHandler()),

  RECEIPTNTY("ReceiptNty", new ReceiptHandler()),

  RESP_ROBOT_MESSAGE("RSP_ROBOT_MESSAGE", new RobotReplyHandler()),

  RESP_GETUSERINFO("GetUserInfoRsp", new UserInfoHandler()

  ),

  BNTY_NEW_SERVICE("BNTY_NEW_SERVICE", new NewServiceHandler()),

  BNTY_SESSION_CLOSED("BNTY_SESSION_CLOSED", new SessionClosedHandler()),

  BNTY_SESSION_FORWARD_SUC("BNTY_SESSION_FORWARD_SUC", new SessionForwardHandler()),

  BNTY_SESSION_TIMEOUT("BNTY_SESSION_TIMEOUT", new SessionTimeoutHandler()),

  BNTY_NO_SERVICE("BNTY_NO_SERVICE", new NoServiceHandler()),

  BNTY_WAIT_SERVICE("BNTY_WAIT_SERVICE", new WaitServiceHandler()),

  BNTY_KICKOUT("BNTY_KICKOUT", new KickoutHandler()

  ),

  BNTY_TURN_TO_MANUAL_SERVICE("BNTY_TURN_TO_MANUAL_SERVICE", new TurnToManualHandler()),

  /**
   * This is the FaqPushHandler from the message.handler package, a different class from the
   * handler.message FaqPushHandler imported for MSG_FAQ_PUSH, hence the fully qualified name.
   */
  BNTY_FAQ_PUSH_SETTING("BNTY_FAQ_PUSH_SETTING", new com.prirator.tm.android.service.message.handler.FaqPushHandler()),
  
  REQ_EVAL("REQ_EVAL", new EvalHandler()),
  
  BNTY_SERVICE_LEAVE("BNTY_SERVICE_LEAVE", new ServiceLeaveHandler()),

  BNTY_SERVICE_LOGIN("BNTY_SERVICE_LOGIN", new ServiceResumeHandler()),
  
  BNTY_SESSION_WARN("BNTY_SESSION_WARN", new SessionWarnHandler()),
  
  MSG_CHAT("MSG_CHAT", new TextMessageHandler()),

  /**
   * The wire value is MSG_PICTURE, so fromValue("MSG_PIC") does not find this constant and returns
   * UNKNOWN.
   */
  MSG_PIC("MSG_PICTURE", new PictureHandler()),

  MSG_VOICE("MSG_VOICE", new VoiceHandler()),
  
  /**
   * Also matched directly by its own value, so fromValue("Unknown") returns it through the loop as
   * well as through the fallback.
   */
  UNKNOWN("unknown", new DefaultHandler2()

  );

  private String value;


  /**
   * Stored as a raw MessageHandler because the constants use handlers with different type
   * arguments; callers must cast them back.
   */
  private MessageHandler handler;


  private MessageType2(String value, MessageHandler handler) {
    this.value = value;
    this.handler = handler;

  }

  /**
   * Given a value, find the corresponding <code>MessageType2</code>,
   * ignoring case; <code>UNKNOWN</code> if none matches.
   * 
   * @param v
   *            The value of a <code>MessageType2</code>.
   */
  public static MessageType2 fromValue(String v) {
    // Starting from UNKNOWN means no match returns it, and break keeps the first match in
    // declaration order. A null v also yields UNKNOWN, since equalsIgnoreCase(null) is false.
    // Example: "msg_chat" matches MSG_CHAT.
    MessageType2 result = UNKNOWN;
    for (MessageType2 e : MessageType2.values()) {
      if (e.getValue().equalsIgnoreCase(v)) {

        result = e;
        break;
      }
    }
    return result;
  }

  public String getValue() {
    return this.value;
  }

  @SuppressWarnings("unchecked")
  public MessageHandler getHandler() {
    return handler;
  }

  /**
   * Each constant is a single instance for the whole process, so this changes the value every
   * later fromValue call compares against.
   */
  public void setValue(String value) {
    this.value = value;
  }

}
