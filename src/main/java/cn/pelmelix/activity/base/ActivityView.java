/*
 * Declares the hooks an activity view supplies: its layout resource, binding to a root view, view
 * setup, data refresh and resume.
 */
package cn.pelmelix.activity.base;

import android.content.Context;
import android.view.View;

public interface ActivityView {

	public abstract int getLayoutResId();

	public abstract void bindView(Context context, View root);

	public abstract void initView();

	public abstract void refreshData();

	public abstract void onResume();

}
