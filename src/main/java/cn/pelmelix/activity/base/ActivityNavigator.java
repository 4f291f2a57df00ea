/*
 * Declares an activity's creation hook and the launching of other activities with a Bundle, with
 * or without a request code.
 */
package cn.pelmelix.activity.base;

import android.os.Bundle;

public interface ActivityNavigator {

	public abstract void onCreate(Bundle savedInstanceState);

	void startActivityForResult(Class<?> cls, int requestCode, Bundle bundle);

	void startActivity(Class<?> cls, Bundle bundle);
}
