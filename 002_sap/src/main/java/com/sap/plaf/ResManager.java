package com.sap.plaf;

import com.sap.plaf.common.SystemManagerI;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.border.Border;

/**
 * Static registry of SystemManagerI instances. Each lookup asks the managers in registration order
 * and returns the first answer found.
 */
public class ResManager {

    /**
     * Registration order is lookup priority. Entries are never removed, and a manager registered
     * twice is asked twice.
     */
    private static Vector mSystemManagers = new Vector();

    /**
     * Appends to the end, so managers registered earlier take precedence. A null argument is
     * stored and then causes a NullPointerException on the next lookup.
     */
    public static void registerListener(SystemManagerI systemManager) {
      mSystemManagers.add(systemManager);
    }
    public static Insets getInsets(JComponent c, String uiResource) {
       Insets retValue = null;

       // calls all insert managers and searches the value of uiResource
       Enumeration entries = mSystemManagers.elements();
       SystemManagerI element = null;
       while (entries.hasMoreElements()) {
         element = (SystemManagerI)entries.nextElement();

         retValue = element.getCalcInsets(c, uiResource);
         // The first non-null answer wins, and later managers are not consulted for this key.
         if (retValue != null)
           break;
       }

       // if still no value has been found, an error message is printed
       if (retValue == null) {
         // The caller receives null and must handle it. The message is printed on every failed
         // lookup, not once per key.
         System.err.println("Error: ResManager can nof find value of uiResource: " + uiResource);
       }
       return retValue;
   }
    public static Border getBorder(JComponent c, String uiResource) {
       Border retValue = null;

       // calls all insert managers and searches the value of uiResource
       Enumeration entries = mSystemManagers.elements();
       SystemManagerI element = null;
       while (entries.hasMoreElements()) {
         element = (SystemManagerI)entries.nextElement();

         retValue = element.getCalcBorder(c, uiResource);
         if (retValue != null)
           break;
       }

       // if still no value has been found, an error message is printed
       if (retValue == null) {
         System.err.println("Error: ResManager can nof find value of uiResource: " + uiResource);
       }
       return retValue;
   }
   public static Color getColor(JComponent c, String uiResource) {
       Color retValue = null;

       // calls all insert managers and searches the value of uiResource
       Enumeration entries = mSystemManagers.elements();
       SystemManagerI element = null;
       while (entries.hasMoreElements()) {
         element = (SystemManagerI)entries.nextElement();

         retValue = element.getCalcColor(c, uiResource);
         if (retValue != null)
           break;
       }

       // if still no value has been found, an error message is printed
       if (retValue == null) {
         System.err.println("Error: ResManager can nof find value of uiResource: " + uiResource);
       }
       return retValue;
   }
   public static Font getFont(JComponent c, String uiResource) {
       Font retValue = null;

       // calls all insert managers and searches the value of uiResource
       Enumeration entries = mSystemManagers.elements();
       SystemManagerI element = null;
       while (entries.hasMoreElements()) {
         element = (SystemManagerI)entries.nextElement();

         retValue = element.getCalcFont(c, uiResource);
         if (retValue != null)
           break;
       }

       // if still no value has been found, an error message is printed
       if (retValue == null) {
         System.err.println("Error: ResManager can nof find value of uiResource: " + uiResource);
       }
       return retValue;
   }
   public static Icon getIcon(JComponent c, String uiResource) {
       Icon retValue = null;

       // calls all insert managers and searches the value of uiResource
       Enumeration entries = mSystemManagers.elements();
       SystemManagerI element = null;
       // Only icon lookup reports an empty registry. The other getters print just the not-found
       // message.
       if ( !entries.hasMoreElements()) System.err.println("UrError: ResManager.getIcon: no system Manager is registered");
       while (entries.hasMoreElements()) {
         element = (SystemManagerI)entries.nextElement();

         retValue = element.getCalcIcon(c, uiResource);
         if (retValue != null)
           break;
       }

       // if still no value has been found, an error message is printed
       if (retValue == null) {
         System.err.println("Error: ResManager can nof find value of uiResource: " + uiResource);
       }
       return retValue;
   }
   public static String getResource(JComponent c, String uiResource) {
       String retValue = null;

       // calls all insert managers and searches the value of uiResource
       Enumeration entries = mSystemManagers.elements();
       SystemManagerI element = null;
       while (entries.hasMoreElements()) {
         element = (SystemManagerI)entries.nextElement();

         retValue = element.getCalcResource(c, uiResource);
         if (retValue != null)
           break;
       }

       // if still no value has been found, an error message is printed
       if (retValue == null) {
         System.err.println("Error: ResManager can nof find value of uiResource: " + uiResource);
       }
       return retValue;
   }
   public static Object[] getArray(JComponent c, String uiResource) {
       Object[] retValue = null;

       // calls all insert managers and searches the value of uiResource
       Enumeration entries = mSystemManagers.elements();
       SystemManagerI element = null;
       while (entries.hasMoreElements()) {
         element = (SystemManagerI)entries.nextElement();

         retValue = element.getCalcArray(c, uiResource);
         if (retValue != null)
           break;
       }

       // if still no value has been found, an error message is printed
       if (retValue == null) {
         System.err.println("Error: ResManager can nof find value of uiResource: " + uiResource);
       }
       return retValue;
   }
   public static int getInt(JComponent c, String uiResource) {
       // -1 is the not-found marker. A manager whose real value is -1 cannot be told apart from a
       // miss: the search moves on and, if nothing else answers, the error is printed.
       int retValue = -1;

       // calls all insert managers and searches the value of uiResource
       Enumeration entries = mSystemManagers.elements();
       SystemManagerI element = null;
       while (entries.hasMoreElements()) {
         element = (SystemManagerI)entries.nextElement();

         retValue = element.getCalcInt(c, uiResource);
         // A manager signals "not mine" by returning -1, not by returning null.
         if (retValue != -1)
           break;
       }

       // if still no value has been found, an error message is printed
       if (retValue == -1) {
         System.err.println("Error: ResManager can nof find value of uiResource: " + uiResource);
       }
       return retValue;
   }
}
