/*
 * Cuts a string into consecutive fixed-size pieces, with any remainder in a final piece.
 */
package com.sap.sdt.lup.service.slm;

/**
 * Splits a text into fragments of a given size.
 */
public class TextFragmenter
{
  public static String[] fragment(String text, int fragmentSize)
  {
    String[] result;
    int length = text.length();
    // For example, length 50 with size 20 gives 2, so three fragments result: [0,20), [20,40) and
    // [40,50). Length 40 also gives three, the last one empty. A fragmentSize of 0 throws
    // ArithmeticException.
    int numOfPackets = length / fragmentSize;
    if (numOfPackets > 0)
    {
    	result = new String[numOfPackets+1];
    	int startPos = 0;
    	int endPos = fragmentSize;
    	for (int i=0; i<numOfPackets+1; i++)
      {
    		result[i] = text.substring(startPos, endPos);
    		startPos = endPos;
    		// last fragment
    		if (i == numOfPackets - 1)
    			endPos = length;
    		else
    		  endPos += fragmentSize;
      }
    }
    else
    { // there is no need to fragment, return one string.
    	result = new String[1];
    	result[0]=text;
    }
    return result;
  }

  /**
   * Builds a 50-character sample and fragments it in pieces of 20, then discards the result.
   */
  public static void main(String[] args)
  {
  	StringBuffer sb = new StringBuffer();
  	for (long i = 0; i < 20; i++)
    {
  		sb.append("u");
    }
  	for (long i = 0; i < 20; i++)
    {
  		sb.append("i");
    }
  	for (long i = 0; i < 10; i++)
    {
  		sb.append("o");
    }
    fragment(sb.toString(), 20);
  }
}
