package com.sap.plaf.common;

import javax.swing.UIManager;

/*************************************************************************
 * Sammlung der hinterlegten Theme-Arten
 *************************************************************************/
public class ThemeType
{
	/** 
  	 * Version der Java-Datei (RCSInfo). 
  	 */
	public static final String __PerforceId = "$Id";
	/** 
  	 * Klassisches Java-Theme
  	 */
	public static final String CLASSIC = "OldClassic";
	/** 
  	 * JAVA-Theme gemaess Enjoy
  	 */
	public static final String ENJOY = "Enjoy";
	/** 
  	 * Systemabhaengiges Java-Theme
  	 */
	public static final String SYSTEMDEPENDENT = "Systemdependent";
	/** 
  	 * JAVA-Theme gemaess Streamline
  	 */
	public static final String STREAMLINE = "Streamline";
	/** 
  	 * JAVA-Theme fuer Behinderte
  	 */
	public static final String HIGHCONTRAST = "Highcontrast";
  	/** 
  	 * JAVA-Theme fuer Messen
  	 */
	public static final String TRADESHOW = "Tradeshow";
  	/** 
  	 * Liste der Theme-Typen mit Hue-Shift
  	 */
	public static final String[] mHueShiftTypes = {ENJOY, STREAMLINE, TRADESHOW};

	/**
	 * Stays SYSTEMDEPENDENT until setThemeType is called. Readers get this field, not the
	 * UIManager entry.
	 */
	private static String mThemeType = SYSTEMDEPENDENT;
	
	/*************************************************************************
	 * Liefert den ausgewaehlten Farbtyp.
	 * @return Typ des einzustellenden Themes.
	 *************************************************************************/
	public static String getThemeType()
	{
		return mThemeType;
	}

	/*************************************************************************
	 * Stellt den Farbtyp ein.
	 *************************************************************************/
	public static void setThemeType(String type)
	{
		// The value is not checked against the constants above. Both UIManager and the field take
		// whatever is passed.
		UIManager.put("themetype",type);
		mThemeType = type;
	}

	/*************************************************************************
	 * Liefert die Liste der Theme-Typen.
	 * Teilmenge der setzbaren Theme-Typen
	 *************************************************************************/
	public static String[] getHueShiftTypes()
	{
		// Returns the shared array itself, so changes by a caller are seen by all other callers.
		return mHueShiftTypes;
	}

}
