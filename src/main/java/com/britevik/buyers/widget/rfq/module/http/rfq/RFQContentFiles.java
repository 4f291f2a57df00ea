package com.britevik.buyers.widget.rfq.module.http.rfq;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * An attachment of a sourcing request or inquiry: an uploaded file (eFileId, fileUrl) or a local
 * one waiting for upload (fileLocalPath). file is 1 for a local file.
 */
public class RFQContentFiles implements Serializable {

    private static final String[] PIC_TYPES = {"jpg", "jpeg", "png", "gif", "bmp", "webp"};

    public String eFileId;
    public String fileName;
    public String fileUrl;
    public String fileLocalPath;
    public String fileType;
    public String extend;
    public String pic;
    public long fileSize;
    public int file;
    public int clickPosition;

    /**
     * An empty entry is the placeholder that offers to add a file.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(fileUrl) && TextUtils.isEmpty(fileLocalPath);
    }

    /**
     * A picture by its type, its extension or, failing both, its name or path.
     */
    public boolean isPic() {
        String type = !TextUtils.isEmpty(fileType) ? fileType : !TextUtils.isEmpty(extend) ? extend
                : !TextUtils.isEmpty(fileName) ? fileName : fileLocalPath;
        if (type == null)
            return false;
        type = type.toLowerCase();
        for (String pic : PIC_TYPES) {
            if (type.equals(pic) || type.endsWith("." + pic))
                return true;
        }
        return false;
    }
}
