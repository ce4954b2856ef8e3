package com.sap.sdt.lup.ctrl.iv;

/**
 * Defines the possible methods of calling intervention handlers.
 */
enum SDTInterventionMethod {
    /**
     * Each intervention must end up confirmed or rejected before the waiters are released.
     */
    REQUEST_FOR,
    /**
     * Each intervention only needs to be acknowledged before the waiters are released.
     */
    ANNOUNCE
}
