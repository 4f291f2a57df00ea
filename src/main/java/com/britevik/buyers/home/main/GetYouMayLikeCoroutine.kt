/*
 * Loads the "you may like" products for MainPresenter and then updates the view. It reads the
 * recent search keywords and runs the repository call on the IO dispatcher. The YouMayLikeCallback
 * writes any error message into the shared resultMsg reference. Back on the Main dispatcher it
 * removes the loading entry and then hides loading or shows that error. The keyword argument is
 * sent as prodIds.
 */
package com.britevik.buyers.home.main

import android.text.TextUtils
import com.britevik.buyers.home.data.HomeDataRepository
import com.britevik.buyers.home.navigation.HomeNavigator
import com.britevik.widget.common.analytics.ExpandListenerRegistry
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun getYouMayLikeCoroutine(presenter: MainPresenter, keyword: String) {
    val keywords = ExpandListenerRegistry.findListener(HomeNavigator::class.java).getRecentKeywords()
    // Error message reported by the request; stays empty when it succeeds
    val resultMsg = Ref.ObjectRef<String?>().also { it.element = "" }

    withContext(Dispatchers.IO) {
        HomeDataRepository.getYouMayLike(YouMayLikeCallback(presenter, resultMsg), searchWord = keywords, prodIds = keyword)
    }
    // This block reads resultMsg only after the IO block returns, so it sees whatever the callback
    // has written by then.
    withContext(Dispatchers.Main) {
        presenter.dataContainer.removeYouMayLikeLoading()
        // TextUtils.isEmpty is also true for null, so an error code with a null message takes the
        // hideLoading branch.
        if (TextUtils.isEmpty(resultMsg.element)) {
            (presenter.getContext() as? MainContract.View)?.hideLoading()
        } else {
            (presenter.getContext() as? MainContract.View)?.showError(resultMsg.element)
        }
    }
}
