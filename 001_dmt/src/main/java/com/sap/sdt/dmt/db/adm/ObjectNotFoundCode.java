/*
 * Pairs a database object type with a range of integer codes and an error text, and exposes them
 * through ObjectNotFoundCodeIF. The public constructors fill all three fields through the
 * protected setters, which subclasses may override. The package-private no-arg constructor leaves
 * every field null.
 */
package com.sap.sdt.dmt.db.adm;

import com.sap.sdt.dmt.obj.DBObjC;
import com.sap.sdt.util.misc.IntPair;

////////////////////////////////////////////////////////

public class ObjectNotFoundCode implements ObjectNotFoundCodeIF
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/db/adm/ObjectNotFoundCode.java#1 $";

    ObjectNotFoundCode()
    {}
    public ObjectNotFoundCode(String objType, int code, String errTxt)
    {
        setObjectType(objType);
        setRange(code, code);
        setErrorText(errTxt);
    }
    public ObjectNotFoundCode(String objType, int low, int high, String errTxt)
    {
        setObjectType(objType);
        setRange(low,high);
        setErrorText(errTxt);
    }

    //section error code  range ////////////////////////////

    public String getObjectType()
    {
        return objectType;
    }
    /**
     * Stores the type only when the DBObjC.m.isContained check passes; otherwise it returns
     * quietly, and objectType keeps its prior value, which is null in a fresh object.
     */
    protected void setObjectType(String _objType)
    {
        //simple check
        if (!DBObjC.m.isContained(_objType))
            return;

        objectType = _objType;
    }
    private String objectType = null;

    /**
     * Returns 0 when no range has been set, as after the no-arg constructor; getHighValue does the
     * same.
     */
    public int getLowValue()
    {
        if (range!=null)
            return range.getLow();
        return 0;
    }
    public int getHighValue()
    {
        if (range!=null)
            return range.getHigh();
        return 0;
    }
    public IntPair getRange()
    {
        return range;
    }
    /**
     * Always stores the smaller value first, so setRange(500, 100) stores low 100 and high 500;
     * equal values give the one-code range that the single-code constructor builds.
     */
    protected void setRange(int low, int high)
    {
        if (low<high)
            range = new IntPair(low, high);
        else
            range = new IntPair(high, low);
    }
    private IntPair range = null;

    //section error text //////////////////////////////////

    public String getErrorText()
    {
        return errorText;
    }
    protected void setErrorText(String text)
    {
        errorText = text;
    }
    private String errorText = null;
}
