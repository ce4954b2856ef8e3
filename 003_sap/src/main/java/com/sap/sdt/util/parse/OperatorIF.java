package com.sap.sdt.util.parse;

/**
 * Implementations read args[0], and args[1] for binary operators, without checking the length.
 * Callers must pass exactly getNrArgs() values, none of them null.
 */
interface OperatorIF {

    // Constants
    // =========

    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/parse/OperatorIF.java#2 $";


    // Methods
    // =======


    /** return the priority of this operator. One point could e.g. be
     *  used to check whether a node in an un-fixed priority tree has to
     *  have its children swapped
     */
    public int getPriority ();


    /** return the number of arguments needed by this operator
     */
    public int getNrArgs ();


    /** does the operation with the argument values
     *
     * @exception ParserException if the operation is not possible with these values
     */
    public ExpressionValueIF operate (ExpressionValueIF[] args) throws ParserException;


    /** return the operator as String
     */
    public String toString ();

}
