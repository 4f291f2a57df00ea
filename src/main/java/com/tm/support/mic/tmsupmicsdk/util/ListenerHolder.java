/*
 * Keeps one process-wide instance that holds three callback objects and the display settings, so
 * other code can read what was registered through ListenerRegistry or the setters here. Nothing is
 * checked or copied. Each getter returns null until its setter has run, and a later call replaces
 * the earlier value.
 */
package com.tm.support.mic.tmsupmicsdk.util;

import com.tm.support.mic.tmsupmicsdk.g.ChatPlugin;
import com.tm.support.mic.tmsupmicsdk.g.MessageEventHandler;
import com.tm.support.mic.tmsupmicsdk.g.ViewController;

public class ListenerHolder {

    private static ListenerHolder instance;

    private ListenerHolder(){}

    /**
     * Built on the first call; the null check is repeated inside the class lock so two racing
     * threads build a single instance.
     */
    public static ListenerHolder getInstance(){
        if(instance == null){
            synchronized (ListenerHolder.class){
                if(instance == null){
                    instance = new ListenerHolder();
                }
            }
        }
        return instance;
    }

    private ChatPlugin primaryListener;

    private DisplaySettings settings;

    private MessageEventHandler secondaryListener;

    private ViewController tertiaryListener;

    public void setPrimaryListener(ChatPlugin primaryListener) {
        this.primaryListener = primaryListener;
    }

    public ViewController getTertiaryListener() {
        return tertiaryListener;
    }

    public MessageEventHandler getSecondaryListener() {
        return secondaryListener;
    }

    public DisplaySettings getSettings() {
        return settings;
    }

    public ChatPlugin getPrimaryListener() {
        return primaryListener;
    }

    public void setSettings(DisplaySettings settings) {
        this.settings = settings;
    }

    public void setTertiaryListener(ViewController tertiaryListener) {
        this.tertiaryListener = tertiaryListener;
    }

    public void setSecondaryListener(MessageEventHandler secondaryListener) {
        this.secondaryListener = secondaryListener;
    }


}
