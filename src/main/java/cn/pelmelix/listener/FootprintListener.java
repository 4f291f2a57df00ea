/*
 * Callback interface whose four methods each take an Android Context plus a different payload. The
 * payloads range from an int action with two strings to a footprint item or a URL.
 */
package cn.pelmelix.listener;

import android.content.Context;

import cn.pelmelix.model.TMFootprintItemInfo;

public interface FootprintListener {

    void onFootprint(Context context, int action, String value, String extra);

    void onFootprintWithFlag(Context context, int action, String detailPRoduct, String isFile, boolean flag);

    void onFootprintItem(Context context, TMFootprintItemInfo footprintItem);

    void onFootprintUrl(Context context, String footUrl);
}
