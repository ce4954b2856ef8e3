/*
 * Loader failure carrying a message id and zero to three string arguments; each constructor passes
 * an array to ExecutionException whose length equals the number of arguments it was given.
 */
package com.sap.sdt.ucp.pce.ctrl;

////////////////////////////////////////////////////////////////////////////////
/**
 * Exception while loading a phase or context builder class.
 */
public class PhaseLoaderException 
			extends ExecutionException {
// --------------------------------------------------------
public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/pce/ctrl/PhaseLoaderException.java#1 $";

// --------------------------------------------------------
public PhaseLoaderException (String id)
{
    // An empty array is passed, as for E001 when no type map is set.
    super (id, new String[] {});
}
    
//-------------------------------------------------------------------------------------
public PhaseLoaderException (String id, 
							 String firstParam)
{
    // Used with the type name for E002 and the class name for E003.
    super (id, new String[] {firstParam});
}
    
//-------------------------------------------------------------------------------------
public PhaseLoaderException (String id, 
							 String firstParam,
							 String secondParam)
{
    // Used for E004: the class name and the type it failed to cast to.
    super (id, new String[] {firstParam, secondParam});
}
    
//-------------------------------------------------------------------------------------
public PhaseLoaderException (String id, 
							 String firstParam,
							 String secondParam,
							 String thirdParam)
{
    super (id, new String[] {firstParam, secondParam, thirdParam});
}

}// public class PhaseLoaderException
