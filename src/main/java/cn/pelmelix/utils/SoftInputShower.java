/*
 * Runnable that, when run, asks the InputMethodManager from the core context to show the soft
 * keyboard for the view given at construction, with no flags.
 */
package cn.pelmelix.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.pelmelix.PELMELIXCore;

final class SoftInputShower implements Runnable {

	final View targetView;

	SoftInputShower(View targetView) {
		this.targetView = targetView;
	}

	@Override
	public void run() {
		InputMethodManager inputMethodManager = (InputMethodManager) PELMELIXCore.getInstance().getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.showSoftInput(targetView, 0);
	}
}
