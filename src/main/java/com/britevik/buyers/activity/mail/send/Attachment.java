/*
 * Models one slot in an attachment list: an "add" placeholder, a local file or a remote file. The
 * name and extension come from the path, the size is in bytes, and a dirty flag marks the slot the
 * user is replacing. The slot converts to an RFQContentFiles request entry and travels between
 * Android components as a Parcelable, so the write order and the read order of the parcel must
 * stay identical.
 */
package com.britevik.buyers.activity.mail.send;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.britevik.buyers.widget.rfq.module.http.rfq.RFQContentFiles;
import com.britevik.widget.common.util.FileSizeFormatter;

public class Attachment implements Parcelable {
    public static final int TYPE_ADD = 0;
    public static final int TYPE_LOCAL = 1;
    public static final int TYPE_REMOTE = 2;

    /**
     * Marks the slot the user tapped in order to replace it. isDirty and setDirty both ignore it
     * for TYPE_ADD, so the placeholder is never reported as dirty.
     */
    private boolean dirty;

    public int type;
    public String name;
    public String path;
    public String extension;
    public long size; //bytes

    public Attachment() {
        this("", 0L, TYPE_ADD);
    }

    public Attachment(String path, Long size, int type) {
        // A null or empty path becomes "unknown", which gives parseFileName a string to work on;
        // name and extension then both come out as "unknown".
        if (TextUtils.isEmpty(path)) path = "unknown";
        this.path = path;
        this.type = type;
        parseFileName();
        if (size == null) {
            // A null size means the caller doesn't know it, so it is read from the file at the
            // path instead.
            this.size = FileSizeFormatter.getFileSize(path);
        } else {
            this.size = size;
        }
        dirty = false;
    }

    private void parseFileName() {
        // lastIndexOf returns -1 when the character is absent, and +1 turns that into index 0,
        // which keeps the whole string. For example "/sdcard/docs/spec.pdf" gives name "spec.pdf"
        // and extension "pdf", while "README" gives "README" for both.
        name = path.substring(path.lastIndexOf("/") + 1);
        extension = name.substring(name.lastIndexOf(".") + 1);
    }

    public boolean isDirty() {
        return (!isAdd() && dirty);
    }

    public void setDirty(boolean dirty) {
        if (isAdd()) return;
        this.dirty = dirty;
    }

    public boolean isAdd() {
        return type == TYPE_ADD;
    }

    public boolean isLocal() {
        return type == TYPE_LOCAL;
    }

    public boolean isRemote() {
        return type == TYPE_REMOTE;
    }

    public RFQContentFiles toRfqContentFiles() {
        RFQContentFiles file = new RFQContentFiles();
        // The flag is 1 only for local files; add and remote slots both map to 0.
        file.file = (type == TYPE_LOCAL) ? 1 : 0;
        file.fileLocalPath = path;
        file.fileName = name;
        file.fileSize = size;
        file.fileType = extension;
        return file;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in this fixed order, and the Parcel constructor must read them back
        // in exactly the same order.
        dest.writeLong(this.size);
        dest.writeString(this.name);
        dest.writeString(this.path);
        dest.writeString(this.extension);
        dest.writeInt(this.type);
        dest.writeByte(this.dirty ? (byte) 1 : (byte) 0);
    }

    /**
     * Restores name and extension as they were written rather than calling parseFileName again;
     * the reads mirror writeToParcel field for field.
     */
    protected Attachment(Parcel in) {
        this.size = in.readLong();
        this.name = in.readString();
        this.path = in.readString();
        this.extension = in.readString();
        this.type = in.readInt();
        this.dirty = in.readByte() != 0;
    }

    public static final Parcelable.Creator<Attachment> CREATOR = new AttachmentCreator();
}
