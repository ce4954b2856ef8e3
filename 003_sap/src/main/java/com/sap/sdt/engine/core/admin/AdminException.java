/*
 * Package-private base for administration exceptions, which inherits the engine exception's
 * constructors and the admin message IDs so that subclasses can set messages such as MADMIN0001
 * directly.
 */
package com.sap.sdt.engine.core.admin;

import com.sap.sdt.engine.core.EngineException;
import com.sap.sdt.util.diag.DiagException;

/**
 * Base class for Administration exceptions.
 */
class 
AdminException
extends
EngineException
implements
MsgIdConstants
   {
   private static final long serialVersionUID = 4119944554224087693L;

   protected AdminException()
      { 
      super();
      }

   protected AdminException(DiagException diagE)
      {
      // call super
      super(diagE);
      }
   }
