package com.sap.sdt.util.net;

/**
  * CharacterCommLink - supports send and receive operations of Java 
  * String objects in byte[] buffers of a specific encoding
  */
class CharacterCommLink
  extends AbstractCharacterCommLink
{
	// constants
	
  private static final String NAME_CHARACTER = "CharacterCommLink";

	/**
	 * "UTF8" is a Java alias for UTF-8.
	 */
	private static final String DEFAULT_MSG_ENC = "UTF8";

	/**
   * Constructs CharacterComm link
   * 
   * @param factory needed by the super
   */
  CharacterCommLink(CommLinkFactory factory)
  {
    super(factory);
  }

  @Override
  protected String getName()
  {
    return NAME_CHARACTER;
  }

  @Override
  protected int getHdrLength()
  {
    // The header is a 4-byte length.
    return 4;
  }

  @Override
  protected int getMsgLength(byte[] hdr)
  {
    // Big-endian: bytes 00 00 01 2C give 300. A first byte of 0x80 or above gives a negative
    // length, which read rejects.
    int length = 0;
    for(int i = 0; i < hdr.length; i++)
    {
      length = length << 8;
      length |= (((int)hdr[i]) & 0xff);
    }
    
    return length;
  }

  @Override
  protected void setMsgLength(byte[] hdrBuf, int length)
  {
    for(int i = 0; i < hdrBuf.length; i++)
    {
      // Writes the most significant byte first, so 300 becomes 00 00 01 2C.
      hdrBuf[hdrBuf.length - i - 1] = (byte)(length >> (i*8));
    }
  }

  @Override
  protected String getMsgEnc()
  {
    return this.msgEnc;
  }

  // private data

  private String msgEnc = DEFAULT_MSG_ENC;

}
