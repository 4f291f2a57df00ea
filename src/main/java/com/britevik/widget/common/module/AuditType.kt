/*
 * A single-value enum whose only constant is AUDIT_SUPPLIER.
 */
package com.britevik.widget.common.module

enum class AuditType {
    AUDIT_SUPPLIER
}
