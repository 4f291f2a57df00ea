package cn.pelmelix.model;

import java.io.Serializable;
import java.util.List;

/**
 * A group of FAQ or promotion entries shown together.
 */
public class TMFaqPromotionGroupBean implements Serializable {
    private List<TMFaqPromotionBean> mList;

    public List<TMFaqPromotionBean> getmList() {
        return mList;
    }
}
