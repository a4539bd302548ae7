/*
 * Keeps one process-wide triple-DES key and cipher and uses them to store a string encrypted in a
 * file and read it back. initialize must run first: it registers the SunJCE provider, builds a
 * 24-byte key from getSeed, obtains the cipher and records in desGenerated whether that worked. w
 * encrypts the string, serializes the key and then the ciphertext to the file, and runs the write
 * script on that file. r runs the read script, deserializes both objects, decrypts, deletes the
 * file and returns the text, or null on any failure.
 */
package com.sun.sls.internal.server;

import com.sun.crypto.provider.SunJCE;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.Security;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class ServerContext
{
	public static String	sccs_id = "@(#)ServerContext.java\t1.1 02/22/01 SMI";

	private static SecretKeySpec	secretKey; 
	private static String		RE  = "/opt/lanman/lib/scripts/read_data";
	private static String		WR  = "/opt/lanman/lib/scripts/write_data";
	private static Cipher 		cipher;
	/**
	 * Stays false until initialize obtains a cipher; getGen reports it.
	 */
	private static boolean		desGenerated = false;

	public static void initialize()
	{
	    	Security.addProvider(new SunJCE());

		// 24 bytes is the key length DESede takes.
		secretKey = new SecretKeySpec(getSeed(24), "DESede");

	 	try 
		{	
			cipher = Cipher.getInstance("DESede");
	  	
			desGenerated = true;
		}
		catch(NoSuchPaddingException ex)
		{
			desGenerated = false;
		}
		catch(NoSuchAlgorithmException ex)
		{
			desGenerated = false;
		}
		
	}

	public static boolean getGen()
	{
		return desGenerated;		
	}

	public static void w (String file, String pass)
	{
		ObjectOutputStream outDenver = null;
		try
		{	
			// If initialize has not run, cipher is null; the resulting exception is caught below,
			// so nothing is written and the script is not run.
			cipher.init(Cipher.ENCRYPT_MODE, secretKey);
	
			byte[] passType = (pass).getBytes();

			byte[] secretByte = cipher.doFinal(passType);

			outDenver = new ObjectOutputStream(new FileOutputStream(file));
		
			// The key is written before the ciphertext; r reads them back in the same order.
			outDenver.writeObject(secretKey);		
			outDenver.writeObject(secretByte);		
			outDenver.close();
			outDenver = null;
			secretByte = null;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return;
		}
		
		Runtime		rt = Runtime.getRuntime();
		// Reached only when the file was written without an exception.
		SlsCommand 	sc = new SlsCommand(WR + " " + file,false);
		sc.execute();
	}

	public static String r (String file)
	{
		Runtime		rt = Runtime.getRuntime();
		SlsCommand 	sc = new SlsCommand(RE + " " + file, false);
		sc.execute();

		ObjectInputStream inDenver = null;
	
		try
		{
			inDenver = new ObjectInputStream(new FileInputStream(file));
	   		SecretKeySpec enc	 = (SecretKeySpec)inDenver.readObject();	

			byte[] cipherText = (byte[])inDenver.readObject();

			inDenver.close();
			inDenver = null;

			// Decrypts with the key stored in the file, not with the static secretKey.
			cipher.init(Cipher.DECRYPT_MODE,enc);

			byte[] decryptByte = cipher.doFinal(cipherText);

			String S = new String(decryptByte);

			File deleteFile = new File(file);
			// The file is removed only after a successful decrypt; on failure it stays and null is
			// returned.
			deleteFile.delete();

			return S;
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	/*
	 * Produces numBytes random bytes for use as key material.
	 */
	private static byte[] getSeed( int numBytes)
	{
		long	tempSeed;
		byte[]  xByte = new byte[numBytes];
		byte[]  maskByte = new byte[numBytes];
		byte[]  seedByte = new byte[numBytes];

		Random  rGen = new SecureRandom();

		// Generates two arrays of random numbers
		rGen.nextBytes(xByte);
		rGen.nextBytes(maskByte);
		rGen = null;


		// The bits of the current time pick which array supplies each byte
	 	tempSeed = System.currentTimeMillis();

		// Making long for BITWISE operation type;
		long y  = 1L;

		// Generate mask from 0000...01, 0000..010 etc.
		for (long i=0; i < numBytes; i++)
		{	
			// Bit i of the current time picks the source for byte i: set takes xByte, clear takes
			// maskByte. For example, low bits 101 give byte 0 from xByte, byte 1 from maskByte and
			// byte 2 from xByte.
			if ((tempSeed &y) > 0)  // Determines if bit is on
			{
				seedByte[(int)i] = xByte[(int)i];
			}
			else
			{
				seedByte[(int)i] = maskByte[(int)i];
			}
			y = y << 1; // Shifts the '1' over to get mask
		}
	 
		return seedByte;
	}
}
