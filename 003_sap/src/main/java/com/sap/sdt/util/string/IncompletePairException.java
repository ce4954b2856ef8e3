package com.sap.sdt.util.string;

/**
 * PairSearcher exception (did not find a pair, maybe first found)
 *
 */
public class IncompletePairException extends java.lang.Exception {


	public final static String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/string/IncompletePairException.java#2 $";

    /**
     * The costructor of the IncompletePairException without any arguments.
     */
    public IncompletePairException() {
        super();
    }

    /**
     * The costructor of the IncompletePairException with specified message.
     *
     * @param   msg the Exception detail message.
     */
    public IncompletePairException(String msg) {
        // Thrown by PairSearcher.search when an opening pattern has no closing pattern after it.
        // The message names the zero-based pair number.
        super(msg);
    }

}
