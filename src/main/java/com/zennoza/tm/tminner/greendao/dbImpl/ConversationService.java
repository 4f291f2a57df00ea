/*
 * Maintains each user's recent-conversation rows through ConversationDao, with a row identified by
 * user id, recentId and RecentContactType. addOrUpdate and the two updateBy methods look for an
 * existing row, pass it to EntityCopier with the incoming entity, and write with insertOrReplace,
 * so a new row is inserted when none matches. The reset methods delete every row whose contact
 * type is at most 10000, either for all users or for one user, inside a session transaction, then
 * re-add the given list through addOrUpdate. addOrUpdate and both resets share the service's lock.
 */
package com.zennoza.tm.tminner.greendao.dbImpl;

import com.zennoza.tm.tminner.android.pojo.sdkbean.conversation.ConversationInfoModel;
import com.zennoza.tm.tminner.greendao.dbInf.IConversationService;
import com.zennoza.tm.tminner.util.AppConfig;
import com.zennoza.tm.tminner.util2.EntityCopier;
import com.prirator.android.lib.util.log.AppLogger;

import greendao.gen.Conversation;
import greendao.gen.ConversationDao;
import greendao.gen.DaoSession;

import java.util.List;

import org.greenrobot.greendao.query.DeleteQuery;
import org.greenrobot.greendao.query.QueryBuilder;

public class ConversationService implements IConversationService {

    /**
     * Used only for the debug messages written by the reset methods.
     */
    private final AppLogger logger = new AppLogger(ConversationService.class
            .getSimpleName());
    private ConversationDao dao = null;

    public ConversationService(DaoSession session) throws Exception {
        if (session == null) {
            throw new Exception("green dao session is null");
        }
        this.dao = session.getConversationDao();
    }

    /**
     * Synchronized: messages are handled on several threads (CmdWorker.dispatchProtocol), and the
     * first messages of a new chat would each insert a row. The resets that call it in a transaction
     * take this lock before the transaction, so neither waits on the other.
     */
    @Override
    public synchronized Conversation addOrUpdate(Conversation model) {
    	// First looks for a row of type AppConfig.CONTACT_TYPE with the same user and recentId.
    	// If found, that row takes the update and the lookup by the model's own type is skipped.
    	QueryBuilder<Conversation> qb = dao.queryBuilder();
    	 qb.where(ConversationDao.Properties.UserId.eq(model.getUserId()),
				 ConversationDao.Properties.RecentContactType.eq(AppConfig.CONTACT_TYPE),
				 ConversationDao.Properties.RecentId.eq(model.getRecentId()));
    	 // unique() throws if more than one row of that type matches the user and recentId.
    	 Conversation conversation = qb.build().unique();
    	if(conversation != null) {
			EntityCopier.copy(model, conversation);
			dao.insertOrReplace(conversation);
			return conversation;
		}
        // Second lookup, by the model's own contact type. Example: a model of type 2 with recentId
        // "x" updates the CONTACT_TYPE row for "x" if one exists; otherwise it updates the type-2
        // row for "x", or is inserted as new.
        qb = dao.queryBuilder();
        qb.where(ConversationDao.Properties.UserId.eq(model.getUserId()),
				ConversationDao.Properties.RecentContactType.eq(model.getRecentContactType()),
				ConversationDao.Properties.RecentId.eq(model.getRecentId()));
        conversation = qb.build().unique();
        if (conversation != null) {
	       EntityCopier.copy(model, conversation);
	       model = conversation;
		}
        dao.insertOrReplace(model);
        return model;
    }


	@Override
	public void deleteOne(final Conversation conversation) {
		// Runs the delete inside a session transaction.
		dao.getSession().runInTx(new Runnable() {
			@Override
			public void run() {
				QueryBuilder<Conversation> qb;
				qb = dao.queryBuilder();
				// The filter has no user id, so matching rows are deleted for every user.
				qb.where(ConversationDao.Properties.RecentContactType.eq(conversation.getRecentContactType()),
						ConversationDao.Properties.RecentId.eq(conversation.getRecentId()));
				DeleteQuery<Conversation> buildDelete = qb.buildDelete();
				// Deletes from the database but leaves any already loaded entities in the
				// session's identity scope.
				buildDelete.executeDeleteWithoutDetachingEntities();
			}
		});
	}


    @Override
    public List<Conversation> getAll(String uid) {
        // Newest first by Timestamp.
        return dao.queryBuilder().where(ConversationDao.Properties.UserId.eq(uid))
        		.orderDesc(ConversationDao.Properties.Timestamp).build().list();
    }

