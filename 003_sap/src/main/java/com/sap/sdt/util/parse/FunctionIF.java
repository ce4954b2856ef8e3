package com.sap.sdt.util.parse;

/**
 * The <code>FunctionIF</code> interface must be implemented by all classes
 * implementing a function.
 */
public interface FunctionIF {
    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt.core/NW720_00_REL/src/util/_util/java/com/sap/sdt/util/parse/FunctionIF.java#1 $";


    /** Return the name of the function as a string. */
    public String getName();

    /**
     * Operate on the given operands. The operand must not be null.
     *
     * @param args arguments
     *
     * @return Result after the operation.
     * @throws ParserException
     */
    public ExpressionValueIF operate(ExpressionValueIF[] args)
        throws ParserException;
}
