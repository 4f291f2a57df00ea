/*
 * Compares raw member-type and audit-type strings against the string form of the MemberType and
 * AuditType constants. The combined checks OR two of the single checks. Every method calls equals
 * on the constant's string, or on a literal, so a null or unknown argument returns false rather
 * than throwing.
 */
package com.britevik.widget.common.util;

import com.britevik.widget.common.module.AuditType;
import com.britevik.widget.common.module.MemberType;

/**
 * The helper class to calculate the member type, audit type, etc.
 */

public class MemberTypeChecks {

    public static boolean isFreeActiveOrZombie(String memberType) {
        return isFreeActive(memberType) || isFreeZombie(memberType);
    }

    public static boolean isAdvancedOrDiamond(String memberType) {
        return isAdvanced(memberType) || isDiamondMember(memberType);
    }

    public static boolean isFreeActive(String memberType) {
        return MemberType.FREE_ACTIVE.toString().equals(memberType);
    }

    public static boolean isFreeZombie(String memberType) {
        return MemberType.FREE_ZOMBIE.toString().equals(memberType);
    }

    public static boolean isAdvanced(String memberType) {
        return MemberType.ADVANCED.toString().equals(memberType);
    }

    @Deprecated
    public static boolean isCooperativeMember(String memberType) {
        return MemberType.COOPERATIVE.toString().equals(memberType);
    }

    public static boolean isDiamondMember(String memberType) {
        return MemberType.DIAMOND_MEMBER.toString().equals(memberType);
    }

    public static boolean isAuditSupplier(String auditType) {
        return AuditType.AUDIT_SUPPLIER.toString().equals(auditType);
    }

    @Deprecated
    public static boolean isTrueString(String isxxx) {
        // Case-sensitive, so "TRUE" or "True" returns false.
        return "true".equals(isxxx);
    }

    /**
     * @deprecated replace with isAuditSupplier() with same function.
     */
    @Deprecated
    public static boolean isAuditSupplierLegacy(String auditType) {
        // Delegates directly, so its result always equals isAuditSupplier's.
        return isAuditSupplier(auditType);
    }

}
