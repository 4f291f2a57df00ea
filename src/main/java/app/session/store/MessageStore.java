/*
 * Declares message storage keyed by message id: save, delete, set a boolean flag, check existence,
 * list all and clear.
 */
package app.session.store;

import com.prirator.tm.android.db.gen.Message;

import java.util.List;

public interface MessageStore {
    
    void save(Message msg);
    
    void delete(String messageId);
    
    void setFlag(String messageId, boolean read);
    
    List<Message> getAll();
    
    boolean exists(String messageId);
    
    void clear();
}
