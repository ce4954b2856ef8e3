/*
 * Frames String messages as a fixed-length header holding the body's byte count, followed by the
 * body in the subclass's encoding. Subclasses define the header size, how the length is packed and
 * unpacked, and the charset, and write and read apply them symmetrically, so both peers need the
 * same framing.
 */
package com.sap.sdt.util.net;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

/**
 * Character based (header followed by some specific encoded message) 
 * communication link
 */
public abstract class AbstractCharacterCommLink
  extends AbstractSocketCommLink
{

  /**
   * Constructs the AbstractCharacterCommLink
   */
  protected AbstractCharacterCommLink(CommLinkFactory factory)
  {
    super(factory);
  }

  /**
   * Caps each read buffer so that a large announced length is read in pieces; a length of 20000 is
   * read as 8192, 8192 and 3616 bytes.
   */
  private static final int READ_CHUNK_SIZE = 8192;

  protected abstract int getHdrLength();

  protected abstract int getMsgLength(byte[] hdr);

  protected abstract void setMsgLength(byte[] hdrBuf, int length);

  protected abstract String getMsgEnc();

  /**
   * @see com.sap.sdt.util.net.AbstractCommLink#write(java.lang.Object)
   */
  @Override
  protected void write(Object msg)
    throws CommLinkException
  {
    try
    {
      // Locking the output stream keeps one sender's header and body together when several threads
      // send at once.
      synchronized(super.out)
      {
        byte[] hdrBuf = new byte[getHdrLength()];
        byte[] msgBuf = ((String)msg).getBytes(getMsgEnc());
       
        // The header carries the encoded byte count, not the character count, because the reader
        // sizes its buffers in bytes.
        setMsgLength(hdrBuf, msgBuf.length); 
       
        super.out.write(hdrBuf);
        super.out.write(msgBuf);
        super.out.flush();
      }
    }
    catch(UnsupportedEncodingException useE)
    {
      throw new USEException(useE, getMsgEnc());
    }
    catch(IOException ioE)
    {
      throw new CommLinkIOException(ioE);
    }
  }

  /**
   * @see com.sap.sdt.util.net.AbstractCommLink#read()
   */
  @Override
  protected Object read()
    throws CommLinkException
  {
    byte[] hdrBuf = new byte[getHdrLength()];
    // A negative result means the peer closed the connection before a full header arrived.
    if(read(hdrBuf) < 0)
    {
      throw new CommLinkClosedException();
    }

    int msgLength = getMsgLength(hdrBuf);
    if(msgLength < 0)
    {
      throw new CommLinkIOException();
    }

    byte[] msgBuf = readMsg(msgLength);

    String msg = null;
    try
    {
      msg = new String(msgBuf, getMsgEnc());
    }
    catch(UnsupportedEncodingException useE)
    {
      throw new USEException(useE, getMsgEnc());
    }
    
    return msg;
  }

  private byte[] readMsg(int length)
    throws CommLinkException
  {
    ByteArrayOutputStream msgOut =
      new ByteArrayOutputStream(Math.min(length, READ_CHUNK_SIZE));
    int remaining = length;
    // A zero length skips the loop and yields an empty body; read fills each part completely or
    // returns -1, so the whole part is kept.
    while(remaining > 0)
    {
      byte[] part = new byte[Math.min(remaining, READ_CHUNK_SIZE)];
      if(read(part) < 0)
      {
        throw new CommLinkIOException();
      }
      msgOut.write(part, 0, part.length);
      remaining -= part.length;
    }
    return msgOut.toByteArray();
  }

  protected int read(byte[] msg)
    throws NetworkException
  {
    int offset = 0;
    int remaining = msg.length;
    try
    {
      // while any data is remaining
      while(remaining > 0)
      {
        // read in data into message buffer
        int read = 0;
        // One stream read may return fewer bytes than asked, so the offset advances until the
        // buffer is full.
        if((read = super.in.read(msg, offset, remaining)) < 0)
        {
          // indicate that the connection was closed 
          // by peer
          return -1;
        }
        offset += read;
        remaining -= read;
      }
    }
    catch(IOException ioE)
    {
      super.logger.info(this.getClass(), ioE.getMessage());
      throw new CommLinkClosedException();
    }

    // return the number of bytes read
    return (msg.length - remaining);
  }

}
