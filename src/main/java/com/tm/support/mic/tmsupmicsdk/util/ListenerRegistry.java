/*
 * Static setters that forward each registration to the ListenerHolder singleton, creating it on
 * first use, so callers need no instance of either class.
 */
package com.tm.support.mic.tmsupmicsdk.util;

import com.tm.support.mic.tmsupmicsdk.g.ChatPlugin;
import com.tm.support.mic.tmsupmicsdk.g.MessageEventHandler;
import com.tm.support.mic.tmsupmicsdk.g.ViewController;

public class ListenerRegistry {

    public static void setPrimaryListener(ChatPlugin listener){
        ListenerHolder.getInstance().setPrimaryListener(listener);
    }

    /**
     * Passing null clears the stored settings.
     */
    public static void setDisplaySettings(DisplaySettings displaySettings){
        ListenerHolder.getInstance().setSettings(displaySettings);
    }

    public static void setSecondaryListener(MessageEventHandler handler){
        ListenerHolder.getInstance().setSecondaryListener(handler);
    }

    public static void setTertiaryListener(ViewController controller){
        ListenerHolder.getInstance().setTertiaryListener(controller);
    }

}
