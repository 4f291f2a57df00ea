/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), a vendor jar no registry serves: a plain stand-in
 * that lets the code run. No share platform client is reachable here, so a share reports an error.
 */
package com.umeng.socialize.media;

public abstract class BaseMediaObject {
    protected String url;
    protected String title;
    protected String description;

    protected BaseMediaObject(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
