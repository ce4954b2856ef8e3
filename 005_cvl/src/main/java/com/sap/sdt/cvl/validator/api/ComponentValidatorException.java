/*
 * Base checked exception for validator failures and parent of the creation exception. Its five
 * constructors forward the reporting class, a message id, optional message arguments and an
 * optional cause to CVLException.
 */
package com.sap.sdt.cvl.validator.api;

import com.sap.sdt.cvl.logging.api.CVLException;

public class ComponentValidatorException extends CVLException
{
   /**
    * A fixed serial version keeps serialization independent of a computed class hash.
    */
   private static final long   serialVersionUID = -1L;

   public ComponentValidatorException(Class clazz, String msgId)
   {
      super(clazz, msgId);
   }

   public ComponentValidatorException(Class clazz, String msgId, Object[] args)
   {
      super(clazz, msgId, args);
   }

   public ComponentValidatorException(Class clazz, String msgId, Object[] args, Throwable cause)
   {
      super(clazz, msgId, args, cause);
   }

   public ComponentValidatorException(Class clazz, String msgId, Throwable cause)
   {
      super(clazz, msgId, cause);
   }

   public ComponentValidatorException(Class clazz, Throwable cause)
   {
      super(clazz, cause);
   }
}
