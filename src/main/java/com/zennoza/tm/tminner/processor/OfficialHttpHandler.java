/*
 * Handles the reply to "OfficialHttpReq" and rewrites link tags in a stored official-account
 * message. Unlike the content handler, tags keep their angle brackets, so each tag is replaced
 * whole and looked up in linkDesc by its bracketed form. The request's key from the pending
 * timeout entry is always added to the server's disLink list before rewriting. On success, the
 * rewritten message is saved, set as the last message and posted as 805.
 */
package com.zennoza.tm.tminner.processor;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.messageView.MessageInfo;
import com.zennoza.tm.tminner.greendao.DBHelper;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.zennoza.tm.tminner.sdkstorage.MTDtManager;
import com.zennoza.tm.tminner.task.BaseHandler;
import com.zennoza.tm.tminner.task.MessageType2;
import com.zennoza.tm.tminner.task.TimeoutChecker;
import com.zennoza.tm.tminner.task.TimerEntry;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.android.lib.util.StringUtils2;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

import greendao.gen.OfficialAccountMsg;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OfficialHttpHandler extends BaseHandler {

    private final AppLogger logger = new AppLogger(OfficialHttpHandler.class.getSimpleName());

    /**
     * With a null or empty list, each full <...> match is used as a key; otherwise the given list
     * is used. Example: text "hi <u1>" with a linkDesc key "<u1>" whose nickName is "Bob" becomes
     * "hi Bob", and "<u1>" in the meta becomes "<u1>1".
     */
    public OfficialAccountMsg replaceLinkTags(OfficialAccountMsg msg, List<String> errorList) {
        List<String> replaceList = new ArrayList<>();
        String msgInfo = msg.getMsg();
        if (!StringUtils2.isNotNull(errorList) || errorList.size() <= 0) {
            String regex = "(<[^>]*>)";
            Pattern p_html = Pattern.compile(regex);
            Matcher m_html = p_html.matcher(msgInfo);

            while (m_html.find()) {
                replaceList.add(m_html.group());
            }
        } else {
            replaceList = errorList;
        }
        String metaInfo = msg.getMeta();
        // Parses the meta as read from the entity, which still equals metaInfo at this point. The
        // linkDesc field is a JSON string and needs a second parse.
        JSONObject original = JSON.parseObject(JSON.parseObject(msg.getMeta()).getString("linkDesc"));
        for(int i=0;i<replaceList.size();i++){
            String str = replaceList.get(i);
            // Every occurrence of the tag in the text is replaced by the nickname stored for it.
            msgInfo = msgInfo.replace(str, JSON.parseObject(original.getString(str)).getString("nickName"));
            // str + 1 appends the character "1", so the key's entries in the meta no longer match
            // the original tag.
            metaInfo = metaInfo.replace(str,str+1);
        }
        msg.setMsg(msgInfo);
        msg.setMeta(metaInfo);
        return msg;
    }

    @Override
    public void onProtocol(TMProtocol tmProtocol) throws Throwable {
        try {
            Messages.OfficialHttpRsp rsp = Messages.OfficialHttpRsp.parseFrom(tmProtocol.getBody());
            logHead(tmProtocol.getHead(), rsp);
            // The entry is read before removal so that its param map, which holds the "key", is
            // still available.
            TimerEntry timer = TimeoutChecker.getInstance().find("OfficialHttpReq");
            TimeoutChecker.getInstance().remove("OfficialHttpReq");
            Map params = (Map) timer.param;
            String officialId = rsp.getOfficialAccountId();
            String officialSvrId = rsp.getSvrMsgId();
            // Copied up front because protobuf getter lists cannot be modified and the key is
            // appended below.
            List<String> errorList = new ArrayList<>(rsp.getDisLinkList());
            boolean result = rsp.getResult();
            if (result){
                OfficialAccountMsg data = DBHelper.getDefault().getOfficialAccountMsgService().findMessage(getSelfUserId(), officialId, officialSvrId);
                if (StringUtils2.isNotNull(data)){
                    if (StringUtils2.isNotNull(errorList) && errorList.size()>0){
                        // After the key is appended the list is never empty, so the regex scan in
                        // replaceLinkTags is not used from here.
                        errorList.add((String) params.get("key"));
                        data = replaceLinkTags(data,errorList);
                    }else {
                        List<String> tempList = new ArrayList<>();
                        tempList.add((String) params.get("key"));
                        data = replaceLinkTags(data,tempList);
                    }
                    MessageInfo msgInfo = new MessageInfo();
                    msgInfo.parseFrom(data);
                    // The rewritten message is saved before the conversation's last message is
                    // updated with it.
                    DBHelper.getDefault().getOfficialAccountMsgService().addOrUpdate(data);
                    MTDtManager.getDefault().updateLastMsg(msgInfo.getOfficialAccountId(), msgInfo, 3);
                    // 805 carries the rewritten message to listeners.
                    BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(805,msgInfo)));
                }else{
                    BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN,new MessageModel(804)));
                }
            }else{
                // A false result uses the same 804 code as a missing stored message, so listeners
                // receive the same notice for both cases.
                BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN,new MessageModel(804)));
            }
        } catch (Exception e) {
            e.printStackTrace();
            logger.logException(e);
        }
    }
}
