package com.britevik.widget.common.callback

/**
 * Description: 展开监听的标记接口
 */
interface ExpandListener{
}
