package cn.pelmelix.observer;

import cn.pelmelix.model.TMXyzMessage;
import cn.pelmelix.model.TMXyzMsgListPos;

import java.util.List;
import java.util.Observable;

/**
 * The message cache's observers (the chat list adapters) hear of each new message, and of
 * batches put at the head (pos 0) or the end (pos 1) of the list.
 */
public class TMMsgObservable extends Observable {

    protected void notifyMyObserver(TMXyzMessage message) {
        setChanged();
        notifyObservers(message);
    }

    protected void notifyMyObserverListToFirst(List<TMXyzMessage> list) {
        setChanged();
        notifyObservers(new TMXyzMsgListPos(0, list));
    }

    protected void notifyMyObserverListToLast(List<TMXyzMessage> list) {
        setChanged();
        notifyObservers(new TMXyzMsgListPos(1, list));
    }
}
