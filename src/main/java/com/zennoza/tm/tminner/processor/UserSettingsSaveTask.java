/*
 * Background job that writes one user's Settings record through the owner's setting service, keyed
 * by the user id captured when the task was built.
 */
package com.zennoza.tm.tminner.processor;

import greendao.gen.Settings;

class UserSettingsSaveTask implements Runnable {

    final UserSettingProcessor owner;
    final String userId;
    final Settings settings;

    UserSettingsSaveTask(final UserSettingProcessor owner,
                         final String userId,
                         final Settings settings) {
        this.owner = owner;
        this.userId = userId;
        this.settings = settings;
    }

    @Override
    public void run() {
        owner.getSettingService().addOrUpdate(userId, settings);
    }
}
