package com.britevik.widget.common.module

/**
 * A supplier's membership, as the server names it.
 */
enum class MemberType {
    FREE_ACTIVE, FREE_ZOMBIE, ADVANCED, COOPERATIVE, DIAMOND_MEMBER
}
