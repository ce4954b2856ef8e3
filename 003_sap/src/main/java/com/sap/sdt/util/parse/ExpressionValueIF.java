/*
 * Operand or result of Calculator expressions, whose text form comes from toString.
 */
package com.sap.sdt.util.parse;

public interface ExpressionValueIF {

    public static final String  RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/parse/ExpressionValueIF.java#2 $";

    public String toString();

}
