package com.sap.sdt.util.tp.api;

/**
 * Holds the option values for tp calls and derives transport file names from request numbers.
 */
public final class TPConstants {

	public static enum Mode {
		/* NFS critical functions only */         A0, 
		/* local safe function only   */         C0,
		/* transfer phase only        */         D0,
		/* all components             */         E0,
		/* access global area only    */         G0,
		/* execute HPA phase of R3trans */        H0, 
		/* importing functions only   */         I0,
		/* WPA only                   */         K0,
		/* local functions safe       */         L0,
		/* local and common safe      */         M0,
		/* all read phases of R3trans */         R0, 
		/* access central unit array only */     U0, 
		/* safe modus                 */         V0,	
		/* globally safe              */         w0
	}

	public static enum Tag {
		/* simulation only         */ X, 
		/* R3trans userdir removed */ SPAM
	}
	
	/**
	 * A Cn entry is written as its digit alone after the U prefix. All other entries are written
	 * by full name.
	 */
	public static enum Umode {
		/* COMBUFFER       */   C0,
		/* MAXUSER         */   C1,
		/* MAXRESULT       */   C2,
		/* PARALLELREQUEST */   C4,
		/* PARALLELTABLE   */   C6,
		/* UNISOLATION     */   C8, 
		/* UNILOCK         */   C9,
		/* ignore C0 to C9 */   I,
		/* SETJOB          */   J, 
		/* set umasks false*/   F, 
		/* disable ini args*/   D, 
		/* ignore cofile   */   X,
		/* no client cascade   */ N,
		/* on qa             */ Q 
	}
	
	public static enum Ctc {
		TRUE,
		FALSE
	}
	
	/**
	 * Holds only static members.
	 */
	private TPConstants() {
		// constructor to prevent instantiantion
	}
	
	/**
	 * Gets the transportdata fileName of the TP request number passed.<br>
	 * 
	 * Example: Request DEVK900856 -&gt; transportdata fileName is R900856.DEV.
	 * 
	 * @param tpRequestNumber TP request number.
	 * 
	 * @throws TPException Invalid tp request number.
	 */
	public static String getTransportDataFileName(final String tpRequestNumber) throws TPException {
		try {
			// Drops the fourth character and moves the three-character prefix to the end:
			// DEVK900856 gives R900856.DEV. A null request, or one shorter than four characters,
			// fails here and is wrapped in TPException.
			return new StringBuilder().append("R").append(tpRequestNumber.substring(4)).append('.').append(tpRequestNumber.substring(0, 3)).toString();
		} catch (Exception e) {
			throw new TPException(tpRequestNumber, e);
		}
	}
	
	/**
	 * Gets the cofile fileName of the TP request number passed.<br>
	 * 
	 * Example: Request DEVK900856 -&gt; cofile fileName is K900856.DEV.
	 * 
	 * @param tpRequestNumber TP request number.
	 * 
	 * @throws TPException Invalid tp request number.
	 */
	public static String getTransportCofileFileName(final String tpRequestNumber) throws TPException {
		try {
			// Same layout as the data file name but with a K prefix: DEVK900856 gives K900856.DEV.
			return new StringBuilder().append("K").append(tpRequestNumber.substring(4)).append('.').append(tpRequestNumber.substring(0, 3)).toString();
		} catch (Exception e) {
			throw new TPException(tpRequestNumber, e);
		}
	}
	
}
