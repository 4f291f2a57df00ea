/*
 * Stores and looks up local Account rows through an AccountDao taken from the session when the
 * service is built. Lookups filter by user id, by lower-cased name plus domain, or by the
 * LastAction column, and return the first match or null. Each update method loads the row by user
 * id, changes one field and writes it back, returning false or doing nothing when there is no row.
 * LastAction marks the signed-in account, and updaterOtherAccount moves every other account from 0
 * to 1.
 */
package com.zennoza.tm.tminner.greendao.dbImpl;

import com.zennoza.tm.tminner.android.pojo.sdkenum.AccountLastAction;
import com.zennoza.tm.tminner.greendao.dbInf.IAccountService;
import com.zennoza.tm.tminner.mtcore.MTCoreData;
import com.zennoza.tm.tminner.util2.EntityCopier;
import com.prirator.android.lib.util.StringUtils2;

import greendao.gen.Account;
import greendao.gen.AccountDao;
import greendao.gen.DaoSession;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class AccountService implements IAccountService {

	/**
	 * Set once in the constructor and used by every method.
	 */
	private AccountDao dao = null;
	
    /**
     * Throwing here means no instance can exist with a null dao.
     */
    public AccountService(DaoSession session) throws Exception {
        if(session == null){
            throw new Exception("can't open greendao with null session");
        }
        dao = session.getAccountDao();
	}
    
	@Override
    public long add(Account account) {
        // Returns the row id assigned by greenDAO; unlike addOrUpdate, this does not merge with or
        // replace a row that already has the same key.
        return dao.insert(account);
    }

	@Override
    public Account addOrUpdate(Account model) {
        // When a row with this user id exists, the model and the stored entity are passed to
        // EntityCopier, and the stored instance is written and returned in place of the argument.
        Account account = getAccount(model.getUserId());
        if(account != null) {
            EntityCopier.copy(model, account);
            model = account;
        }
        dao.insertOrReplace(model);
        return model;
    }
     
    @Override
    public void clean() {
        dao.deleteAll();
    }

    @Override
    public void delete(String uid) {
    	// The user id is used directly as the primary key.
    	dao.deleteByKey(uid);
    }

    @Override
    public boolean exist(String uid) {
        return getAccount(uid) != null;
    }

    @Override
    public Account getAccount(String uid) {
        QueryBuilder<Account> qb = dao.queryBuilder().where(
                AccountDao.Properties.UserId.eq(uid));
        // forCurrentThread gives the query instance tied to the calling thread, as greenDAO
        // queries are bound to a thread.
        List<Account> accountList = qb.build().forCurrentThread().list();
        // No match gives null; if several rows match, the first one returned is used.
        if(accountList == null || accountList.size() <= 0) {
            return null;
        }
        Account account = accountList.get(0);
        if(account != null){
            return account;
        }
        return null;
    }

	@Override
    public Account getAccountByName(String name, String domain) {
        // A null or empty name returns null without querying. The name is lower-cased before
        // matching, while the domain must match exactly.
        if (StringUtils2.isNotEmpty(name)) {
            QueryBuilder<Account> qb = dao.queryBuilder().where(
                    AccountDao.Properties.UserName.eq(name.toLowerCase()),
                    AccountDao.Properties.Domain.eq(domain));
            List<Account> accounts = qb.build().forCurrentThread().list();
            if (accounts == null || accounts.isEmpty()) {
                return null;
            }
            Account account = accounts.get(0);
            if (account != null) {
                return account;
            }
        }
        return null;
    }

    @Override
    public Account getActivateAccount() {
        QueryBuilder<Account> qb = dao.queryBuilder().where(
                AccountDao.Properties.LastAction.eq(AccountLastAction.ACTION_NORMAL.value()));
        List<Account> accountList = qb.build().forCurrentThread().list();
        if (accountList == null || accountList.isEmpty()) {
            return null;
        }
        Account account = accountList.get(0);
        if (account != null) {
            return account;
        }
        return null;
    }

    @Override
    public Account getCurrentAccount() {
        QueryBuilder<Account> qb = null;
        // Matches LastAction against the string "0", while updaterOtherAccount stores and compares
        // the number 0L.
        qb = dao.queryBuilder().where(AccountDao.Properties.LastAction.eq("0"));
        List<Account> accountList = qb.build().forCurrentThread().list();
        if (accountList == null || accountList.isEmpty()) {
            return null;
        }
        Account account = accountList.get(0);
        if (account != null) {
            return account;
        }
        return null;
    }

    @Override
    public boolean updateHead(long timestamp, String userHead) {
        // The user id comes from the in-memory self info in MTCoreData, not from a parameter, so
        // this changes only the signed-in user's row.
        String myUid = MTCoreData.getDefault().getSelfInfo().getAccount().getUserId();
        if (myUid != null) {
            Account account = getAccount(myUid);
            // Returns false when the signed-in user has no stored row, so callers can tell whether
            // anything was written.
            if (account != null) {
                account.setUserHeadId(userHead);
                dao.update(account);
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean updateHeadPandent(String myUid, String pendantType) {
        if (myUid != null) {
            Account account = getAccount(myUid);
            if (account != null) {
                account.setPendantType(pendantType);
                dao.update(account);
                return true;
            }
        }
        return false;
    }

    @Override
    public void updateLastAction(String uid, long lastAction) {
        // If no row exists for the user id, nothing is written and nothing is reported.
        Account account = getAccount(uid);
        if (account != null) {
            account.setLastAction(lastAction);
            dao.update(account);
        }
    }

    @Override
    public boolean updateNickName(String nickname) {
        String myUid = MTCoreData.getDefault().getSelfInfo().getAccount().getUserId();
        if (myUid != null) {
            Account account = getAccount(myUid);
            if (account != null) {
                account.setUserNickName(nickname);
                dao.update(account);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean updateSignature(String myUid, String signature) {
        if (myUid != null) {
            Account account = getAccount(myUid);
            if (account != null) {
                account.setUserSignature(signature);
                dao.update(account);
                return true;
            }
        }
        return false;
    }
    
    @Override
    public void updaterOtherAccount(String uid) {
        //找到非当前账号，且用户还保存有登陆状态的账户
        QueryBuilder<Account> qb = dao
                .queryBuilder().where(AccountDao.Properties.UserId.notEq(uid),
                        AccountDao.Properties.LastAction.eq(0L));
        List<Account> accounts = qb.build().forCurrentThread().list();
        if (accounts == null || accounts.size() == 0) {
            return;
        }
        // Example: accounts A and B with 0 and C with 1, called with A: only B becomes 1, and each
        // change is saved through addOrUpdate, which looks the row up again by user id.
        for (Account account : accounts) {
            account.setLastAction(1L);
            addOrUpdate(account);
        }
    }
}
