package com.sap.sdt.util.io;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;

public class ExtendedReader extends BufferedReader {


      public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/io/ExtendedReader.java#2 $";
   
  public ExtendedReader(Reader reader) {
      super(reader);
     }

  
  // in case there is a \\ at the end
  // we remove \\ at end and concatenate the succeeding line 
  public String readLine() throws IOException {   
    
    //init variables
    String line=null;
    String result=null;
    
    // as long as there is a \\ at the end -> concatenate succeeding lines
    // (stop if there is no line left to be concatenated
    do { 
      // read next line
      line = super.readLine();
	
      // end of stream
      if (line == null) return result;
	    
      int len = line.length();

      // remove the \\ at end
      if ((len != 0) && (line.charAt(len - 1) == '\\')) {
	if (result!=null) result=result + line.substring(0,len-1)+"\n";
	else result = line.substring(0,len-1)+"\n";
      }
      else break;	      	      
    } while(true);
    
    if (result!=null) result = result + line;
    else result=line;
    
    return result; 
  }
     
}
