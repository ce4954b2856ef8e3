package com.sap.sdt.util.parse;

import java.util.Vector;

/**
 * This class is like a ConstantValue (like with all the Token-Classes) but is represents
 * a (read only) vector (array, list) of more general "Value's"
 *
 */
class TokenVector implements ExpressionValueIF 
{
    /** Provide the RCS revision info */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/parse/TokenVector.java#2 $";

    public TokenVector()
    {
    }

    private Vector vector = new Vector();
    public void add (ExpressionValueIF token)
    {
	vector.add (token);
    }
    /**
     * Returns a fresh array on each call, so changes to it do not affect the vector.
     */
    public ExpressionValueIF[] getVector()
    {
	return (ExpressionValueIF[]) vector.toArray(new ExpressionValueIF[vector.size()]);
    }

    /**
     * Formats the elements as "(a,b,c)" using each element's toString.
     */
    public String toString()
    {
	ExpressionValueIF[] v = getVector();
	String result = "(" + v[0].toString();
	for (int i = 1; i < v.length; i++)
	    result += "," + v[i].toString();
	return result + ")";
    }
}
