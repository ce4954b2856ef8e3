package com.sap.sdt.util.misc;

import java.util.zip.Checksum;

/**
 * CRCChecksum provides a 32bit cyclic redundancy check. As in the Unix utility cksum a CRC is computed
 * using the <i> x<sup>32</sup> + x<sup>26</sup> + x<sup>23</sup> + x<sup>22</sup> + x<sup>16</sup> 
 * + x<sup>12</sup> + x<sup>11</sup> + x<sup>10</sup> + x<sup>8</sup> + x<sup>7</sup> + x<sup>5</sup>
 * + x<sup>4</sup> + x<sup>2</sup> + x<sup>1</sup> + 1</i> CRC-32 polynom.
 *
 */
public class CRCChecksum implements Checksum {
  
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/misc/CRCChecksum.java#2 $";

  //------------------------------------------------------------------------
  
  /**
   * The CRC 32 polynomial
   */
  public final static int DEFAULT_POLYNOMIAL = 0x04C11DB7;
  
  /**
   * Initial cksum for new checksum objects
   */
  public static final long DEFAULT_CHKSUM = -1L;
  
  //------------------------------------------------------------------------
  
  /**
   * The current checksum value
   */
  private long		cksum;

  //------------------------------------------------------------------------
  
  private static final 
  int   BITS_PER_CHAR =   8;
  
  //------------------------------------------------------------------------
  
  private static final 
  int   BITS_PER_CKSUM  = Integer.SIZE;  // 32
  
  private static final 
  int   BIT_MASK  = (1 << BITS_PER_CHAR) - 1;	// (1 << 8)) - 1    == 0x0FF
  
  private static final 
  long  CKSUM_MASK = ( ( 1l << BITS_PER_CKSUM) - 1l ); // ( 1l << 32 ) - 1 == 0x0FFFFffff
  
  //------------------------------------------------------------------------
  
  /**
   * Creates CRCChecksum instance with the default initial checksum
   */
  public CRCChecksum() {
  	// Starts all ones. getValue returns -1 until the first update masks the value to 32 bits.
  	this(DEFAULT_CHKSUM);
  }
  
  //------------------------------------------------------------------------

  public CRCChecksum(long cksum) 
  {
    // Any long is accepted; the first update drops bits above 32.
    this.cksum = cksum;
  }
  
  //------------------------------------------------------------------------
  
  /**
   * Returns checksum value
   * @return the CRC-32 value of the checksum.
   */
  public long getValue() {
    // Returned as is, with no final inversion applied.
    return cksum;
  }
  
  //------------------------------------------------------------------------
  
  /**
   * Resets CRCChecksum.
   */
  public void reset() {
    cksum = DEFAULT_CHKSUM;
  }
  
  //------------------------------------------------------------------------
  
  /**
   * Updates CRCChecksum with specified array of bytes.
   */
  public void update(byte[] buffer, int off, int len) 
  {
    // Only the array's own bounds are checked. A range past its end throws
    // ArrayIndexOutOfBoundsException after the bytes before it have been applied.
    for (int i=0; i<len; i++) {
      byte b = buffer[off+i];
      // The top register byte XOR the input byte selects the table entry. The mask discards sign
      // extension of negative bytes.
      int index = (int)((cksum >>> 24) ^ b) & 0xFF;
      // Negative int table entries sign-extend to long, and CKSUM_MASK clears those upper bits
      // again.
      cksum = ( ( cksum << BITS_PER_CHAR ) ^ CRCTable[index] ) & CKSUM_MASK;
    }
  }
  
  //------------------------------------------------------------------------
  
  /**
   * Updates CRCChecksum with specified byte. This method requires 
   * only 8 bit of the supplied int value.
   */
  public void update(int b) { 
    // The mask means only the low 8 bits of b count.
    int index = (int)((cksum >>> 24) ^ b) & 0xFF;
    cksum = ( ( cksum << BITS_PER_CHAR ) ^ CRCTable[index] ) & CKSUM_MASK;
  }
  
  //------------------------------------------------------------------------
  
  private static int CRCTable[] = genCRCTable( DEFAULT_POLYNOMIAL );
  
  /**
   * Generates a CRC table for the supplied polynomial.
   * @return the table with the CRC of each of the 256 byte values.
   */
  public static int[] genCRCTable( int polynomial ) 
  { 
    // Entry i is the CRC contribution of byte value i in the top register byte.
    int table[] = new int[256];
    int j;
    
    int atBit = 0x80000000;
    int[] polyMult = new int[ BITS_PER_CHAR ];
    // polyMult[j] is x^(32+j) reduced by the polynomial. It is the term that bit j of the top byte
    // adds.
    polyMult[0] = polynomial;
    for (j=1; j<BITS_PER_CHAR; j++) {
      // Multiplies by x; when the top bit shifts out, the polynomial stands in for x^32.
      polyMult[j] = ( (polyMult[j-1]&atBit) != 0 ) 
                    ? ((polyMult[j-1] & ~atBit) << 1) ^ polynomial
                    : ( polyMult[j-1] << 1);
    }
    
    // iterate over all 256 bytes to compute their crc
    for (int i = 0; i < table.length ; i++) { 
      int x = 0;
      j = i;
     
      // CRC is linear over XOR, so an entry is the XOR of polyMult for each set bit. For example,
      // table[3] is polyMult[0] ^ polyMult[1], and table[1] is the polynomial itself.
      for(int bitpos=0; j!=0; j>>>=1) {
        if ((j&1) != 0) x ^= polyMult[ bitpos ];
        bitpos++;
      }
	    table[i] = x;
    }
    return table;
  } 
}
