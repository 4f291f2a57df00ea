/*
 * Types the HTTP callback that SupplierDataSource.loadAfter hands to the repository; only the
 * context holder and the success and error lambdas reach HttpCallback.
 */
package com.britevik.buyers.home.paging.source

import android.arch.paging.PageKeyedDataSource
import com.britevik.buyers.home.module.discover.SupplierInfo
import com.britevik.buyers.home.module.discover.SupplierListResponse
import com.britevik.common.context.ContextHolder
import com.britevik.httpclient.callback.HttpCallback

/**
 * SupplierDataSource passes a null context holder, and its lambdas close over the same callback
 * and params stored here.
 */
class AfterLoadRequest(private val dataSource: SupplierDataSource, private val callback: PageKeyedDataSource.LoadCallback<String, SupplierInfo>,
                       private val params: PageKeyedDataSource.LoadParams<String>, contextProvider: ContextHolder?,
                       onSuccess: ((SupplierListResponse)->Unit)?, onError: ((String, String?)->Unit)?
) : HttpCallback<SupplierListResponse>(contextProvider,onSuccess, onError)
