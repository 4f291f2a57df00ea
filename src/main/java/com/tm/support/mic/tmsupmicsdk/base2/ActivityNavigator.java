/*
 * Declares the two ways a screen opens another Activity: plainly, or with a request code for a
 * result.
 */
package com.tm.support.mic.tmsupmicsdk.base2;

import android.os.Bundle;

/**
 * 启动Activity块要实现的方法
 */
public interface ActivityNavigator {
    void startActivity(Class<?> cls, Bundle bundle);
    void startActivityForResult(Class<?> clz, int requestCode, Bundle data);
}
