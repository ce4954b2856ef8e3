package com.sap.sdt.ucp.aserv.ctrl;

/**
 * This interface forms the interface for a parameter object.
 *
 */
public interface ParameterIF
{

	/**
	 * Only the value can be changed through this interface; the name stays as the implementing
	 * object set it.
	 */
	public static final String RCSINFO =
		"$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/aserv/ctrl/ParameterIF.java#1 $";

    /**
     * Returns the name of the parameter.
     *
     * @return the parameter name
     */
    public String getName();

    /**
     * Returns the value of the parameter.
     *
     * @return the parameter value
     */
    public String getValue();

    /**
     * Replaces the value of the parameter.
     *
     * @param _value the new value.
     */
    public void setValue( String _value ); // to replace the value

}
