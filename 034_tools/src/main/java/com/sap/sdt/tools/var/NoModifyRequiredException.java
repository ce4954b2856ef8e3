/*
 * Exception type that adds nothing beyond the id string and sets no diagnostic message itself.
 */
package com.sap.sdt.tools.var;

public class NoModifyRequiredException extends VarException
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/var/NoModifyRequiredException.java#1 $";
}
