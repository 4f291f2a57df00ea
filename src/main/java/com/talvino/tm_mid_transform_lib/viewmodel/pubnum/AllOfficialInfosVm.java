/*
 * Bindable view model holding a list of OfficialInfoVm entries keyed by official id. Adds,
 * updates, deletes and icon refreshes lock on the list object itself and match entries by
 * getOfficialId; setting a new list sorts it at once, by default with OfficialInfoComparator.
 */
package com.talvino.tm_mid_transform_lib.viewmodel.pubnum;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.zennoza.tm.tminner.android.pojo.viewmodel.AbstractModel;
import com.prirator.android.lib.util.StringUtils2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AllOfficialInfosVm extends BaseObservable implements AbstractModel{
    List<OfficialInfoVm> officialInfoVms = new ArrayList<>();

    public AllOfficialInfosVm() {
    }

    public AllOfficialInfosVm(List<OfficialInfoVm> officialInfoVms) {
        this.officialInfoVms = officialInfoVms;
    }

    /**
     * A null argument is ignored. An entry with the same id is updated in place, or removed when
     * the incoming status is 0; an unknown id is appended at the end, whatever its status.
     */
    public void addOrUpdateOfficialAcc(OfficialInfoVm officialInfoVm) {
        synchronized (officialInfoVms){
            if(officialInfoVm != null) {
                boolean isExistFlag = false;
                for (OfficialInfoVm itemOfficial : officialInfoVms) {
                    if (officialInfoVm.getOfficialId().equals(itemOfficial.getOfficialId())) {
                        isExistFlag = true;
                        // status 0: the account is removed from the list
                        if(Integer.parseInt(officialInfoVm.getOfficialAccountInfo().getStatus()) == 0){
                            officialInfoVms.remove(itemOfficial);
                        }else {
                            itemOfficial.setOfficialAccountInfo(officialInfoVm.getOfficialAccountInfo());
                        }

                        // Leaving the loop right after remove avoids a
                        // ConcurrentModificationException from the for-each iterator.
                        break;
                    }
                }
                if (!isExistFlag) {
                    officialInfoVms.add(officialInfoVm);
                }
            }
        }

    }

    public void deleteOfficialAcc(String officialId) {
        synchronized (officialInfoVms){
            for(OfficialInfoVm itemOfficial : officialInfoVms){
                if(itemOfficial.getOfficialId().equals(officialId)){
                    officialInfoVms.remove(itemOfficial);
                    break;
                }
            }
        }
    }

    @Bindable
    public List<OfficialInfoVm> getOfficialInfoVms() {
        return officialInfoVms;
    }

    /**
     * The list is taken as is, not copied, and sorted in place, so the caller's list is reordered
     * too.
     */
    public void setOfficialInfoVms(List<OfficialInfoVm> officialInfoVms) {
        this.officialInfoVms = officialInfoVms;
        sort(null);
    }

    public void sort(Comparator<OfficialInfoVm> comparator){
        Comparator<OfficialInfoVm> tempComparator = new OfficialInfoComparator();
        // A null comparator selects the default name ordering.
        if(comparator != null) tempComparator = comparator;
        Collections.sort(officialInfoVms, tempComparator);
    }

    public void updateOfficialInfoNotifyIcon(String officialId){
        synchronized (officialInfoVms){
            for(OfficialInfoVm itemOfficial : officialInfoVms){
                // No break, so every entry with this id gets notified.
                if(itemOfficial.getOfficialId().equals(officialId)){
                    itemOfficial.notifyShowIcon();
                }
            }
        }
    }
}
