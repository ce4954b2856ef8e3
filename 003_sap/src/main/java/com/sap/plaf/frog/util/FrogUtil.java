package com.sap.plaf.frog.util;

import javax.swing.LookAndFeel;

/**
* 
* This class contains misc utility methods for the frog look
* and feel.
*/


public class FrogUtil
{
   /**
    * Determines if the look and feel is running standalone or together
    * with the platinum.
    * 
    * @param lookAndFeel the look and feel.
    *
    * @return true or false.
    */
    public static boolean isStandAlone(LookAndFeel lookAndFeel)
    {
       // The match is case-sensitive and applies only to the end of the text. A null look and feel
       // or description throws NullPointerException.
       String description = lookAndFeel.getDescription();
       if (description.endsWith("applications"))
       {
           return true;
       }
       else
       {
           return false;
       }
    }
}
