/*
 * Gives null-tolerant shortcuts for moving an action into a status. Each method calls the matching
 * ActionIF setter only when the action is not null, so callers can pass an absent action without
 * checking it first.
 */
package com.sap.sdt.jspm.tools.rec;

import com.sap.sdt.ucp.pce.build.ActionIF;

public class JspmRecordingHelper 
{
   public static void setToRun(ActionIF action){
      if(action != null){
         action.setToRun();
      }
   }
   public static void setToError(ActionIF action){
      if(action != null){
         action.setToError();		  
      }  
   }
   /**
    * The overloads that take a Throwable hand the exception to the action along with the error or
    * abort status; with a null action the exception is dropped and nothing is recorded.
    */
   public static void setToError(ActionIF action,Throwable e){
      if(action != null){
         action.setToError(e);		  
       }  
   }
   public static void setToAbort(ActionIF action){
      if(action != null){
         action.setToAbort();		  
      }  
   }
   public static void setToOk(ActionIF action){
      if(action != null){
         action.setToOk();
      }
   }
   public static void setToAbort(ActionIF action,Throwable e){
      if(action != null){
         action.setToAbort(e);		  
      }  
   }
   public static void setToInit(ActionIF action){
      if(action != null){
         action.setToInit();
      }
   }
   public static void setToNotSelected(ActionIF action){
      if(action != null){
         action.setToNotSelected();
      }
   }  
   public static void setToSelected(ActionIF action){
      if(action != null){
         action.setToSelected();
      }
   }  
   public static void setToIgnored(ActionIF action){
      if(action != null){
         action.setToIgnored();
      }
   } 
}
