/*
 * Declares an empty package-private class CheckSummerFactory$1, with no members.
 */
package com.sap.sdt.util.misc;

class CheckSummerFactory$1 {}
