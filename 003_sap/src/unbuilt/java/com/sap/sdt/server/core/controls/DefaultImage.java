/*
 * Holds a default image as base64 text. The text is read once, when the class is loaded, from a
 * resource next to this class.
 */
package com.sap.sdt.server.core.controls;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

class DefaultImage
{
 final static String DATA;
 static
 {
   InputStream in = loadClass("com.sap.sdt.server.core.controls.DefaultImage").getResourceAsStream("DefaultImage.base64");
   BufferedInputStream inBuffered = new BufferedInputStream(in, 65536);
   
   String imageBase64 = null;
   
   try
   {
     // new String(data) decodes the bytes with the platform default charset.
     byte[] data = inBuffered.readAllBytes();
     
     imageBase64 = new String(data);
   }
   catch (IOException eio)
   {
     
   }
   
   
   // If reading threw an IOException, the empty catch leaves imageBase64 null, so DATA is null.
   DATA = imageBase64;
 }

  static Class loadClass(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e)
    {
      NoClassDefFoundError error = new NoClassDefFoundError();
      error.initCause(e);
      throw error;
    }
  }
 
}
