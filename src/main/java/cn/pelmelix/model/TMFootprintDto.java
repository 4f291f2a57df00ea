/*
 * Holds a list of footprint items with an intent JSON string and a total count. equals and
 * hashCode cover all three fields, so two DTOs with equal contents compare and hash alike.
 */
package cn.pelmelix.model;

import android.os.Build;

import java.util.List;
import java.util.Objects;

public class TMFootprintDto {

    private String intentJson;

    private List<TMFootprintItemInfo> infoList;

    /**
     * 总数
     */
    private int totalCount;


    /**
     * @param intentJson 意图
     * @param infoList    数据
     * @param totalCount  总数量
     */
    public TMFootprintDto(String intentJson, List<TMFootprintItemInfo> infoList, int totalCount) {
        this.intentJson = intentJson;
        this.infoList = infoList;
        this.totalCount = totalCount;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof  TMFootprintDto)) {
            return false;
        }

        TMFootprintDto oDto = (TMFootprintDto) obj;

        // equals is called on this object's intentJson and infoList, so a null in either field
        // here throws a NullPointerException. A null in the other object's fields just gives
        // false.
        if (this.getTotalCount() != oDto.getTotalCount()
                || !this.getIntentJson().equals(oDto.getIntentJson())
                || !this.getInfoList().equals(oDto.getInfoList())) {
            return false;
        }

        return true;
    }

    public List<TMFootprintItemInfo> getInfoList() {
        return infoList;
    }

    public String getIntentJson() {
        return intentJson;
    }

    public int getTotalCount() {
        return totalCount;
    }

    @Override
    public int hashCode() {
        int result = 17;
        // From API 19 on, Objects.hash is used and accepts nulls. Below API 19, a fold starting at
        // 17 with factor 31 dereferences intentJson and infoList. The two branches give different
        // numbers for the same fields, and each device uses only one of them.
        if(Build.VERSION.SDK_INT >= 19)
            result = Objects.hash(getIntentJson(), getInfoList(), getTotalCount());
        else {
            result = 31 * result + intentJson.hashCode();
            result = 31 * result + getInfoList().hashCode();
            result = 31 * result + totalCount;
        }
        return result;
    }

    public void setInfoList(List<TMFootprintItemInfo> infoList) {
        this.infoList = infoList;
    }

    public void setIntentJson(String intentJson) {
        this.intentJson = intentJson;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
