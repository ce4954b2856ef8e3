/*
 * Closed set of message kinds; the type attribute must spell a constant name exactly.
 */
package com.sap.sdt.sapjup.rapi.msg;

public enum XmlMessageType {
    STATUS,
    EXECUTE_MODULES,
    MID_REQUEST,
    MID_INFO,
    RESTART,
    RECONNECT,
    EXIT,
    CONFIRM,
    FIRE_EVENT,
    WAIT_FOR_EVENT,
    INFO,
    STACK_INFO,
    ERROR
}
