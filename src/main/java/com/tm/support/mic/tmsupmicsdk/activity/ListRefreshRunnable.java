/*
 * Runnable that, when run, passes the captured contact list to the owner fragment's
 * onContactsLoaded callback.
 */
package com.tm.support.mic.tmsupmicsdk.activity;

import java.util.List;

class ListRefreshRunnable implements Runnable {
	final BaseContactFragment owner;
	final List contacts;

	ListRefreshRunnable(BaseContactFragment owner, List contacts) {
		this.owner = owner;
		this.contacts = contacts;
	}

	@Override
	public void run() {
        owner.onContactsLoaded(contacts);
	}
}
