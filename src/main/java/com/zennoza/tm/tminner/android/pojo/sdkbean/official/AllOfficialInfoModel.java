/*
 * Keeps the list of official accounts, adding, updating or removing entries by official id while
 * locking on the list. setOfficialInfoModels adopts the given list and sorts it, by default with
 * OfficialModelComparator.
 */
package com.zennoza.tm.tminner.android.pojo.sdkbean.official;

import com.zennoza.tm.tminner.android.pojo.viewmodel.AbstractModel;
import com.prirator.android.lib.util.StringUtils2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AllOfficialInfoModel implements AbstractModel{

    //公众号本地数据库数据
    List<OfficialInfoModel> officialInfoModels = new ArrayList<>();

    /**
     * 添加或者更新公众号数据
     * @param officialAccount
     */
    public void addOrUpdateOfficialAcc(OfficialInfoModel officialAccount){
        synchronized (officialInfoModels) {
            boolean contain = false;
            if(officialAccount != null) {
                for (OfficialInfoModel officialInfoModel : officialInfoModels) {
                    if (officialAccount.getOfficialId().equals(officialInfoModel.getOfficialId())) {
                        // A status that parses to 0 removes the listed entry; any other value
                        // replaces its account info in place. An account not yet listed is
                        // appended whatever its status. Breaking right after remove keeps the
                        // for-each from throwing ConcurrentModificationException.
                        if (Integer.parseInt(officialAccount.getOfficialAccountInfo().getStatus()) == 0) {
                            officialInfoModels.remove(officialInfoModel);
                        } else {
                            officialInfoModel.setOfficialAccountInfo(officialAccount.getOfficialAccountInfo());
                        }
                        contain = true;
                        break;
                    }
                }

                if(!contain){
                    officialInfoModels.add(officialAccount);
                }

            }
        }
    }

    /**
     * 删除公众号数据
     * @param officialId
     */
    public void deleteOfficialAcc(String officialId) {
        synchronized (officialInfoModels) {
            // Removes at most the first entry with the id; the break right after remove is what
            // keeps the for-each iterator from failing.
            for(OfficialInfoModel officialInfoModel : officialInfoModels) {
                if (officialInfoModel.getOfficialId().equals(officialId)) {
                    officialInfoModels.remove(officialInfoModel);
                    break;
                }
            }
        }
    }

    public List<OfficialInfoModel> getOfficialInfoModels() {
        return officialInfoModels;
    }

    public void setOfficialInfoModels(List<OfficialInfoModel> officialInfoModels) {
        // The given list is stored as is, not copied, and is then sorted in place.
        this.officialInfoModels = officialInfoModels;

        //排序
        sort(null);
    }

    public void sort(Comparator<OfficialInfoModel> comparator){

        OfficialModelComparator comparator2 = new OfficialModelComparator();

        // A null comparator falls back to OfficialModelComparator. Collections.sort is stable, so
        // entries that compare equal keep their order.
        if(!StringUtils2.isNotNull(comparator)){
            comparator = comparator2;
        }

        Collections.sort(this.officialInfoModels,comparator);

    }
}
