/*
 * Thrown when a component validator cannot be built, and declared by both create methods of the
 * factory. Each constructor passes its reporting class, message id, arguments and cause unchanged
 * to the matching parent constructor.
 */
package com.sap.sdt.cvl.validator.api;

public class ComponentValidatorCreationException extends ComponentValidatorException
{
   /**
    * A fixed serial version keeps the serialized form independent of a computed class hash.
    */
   private static final long   serialVersionUID = -1L;

   public ComponentValidatorCreationException(Class clazz, String msgId)
   {
      super(clazz, msgId);
   }

   public ComponentValidatorCreationException(Class clazz, String msgId, Object[] args)
   {
      super(clazz, msgId, args);
   }

   public ComponentValidatorCreationException(Class clazz, String msgId, Object[] args, Throwable cause)
   {
      super(clazz, msgId, args, cause);
   }

   public ComponentValidatorCreationException(Class clazz, String msgId, Throwable cause)
   {
      super(clazz, msgId, cause);
   }

   public ComponentValidatorCreationException(Class clazz, Throwable cause)
   {
      super(clazz, cause);
   }

}
