package cn.pelmelix.model;

import java.io.Serializable;

/**
 * One FAQ or promotion entry: its group ("faq" or "promotion"), the title shown and its FAQ detail
 * id.
 */
public class TMFaqPromotionBean implements Serializable {
    private String mGroupId;
    private String mShowTitleText;
    private int mFaqDetailId;

    public String getmGroupId() {
        return mGroupId;
    }

    public String getmShowTitleText() {
        return mShowTitleText;
    }

    public int getmFaqDetailId() {
        return mFaqDetailId;
    }
}
