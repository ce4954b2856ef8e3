package com.sap.sdt.server.core.controls;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Holds the binary data of the default JPEG image.
 */
class DefaultImage {
  
	/**
     * RCS information.
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW731CORE_08_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/core/controls/DefaultImage.java#1 $"; //$NON-NLS-1$

    /**
     * The binary data.
     */
    static final byte[] DATA;
    
    static {
      // The resource name is resolved relative to the package of this class.
      InputStream in = DefaultImage.class.getResourceAsStream("DefaultImage.jpg"); //$NON-NLS-1$
      BufferedInputStream inBuffered = new BufferedInputStream(in, 64 * 1024);
      byte[] data = null;
      try {
        data = inBuffered.readAllBytes();
      } catch(IOException e) {
        // ignored
      }
      // The local variable is needed because a static final field must be assigned exactly once.
      // If the stream fails, DATA is null.
      DATA = data;
    }
        
  }
