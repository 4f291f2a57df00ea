/*
 * Single-method callback that receives a selected TMFootprintItemInfo.
 */
package cn.pelmelix.listener;

import cn.pelmelix.model.TMFootprintItemInfo;

public interface FootprintItemListener {
    void onFootprintSelected(TMFootprintItemInfo footprintItem);
}
