/*
 * Handles a result that arrives as a code and a message, always closing the loading dialog first,
 * then either showing the message inline under the word field or falling back to a toast.
 */
package com.britevik.buyers.activity.subscription.my

import android.view.View
import android.widget.TextView
import com.britevik.buyers.activity.R
import com.britevik.common.log.ToastUtil
import com.britevik.widget.dialog.LoadingDialog

internal class AlertWordResultHandler(
        private val owner: SubscriptionWordPresenter,
        private val alertView: TextView,
        private val container: View
) : (String?, String?) -> Unit {
    override fun invoke(code: String?, message: String?) {
        LoadingDialog.getInstance().dismiss()
        // Only this one code is shown inline. Every other code shows the message as a toast, and
        // that message may be null.
        if (code == "20004") {
            alertView.setText(message)
            // A null or blank message switches the container back to the neutral color, so an
            // earlier inline error is cleared.
            container.setBackgroundColor(owner.view.getActivity().getResources().getColor(if (message != null && message.isNotBlank()) R.color.color_e64545 else R.color.color_ced3d9))
            // INVISIBLE rather than GONE keeps the alert's space, so the layout does not shift.
            alertView.setVisibility(if (message != null && message.isNotBlank()) View.VISIBLE else View.INVISIBLE)
        } else {
            ToastUtil.showShortText(owner.view.getActivity(), message)
        }
    }
}
