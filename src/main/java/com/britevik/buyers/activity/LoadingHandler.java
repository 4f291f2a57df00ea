/*
 * Handler that drives the exit from LoadingActivity. Message 0 picks QuestionnaireActivity or,
 * after starting a QuestionnairePresenter data load, HomeActivity. It then forwards launchExtra
 * and any messageParam byte array, starts that screen and finishes the activity. Message 1 shows a
 * toast and then posts message 0, unless the activity is finishing.
 */
package com.britevik.buyers.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.britevik.buyers.activity.account.questionnaire.QuestionnaireActivity;
import com.britevik.buyers.activity.account.questionnaire.QuestionnairePresenter;
import com.britevik.buyers.activity.home.HomeActivity;
import com.britevik.common.log.ToastUtil;

//消息队列
class LoadingHandler extends Handler {
    final LoadingActivity activity;

    LoadingHandler(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any other what value is ignored.
        switch (msg.what) {
            case 0://进入主页
                Intent intent = new Intent();
                if (activity.shouldShowQuestionnaire()) {
                    intent.setClass(activity, QuestionnaireActivity.class);
                } else {
                    new QuestionnairePresenter().loadData();
                    intent.setClass(activity, HomeActivity.class);
                }
                if (activity.launchExtra != null) {
                    intent.putExtras(activity.launchExtra);
                }
                // messageParam is read as a byte array from the activity's own intent and copied
                // apart from launchExtra.
                if (activity.getIntent().hasExtra("messageParam")) {
                    intent.putExtra("messageParam", activity.getIntent().getByteArrayExtra("messageParam"));
                }
                activity.startActivity(intent);
                activity.finish();
                break;

            case 1://超时提示
                // Returning early means a finishing activity gets neither the toast nor a second
                // message 0.
                if (activity.isFinishing()) {
                    return;
                }
                if (!activity.isFinishing()) {
                    ToastUtil.showShortToastRes(activity, R.string.login_more_5_second);
                    sendEmptyMessage(0);
                }
                break;

            default:
                break;
        }
    }
}
