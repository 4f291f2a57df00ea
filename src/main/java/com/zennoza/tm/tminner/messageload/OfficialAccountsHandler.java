/*
 * Loads the user's official accounts synchronously in the calling thread and wraps each row in an
 * OfficialInfoModel. It stores the result as MTCoreData's AllOfficialInfoModel, passes it to the
 * optional IMidBizNotice listener and posts it on BizRxBus as DataModel code 2002.
 */
package com.zennoza.tm.tminner.messageload;

import com.zennoza.tm.tminner.android.pojo.sdkbean.official.AllOfficialInfoModel;
import com.zennoza.tm.tminner.android.pojo.sdkbean.official.OfficialInfoModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.DataModel;
import com.zennoza.tm.tminner.task.BaseHandler;
import com.zennoza.tm.tminner.task.MessageType2;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.mtcore.IMidBizNotice;
import com.zennoza.tm.tminner.mtcore.MTCoreData;
import com.zennoza.tm.tminner.sdkstorage.MTDtManager;

import greendao.gen.OfficialAccountInfo;

import java.util.ArrayList;
import java.util.List;

public class OfficialAccountsHandler extends BaseHandler<String, Void> {

    /**
     * @param userId 用户ID
     * @return 一般返回{@code null}
     */
    @Override
    public Void handle(String userId) {
        AllOfficialInfoModel model = new AllOfficialInfoModel();
        List<OfficialInfoModel> officialInfoModels = new ArrayList<>();
        List<OfficialAccountInfo> infoList = getOfficialAccountInfoService().getOfficialAccouts(userId);
        // A null list returns before anything is stored or posted, so the previous model stays in
        // place; an empty list still replaces it with an empty model and posts it.
        if (infoList == null) {
            return null;
        }
        for (OfficialAccountInfo info : infoList) {
            OfficialInfoModel infoModel = new OfficialInfoModel(info);
            officialInfoModels.add(infoModel);
        }
        model.setOfficialInfoModels(officialInfoModels);
        // The model is stored before listeners are told, so the shared copy already matches what
        // they receive.
        MTCoreData.getDefault().setAllOfficialInfoModel(model);

        //添加对公众号列表的拆解通知
        IMidBizNotice midBizNotice = MTDtManager.getDefault().getMidBizNotice();
        if (midBizNotice != null) {
            midBizNotice.onPostAllOfficialDivide(model);
        }
        BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN,
                new DataModel(2002, model)));
        return null;
    }
}
