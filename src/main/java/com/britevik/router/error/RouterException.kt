/*
 * Unchecked exception for router errors that carries only a detail message.
 */
package com.britevik.router.error

class RouterException(detailMsg: String) : RuntimeException(detailMsg) {

}
