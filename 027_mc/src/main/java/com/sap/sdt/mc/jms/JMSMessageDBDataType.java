package com.sap.sdt.mc.jms;

import com.sap.sdt.jmt.util.DBDataType;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

/**
 * <p>
 * This class contains method for handling database data type specific functionality for JMS messages.
 * </p>
 */
public class JMSMessageDBDataType implements DBDataType
{
	/**
	 * RCS id
	 */
	public static final String RCSINFO = "$Id: "
			+ "//sdt/com.sap.sdt.jmt/630_VAL_REL/src/_mc/java/com/sap/sdt/mc/jms/JMSMessageDBDataType.java#1 $";

	/*
	 * Size of each binary chunk column of a stored message
	 */
	private static final int MAX_CHUNK_SIZE = 255;

	/*
	 * Byte position of the bitset within a stored message
	 */
	private static final int POS_BITSET = 66;

	/**
	 * @see DBDataType#getData(ResultSet, int)
	 */
	public byte [] getData(ResultSet rs, int startCol) throws SQLException
	{
		byte [] buffer;
		byte [] chunk;
		int size, max_chunk, offset, pos_bitset;

		// four chunk columns followed by one column holding the rest
		max_chunk = startCol + 4;
		chunk = rs.getBytes(startCol);
		// The first four bytes of the first chunk hold the total message size, big-endian.
		size = getIntInternal(chunk, 0);
		buffer = new byte[size + 1];
		offset = 0;
		pos_bitset = POS_BITSET + 1;
		System.arraycopy(chunk, 0, buffer, 0, pos_bitset);
		size -= pos_bitset;
		System.arraycopy(chunk, pos_bitset - 1, buffer, pos_bitset,
				(size < chunk.length - pos_bitset) ? size - pos_bitset + 1
						: chunk.length - pos_bitset + 1);
		size -= (chunk.length - pos_bitset);
		startCol++;
		offset = chunk.length + 1;

		while (size > 0)
		{
			chunk = rs.getBytes(startCol);
			// The fifth column comes after the four chunks and holds everything still left, copied
			// in one piece.
			if (startCol++ >= max_chunk)
			{
				System.arraycopy(chunk, 0, buffer, offset, size);
				break;
			}

			System.arraycopy(chunk, 0, buffer, offset,
					size > chunk.length ? chunk.length : size);
			size -= chunk.length;
			offset += chunk.length;
		}

		return buffer;
	}

	/**
	 * @see DBDataType#setData(PreparedStatement, int, byte[])
	 */
	public void setData(PreparedStatement stmt, int icol, byte [] message)
			throws SQLException, IOException
	{

		InputStream is = new ByteArrayInputStream(message, 0, message.length);
		int size = message.length;

		// The message is split into four VARBINARY chunks of up to 255 bytes each. A 600-byte
		// message is written as 255, 255, 90, null, with a null BLOB.
		for (int j = 0; j < 4; j++)
		{
			if (size > 0)
			{
				stmt.setBinaryStream(icol++, is,
						(size <= MAX_CHUNK_SIZE) ? size : MAX_CHUNK_SIZE);
			}
			else
			{
				stmt.setNull(icol++, Types.VARBINARY);
			}
			size = (size > MAX_CHUNK_SIZE) ? size - MAX_CHUNK_SIZE : 0;
		}

		// Only bytes beyond the 1020 that the four chunks hold go to the BLOB column. An empty
		// message leaves all five columns null.
		if (size > 0)
		{
			stmt.setBinaryStream(icol++, is, is.available());
		}
		else
		{
			stmt.setNull(icol++, Types.BLOB);
		}
	}

	/**
	 * Reads by 4-bytes from array of bytes starting from some position
	 * 
	 * @param buffer the byte array
	 * @param position the start position to read
	 * @return 4-byte value
	 */
	private static int getIntInternal(byte [] buffer, int position)
	{
		// Bytes are read big-endian, so 00 00 01 2C gives 300.
		return ((buffer[position++] & 0xFF) << 24) | ((buffer[position++] & 0xFF) << 16)
				| ((buffer[position++] & 0xFF) << 8) | (buffer[position] & 0xFF);
	}
}
