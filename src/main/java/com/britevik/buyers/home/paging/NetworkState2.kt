package com.britevik.buyers.home.paging

/**
 * INITERROR is kept apart from FAILED for a failed first page.
 */
enum class NetworkState2 {
    // 执行中
    RUNNING,
    // 执行成功
    SUCCESS,
    // 执行失败
    FAILED,
    // 层加载数据返回为空
    EMPTY,
    // 第一页加载失败
    INITERROR
}