	@Override
	public List<Conversation> getAllByType(String userId, int type) {
		return dao.queryBuilder().where(ConversationDao.Properties.UserId.eq(userId),
				ConversationDao.Properties.RecentContactType.eq(type))
				.orderDesc(ConversationDao.Properties.Timestamp).build().list();
	}

	@Override
    public Conversation getChatByChatId(String userId, String chatId) {
        QueryBuilder<Conversation> qb = dao.queryBuilder();
        qb.where(ConversationDao.Properties.UserId.eq(userId), ConversationDao.Properties.RecentId.eq(chatId));
        // Matches on user and recentId only, so unique() throws if that recentId is stored under
        // more than one contact type.
        return qb.build().unique();
    }


    @Override
    public Conversation isExitChatContact(String uid, String recentId, int recentType) {
        QueryBuilder<Conversation> qb = dao.queryBuilder();
        qb.where(ConversationDao.Properties.UserId.eq(uid), ConversationDao.Properties.RecentId.eq(recentId),
				ConversationDao.Properties.RecentContactType.eq(recentType));
        return qb.build().unique();
    }

    @Override
    public Conversation isExitVerilicationContact(String chatId, int recentType) {
		QueryBuilder<Conversation> qb = dao.queryBuilder();
		qb.where(ConversationDao.Properties.UserId.eq(chatId), ConversationDao.Properties.RecentContactType.eq(recentType));
		return qb.build().unique();
	}

	@Override
	public synchronized void resetRecentContract(final List<Conversation> list) {
		dao.getSession().runInTx(new Runnable() {
			@Override
			public void run() {
				QueryBuilder<Conversation> qb = dao.queryBuilder();
				// Example: rows of type 10000 or lower are removed for every user, and a row of
				// type 10001 is kept.
				qb.where(ConversationDao.Properties.RecentContactType.le(10000L));
				DeleteQuery<Conversation> bd = qb.buildDelete();
				bd.executeDeleteWithoutDetachingEntities();
				logger.debugMessage("reset conversation completed");
				for(Conversation conversation : list){
					// addOrUpdate is synchronized on the same object; the lock is reentrant and
					// already held here, so the call does not block.
					addOrUpdate(conversation);
				}
			}
		});
	}
	@Override
	public synchronized void resetRecentContractByViemModelList(final String userId, final List<ConversationInfoModel> list) {
		dao.getSession().runInTx(new Runnable() {
			@Override
			public void run() {
				QueryBuilder<Conversation> qb = dao.queryBuilder();
				// Same delete as resetRecentContract, limited to the given user.
				qb.where(ConversationDao.Properties.RecentContactType.le(10000L),ConversationDao.Properties.UserId.eq(userId))
				.buildDelete()
				.executeDeleteWithoutDetachingEntities();
				for(ConversationInfoModel conversation : list){
					addOrUpdate(conversation.getConversation());
				}
				logger.debugMessage("reset conversation size:" + list.size());
			}
		});
	}

	@Override
	public void updateByContactType(Conversation model) {
		QueryBuilder<Conversation> qb = dao.queryBuilder();
		// Matches on user and contact type only, so at most one row per type per user is expected;
		// unique() throws otherwise.
		qb.where(ConversationDao.Properties.UserId.eq(model.getUserId()),
				ConversationDao.Properties.RecentContactType.eq(model.getRecentContactType()));
		Conversation recent = qb.build().unique();	//查不到recent就会通过insertOrReplace插入新的recent
		if(recent!=null){
			EntityCopier.copy(model, recent);
			model = recent;
		}
		dao.insertOrReplace(model);
	}

	@Override
	public void updateByConversion(Conversation model) {
		QueryBuilder<Conversation> qb = dao.queryBuilder();
		// Same lookup as the second step of addOrUpdate, without the CONTACT_TYPE check and
		// without the service's lock.
		qb.where(ConversationDao.Properties.UserId.eq(model.getUserId()),
				ConversationDao.Properties.RecentId.eq(model.getRecentId()),
				ConversationDao.Properties.RecentContactType.eq(model.getRecentContactType()));
		Conversation recent = qb.build().unique();	//查不到recent就会通过insertOrReplace插入新的recent
		if(recent!=null){
			EntityCopier.copy(model, recent);
			model = recent;
		}
		dao.insertOrReplace(model);
	}
}
