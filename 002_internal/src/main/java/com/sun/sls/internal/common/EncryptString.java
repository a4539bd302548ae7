/*
 * Hashes a string with a salted, DES-based scheme and yields a 13-character printable result: two
 * salt characters followed by eleven hash characters. SetStringToBeEncrypted stores the input.
 * DoEncryption then picks a salt, random unless setSalt ran first, and calls DoDESEncryption. That
 * method turns the characters into a key, lets DESSetKeyNoLock derive sixteen round keys and
 * reload the expansion table E, applies the salt to E, and runs DESEncryptNoLock 25 times on a
 * zero block. GetEncryptedString caches the result until a new input string is set.
 */
package com.sun.sls.internal.common;

import java.security.SecureRandom;

///////////////////////////////////////////////////////////////////
// 	EncryptString
//		
///////////////////////////////////////////////////////////////////
public class EncryptString {

	// Constructors

	public EncryptString () {
		// DoDESEncryption writes indices 0 to 13 of encryptedArray, so its length must stay at
		// least 14.
		origArray = new char [AASLDefines.MAX_ENCRYPT_STR_LENGTH+4];
		encryptedArray = new char [AASLDefines.MAX_ENCRYPT_STR_LENGTH+4];

    // C and D are the two 28-bit key halves, KS the sixteen 48-bit round keys, and E the 48-entry
    // expansion table that the salt alters; each bit is stored as one char holding 0 or 1.
    C  = new char[28];
    D  = new char[28];
    KS = new char[16][48];  
    E  = new char[48];

		for (int i=0; i<AASLDefines.MAX_ENCRYPT_STR_LENGTH; i++) {
			origArray[i] = 0;
			encryptedArray[i] = 0;
		}
	}

	// this constructor takes an input string
	// to be encrypted
	public EncryptString (String in_str) {
		// Encrypts at once with a random salt; a later setSalt does not change what
		// GetEncryptedString returns until DoEncryption is called again, because resultString
		// stays cached.
		this ();
		SetStringToBeEncrypted (in_str);
		DoEncryption ();
	}


	// Accessors

	public void SetStringToBeEncrypted (String str) {
		int len;

		// Clearing the cache makes the next GetEncryptedString encrypt the new input; a null str
		// throws NullPointerException at str.length().
		resultString = null;

		//copy the string into an our buffer
		len = str.length();
		// Longer input is cut to the limit, although DoDESEncryption uses at most the first 8
		// characters anyway.
		if (len > AASLDefines.MAX_ENCRYPT_STR_LENGTH) {
			len = AASLDefines.MAX_ENCRYPT_STR_LENGTH;
		}

		str.getChars(0, len, origArray, 0);
		origLength = len;

	}

	// GetEncryptedString: returns the encrypted string
	// to the caller
	public String GetEncryptedString () {

		// Encrypts lazily on first use; in this code DoEncryption fails only while no string has
		// been set, so null means no input yet.
		if (resultString == null) { 
			if (! DoEncryption() ) 
				return null;
		}
		return resultString;
	}


	//helper methods 
	public boolean DoEncryption () {
		// origLength starts at -1 and only SetStringToBeEncrypted changes it; an empty string sets
		// 0 and is accepted.
		if (origLength < 0) {
			System.err.println ("EncryptString.DoEncryption(): orig string not set.");
			return false;
		}

		// set up salt; a random one is chosen unless
		// one was passed in through setSalt
		if (! SetSalt())
		{
			System.err.println ("EncryptString: cannot get salt.");
			return false;
		}

		// do the DES encryption
		if (! DoDESEncryption())
		{
			System.err.println ("EncryptString: cannot encrypt string.");
			return false;
		}

		// Characters 0-1 are the salt and 2-12 the encoded hash; the terminator at index 13 is
		// left out.
		resultString = (new String (encryptedArray, 0, 13));
		return true;
	}


	public boolean SetSalt() 
	{
		long		r, s; 
		int		f, i;


		// A salt is generated only when none exists, so it is reused by later DoEncryption calls
		// on this instance until setSalt replaces it.
		if (saltArray == null) {
			System.out.println ("EncryptString::SetSalt: setting random salt!!!");

			// allocate and initialize the salt
			saltArray = new char[2];

			// salt will be a short base 64
			SecureRandom rand = new SecureRandom();
			r = rand.nextLong();
			// The low 12 bits of one random long give two 6-bit values, each from 0 to 63.
			s  = (r >> 0) & 0x3f;	saltArray[0] = (char)s;
			s  = (r >> 6) & 0x3f;	saltArray[1] = (char)s;


			// actual salt to be used is printable ASCII, so add '.' (hex 2E) to it
			for (i=0; i < 2; i++)
			{
				// Maps 0..63 onto '.', '/', '0'-'9', 'A'-'Z', 'a'-'z': 12 gives 0x3A, above '9',
				// plus 7 is 'A'; 38 gives 0x54, plus 7 is 0x5B, above 'Z', plus 6 is 'a'; 63 gives
				// 'z'.
				f = saltArray[i] + 0x2e;
				if (f > 0x39)
					f += 7;
				if (f > 0x5a)
					f += 6;

				saltArray[i] = (char)f;
			}
			return true;
		}

		return true;
	}


	public void setSalt (String in_salt) {
		// Missing characters become '\0'; resultString is not cleared here, so the salt takes
		// effect at the next DoEncryption.
		saltArray = new char[2];
		saltArray[0] = in_salt.length() > 0 ? in_salt.charAt(0) : '\0';
		saltArray[1] = in_salt.length() > 1 ? in_salt.charAt(1) : '\0';
	}


	///////////////////////////// Data Fields ///////////////////////////
	// not safe for concurrent use: the DES work arrays are static
	char[] origArray;
	char[] encryptedArray;
	char[] saltArray;
	String resultString;
	/**
	 * -1 marks that no input has been stored; DoEncryption checks for it.
	 */
	int origLength = -1;



	//////////////////////////////////////////
	//
	//	Original C implementation of Unix Libcrypt follows
	//
	private final static char e2[] = {
		(char)32, (char)1, (char)2, (char)3, (char)4, (char)5,
		(char)4, (char)5, (char)6, (char)7, (char)8, (char)9,
		(char)8, (char)9, (char)10, (char)11, (char)12, (char)13,
		(char)12, (char)13, (char)14, (char)15, (char)16, (char)17,
		(char)16, (char)17, (char)18, (char)19, (char)20, (char)21,
		(char)20, (char)21, (char)22, (char)23, (char)24, (char)25,
		(char)24, (char)25, (char)26, (char)27, (char)28, (char)29,
		(char)28, (char)29, (char)30, (char)31, (char)32, (char)1,
	};
	/**
	 * Each entry is a 1-based bit position of the 64-bit input, giving the DES initial
	 * permutation.
	 */
	private final static char IP[] = {
		(char)58, (char)50, (char)42, (char)34, (char)26, (char)18, (char)10, (char)2,
		(char)60, (char)52, (char)44, (char)36, (char)28, (char)20, (char)12, (char)4,
		(char)62, (char)54, (char)46, (char)38, (char)30, (char)22, (char)14, (char)6,
		(char)64, (char)56, (char)48, (char)40, (char)32, (char)24, (char)16, (char)8,
		(char)57, (char)49, (char)41, (char)33, (char)25, (char)17, (char)9, (char)1,
		(char)59, (char)51, (char)43, (char)35, (char)27, (char)19, (char)11, (char)3,
		(char)61, (char)53, (char)45, (char)37, (char)29, (char)21, (char)13, (char)5,
		(char)63, (char)55, (char)47, (char)39, (char)31, (char)23, (char)15, (char)7,
	};
	/**
	 * FP is the inverse of IP: IP sends input bit 58 to output bit 1, and FP[57] sends it back.
	 */
	static char FP[] = {
		(char)40, (char)8, (char)48, (char)16, (char)56, (char)24, (char)64, (char)32,
		(char)39, (char)7, (char)47, (char)15, (char)55, (char)23, (char)63, (char)31,
		(char)38, (char)6, (char)46, (char)14, (char)54, (char)22, (char)62, (char)30,
		(char)37, (char)5, (char)45, (char)13, (char)53, (char)21, (char)61, (char)29,
		(char)36, (char)4, (char)44, (char)12, (char)52, (char)20, (char)60, (char)28,
		(char)35, (char)3, (char)43, (char)11, (char)51, (char)19, (char)59, (char)27,
		(char)34, (char)2, (char)42, (char)10, (char)50, (char)18, (char)58, (char)26,
		(char)33, (char)1, (char)41, (char)9, (char)49, (char)17, (char)57, (char)25,
	};
	/**
	 * No entry is a multiple of 8, so the zero eighth slot of each character never reaches the
	 * key: 56 key bits come from at most 8 characters.
	 */
	private final static char PC1_C[] = {
		(char)57, (char)49, (char)41, (char)33, (char)25, (char)17, (char)9,
		(char)1, (char)58, (char)50, (char)42, (char)34, (char)26, (char)18,
		(char)10, (char)2, (char)59, (char)51, (char)43, (char)35, (char)27,
		(char)19, (char)11, (char)3, (char)60, (char)52, (char)44, (char)36,
	};
	private final static char PC1_D[] = {
		(char)63, (char)55, (char)47, (char)39, (char)31, (char)23, (char)15,
		(char)7, (char)62, (char)54, (char)46, (char)38, (char)30, (char)22,
		(char)14, (char)6, (char)61, (char)53, (char)45, (char)37, (char)29,
		(char)21, (char)13, (char)5, (char)28, (char)20, (char)12, (char)4,
	};
	/**
	 * Left-rotation counts per round; they sum to 28, so both halves are back at their start after
	 * round 16.
	 */
	private final static char shifts[] = {
		(char)1, (char)1, (char)2, (char)2, (char)2, (char)2, (char)2, (char)2,
		(char)1, (char)2, (char)2, (char)2, (char)2, (char)2, (char)2, (char)1,
	};
	/**
	 * PC2_C picks 24 bits from C (positions 1-28); PC2_D below numbers D as 29-56, hence the -28
	 * offset in DESSetKeyNoLock.
	 */
	private final static char PC2_C[] = {
		(char)14, (char)17, (char)11, (char)24, (char)1, (char)5,
		(char)3, (char)28, (char)15, (char)6, (char)21, (char)10,
		(char)23, (char)19, (char)12, (char)4, (char)26, (char)8,
		(char)16, (char)7, (char)27, (char)20, (char)13, (char)2,
	};
	private final static char PC2_D[] = {
		(char)41, (char)52, (char)31, (char)37, (char)47, (char)55,
		(char)30, (char)40, (char)51, (char)45, (char)33, (char)48,
		(char)44, (char)49, (char)39, (char)56, (char)34, (char)53,
		(char)46, (char)42, (char)50, (char)36, (char)29, (char)32,
	};
	/**
	 * Each S-box holds 64 entries as four rows of 16, indexed row*16+column; DESEncryptNoLock
	 * builds that index from six bits.
	 */
	private final static char[][] S = {
		// S1
		{ (char)14, (char)4, (char)13, (char)1, (char)2, (char)15, (char)11, (char)8, (char)3, (char)10, (char)6, (char)12, (char)5, (char)9, (char)0, (char)7, (char)0,       (char)15, (char)7, (char)4, (char)14, (char)2, (char)13, (char)1, (char)10, (char)6, (char)12, (char)11, (char)9, (char)5, (char)3, (char)8, (char)4, (char)1, (char)14, (char)8, (char)13, (char)6, (char)2, (char)11, (char)15, (char)12, (char)9, (char)7, (char)3, (char)10, (char)5, (char)0, (char)15, (char)12, (char)8, (char)2, (char)4, (char)9, (char)1, (char)7, (char)5, (char)11, (char)3, (char)14, (char)10, (char)0, (char)6, (char)13 } ,

		// S2
		{ (char)15, (char)1, (char)8, (char)14, (char)6, (char)11, (char)3, (char)4, (char)9, (char)7, (char)2, (char)13, (char)12, (char)0, (char)5, (char)10, (char)3, (char)13, (char)4, (char)7, (char)15, (char)2, (char)8, (char)14, (char)12, (char)0, (char)1, (char)10, (char)6, (char)9, (char)11, (char)5, (char)0, (char)14, (char)7, (char)11, (char)10, (char)4, (char)13, (char)1, (char)5, (char)8, (char)12, (char)6, (char)9, (char)3, (char)2, (char)15, (char)13, (char)8, (char)10, (char)1, (char)3, (char)15, (char)4, (char)2, (char)11, (char)6, (char)7, (char)12, (char)0, (char)5, (char)14, (char)9 } ,

		// S3
		{ (char)10, (char)0, (char)9, (char)14, (char)6, (char)3, (char)15, (char)5, (char)1, (char)13, (char)12, (char)7, (char)11, (char)4, (char)2, (char)8, (char)13, (char)7, (char)0, (char)9, (char)3, (char)4, (char)6, (char)10, (char)2, (char)8, (char)5, (char)14, (char)12, (char)11, (char)15, (char)1, (char)13, (char)6, (char)4, (char)9, (char)8, (char)15, (char)3, (char)0, (char)11, (char)1, (char)2, (char)12, (char)5, (char)10, (char)14, (char)7, (char)1, (char)10, (char)13, (char)0, (char)6, (char)9, (char)8, (char)7, (char)4, (char)15, (char)14, (char)3, (char)11, (char)5,(char) 2,(char)12}, 

		// S4
		{ (char)7, (char)13, (char)14, (char)3, (char)0, (char)6, (char)9, (char)10, (char)1, (char)2, (char)8, (char)5, (char)11, (char)12, (char)4, (char)15, (char)13, (char)8, (char)11, (char)5, (char)6, (char)15, (char)0, (char)3, (char)4, (char)7, (char)2, (char)12, (char)1, (char)10, (char)14, (char)9, (char)10, (char)6, (char)9, (char)0, (char)12, (char)11, (char)7, (char)13, (char)15, (char)1, (char)3, (char)14, (char)5, (char)2, (char)8, (char)4, (char)3, (char)15, (char)0, (char)6, (char)10, (char)1, (char)13, (char)8, (char)9, (char)4, (char)5, (char)11, (char)12, (char)7, (char)2, (char)14}, 

		// S5
		{ (char)2, (char)12, (char)4, (char)1, (char)7, (char)10, (char)11, (char)6, (char)8, (char)5, (char)3, (char)15, (char)13, (char)0, (char)14, (char)9, (char)14, (char)11, (char)2, (char)12, (char)4, (char)7, (char)13, (char)1, (char)5, (char)0, (char)15, (char)10, (char)3, (char)9, (char)8, (char)6, (char)4, (char)2, (char)1, (char)11, (char)10, (char)13, (char)7, (char)8, (char)15, (char)9, (char)12, (char)5, (char)6, (char)3, (char)0, (char)14, (char)11, (char)8, (char)12, (char)7, (char)1, (char)14, (char)2, (char)13, (char)6, (char)15, (char)0, (char)9, (char)10, (char)4, (char)5, (char)3}, 
			
		// S6
		{ (char)12, (char)1, (char)10, (char)15, (char)9, (char)2, (char)6, (char)8, (char)0, (char)13, (char)3, (char)4, (char)14, (char)7, (char)5, (char)11, (char)10, (char)15, (char)4, (char)2, (char)7, (char)12, (char)9, (char)5, (char)6, (char)1, (char)13, (char)14, (char)0, (char)11, (char)3, (char)8, (char)9, (char)14, (char)15, (char)5, (char)2, (char)8, (char)12, (char)3, (char)7, (char)0, (char)4, (char)10, (char)1, (char)13, (char)11, (char)6, (char)4, (char)3, (char)2, (char)12, (char)9, (char)5, (char)15, (char)10, (char)11, (char)14, (char)1, (char)7, (char)6, (char)0, (char)8, (char)13}, 

		// S7
		{ (char)4, (char)11, (char)2, (char)14, (char)15, (char)0, (char)8, (char)13, (char)3, (char)12, (char)9, (char)7, (char)5, (char)10, (char)6, (char)1, (char)13, (char)0, (char)11, (char)7, (char)4, (char)9, (char)1, (char)10, (char)14, (char)3, (char)5, (char)12, (char)2, (char)15, (char)8, (char)6, (char)1, (char)4, (char)11, (char)13, (char)12, (char)3, (char)7, (char)14, (char)10, (char)15, (char)6, (char)8, (char)0, (char)5, (char)9, (char)2, (char)6, (char)11, (char)13, (char)8, (char)1, (char)4, (char)10, (char)7, (char)9, (char)5, (char)0, (char)15, (char)14, (char)2, (char)3, (char)12}, 

		// S8
		{ (char)13, (char)2, (char)8, (char)4, (char)6, (char)15, (char)11, (char)1, (char)10, (char)9, (char)3, (char)14, (char)5, (char)0, (char)12, (char)7, (char)1, (char)15, (char)13, (char)8, (char)10, (char)3, (char)7, (char)4, (char)12, (char)5, (char)6, (char)11, (char)0, (char)14, (char)9, (char)2, (char)7, (char)11, (char)4, (char)1, (char)9, (char)12, (char)14, (char)2, (char)0, (char)6, (char)10, (char)13, (char)15, (char)3, (char)5, (char)8, (char)2, (char)1, (char)14, (char)7, (char)4, (char)10, (char)8, (char)13, (char)15, (char)12, (char)9, (char)0, (char)3, (char)5, (char)6, (char)11} 
	};
	/**
	 * P reorders the 32 S-box output bits before they are XORed into the left half.
	 */
	private final static char P[] = {
		(char)16, (char)7, (char)20, (char)21, (char)29, (char)12, (char)28, (char)17,
		(char)1, (char)15, (char)23, (char)26, (char)5, (char)18, (char)31, (char)10,
		(char)2, (char)8, (char)24, (char)14, (char)32, (char)27, (char)3, (char)9,
		(char)19, (char)13, (char)30, (char)6, (char)22, (char)11, (char)4, (char)25,
	};


	// *********************************
	// Encryption specific stuff below
	// *********************************
	private char[] C;
	private char[] D; 
	private char[][] KS;
	private char[] E;

	/**
	 * Prints the hash of the first argument under a random salt, or a usage line and exit status 1
	 * when no argument is given.
	 */
	public static void main(String args[]) {
		String string_to_encrypt;
		int exit_value = 0;
		String encrypted_string_str;
		EncryptString encrypter;

		// we need a string to be encrypted
		if (args.length >= 1) 
		{
			string_to_encrypt = args[0];
                        encrypter = new EncryptString();
                        encrypter.SetStringToBeEncrypted(string_to_encrypt);
                        encrypter.DoEncryption();
			encrypted_string_str   = encrypter.GetEncryptedString();
			System.out.println ("\tencypted_string = \"" + 
				encrypted_string_str + "\"");
		}
		else
		{
			System.out.println ("usage: must provide username as argument\n");
			exit_value = 1;
		}

		// we're done
		System.exit(exit_value);
	}



	// encryption routine; this routine only works for 8 bytes of data
	private boolean DoDESEncryption () {

		// The _DES_encryption method does encryption
		// of unix passwords, following the C libcrypt.

 		int		a=0, b=0, c=0, d=0, e=0;
		char[] 	        block;
		int		i, s, j, src;

		// Two extra entries let the output loop read 66 bits, 11 characters of 6 bits; indices 64
		// and 65 stay zero because DESEncryptNoLock writes only 0 to 63.
		block = new char [64+2];
		L = new char [64];
		tempL = new char [32];
		f = new char [32];
		preS = new char [48];


		// the input is converted into (64+2) key bits: the low 7 bits
		// of each character fill 7 bits and the 8th bit stays zero
		for (i=0; i<64+2; i++)  block[i] = 0;
		
		src = 0;
		// The inner loop advances src by 7 and the header by one more, so each character takes 8
		// slots; src < 64 stops after 8 characters, so "password1" and "password" give the same
		// key.
		for (i=0; (i< origLength) && (src < 64); i++, src++)
		{
			c = (int)origArray[i];
		        for (s=0; s<7; s++)
		        {
				// Bits are taken most significant first from the low 7: 'A' (65, binary 1000001)
				// gives 1,0,0,0,0,0,1, then the zero slot.
				block[src++] = (char)(((c >> (6 - s))) & 1);
		        }
		}

		
		// generate the encryption key
		DESSetKeyNoLock(block);

		// The hash is the encryption of a cleared block under the key just set, so the input only
		// acts through the key.
		for (i=0; i<64+2; i++)  block[i] = 0;
			
		// Must follow DESSetKeyNoLock, which reloads E from e2 and would undo these swaps; the
		// salt characters also become output characters 0 and 1.
		for (i=0; i<2; i++ )
		{
		    c = (int)saltArray[i];
		    encryptedArray[i]=(char)c;

		    // Reverses the SetSalt mapping: 'a' (0x61) minus 6 is 0x5B, minus 7 is 0x54, minus '.'
		    // is 38.
		    if (c>'Z') c -= 6;
		    if (c>'9') c -= 7;
		    c -= '.';
		    for (j=0; j<6; j++)
		    {
			// Each set bit j of salt character i swaps entries 6i+j and 6i+j+24, so the 12 salt
			// bits alter the expansion used in every round.
			if(((c>>j) & 0x01) != 0) 
			{
				char temp; 
				temp = E[6*i+j];
				E[6*i+j] = E[6*i+j+24];
				E[6*i+j+24] = temp;
			}
		    }
		}
		
		// DESEncryptNoLock writes its result back into block, so each of the 25 passes encrypts
		// the previous output.
		for (j=0; j<25; j++)
			DESEncryptNoLock(block);
		
		// Packs 6 bits most significant first; the 11th group holds block[60..65], whose last two
		// bits are zero, so the final character always has its two low bits clear.
		for (i=0; i<11; i++ ) 
		{
		    for (j=c=0; j<6; j++) 
		    {
		        c <<= 1;
			c |= (int)block[6*i+j];
		    }
		    // Same mapping as SetSalt: 0 becomes '.', 11 becomes '9', 12 becomes 'A'.
		    c += '.';
		    if (c>'9') c += 7;
		    if (c>'Z') c += 6;
		    encryptedArray[i+2] = (char)c;
		}
		// i is 11 after the loop, so the terminator goes to index 13.
		encryptedArray[i+2]='\0';
		
		// If the second salt character was '\0', the output repeats the first instead; the
		// encryption above already used the '\0' value.
		if (encryptedArray[1]=='\0') encryptedArray[1]=encryptedArray[0];

		// that's about it
		return true;
	}


	private void DESSetKeyNoLock(char key[]) {
    int a=0, b=0, c=0, d=0, i, j, k;
    char temp;

/*  Split the key, by Permuted Choice 1, into the two 28-bit halves C and D
*/
    for (i=0; i<28; i++) 
    {
    	// Table entries are 1-based key bit positions, hence the -1.
    	C[i] = key[PC1_C[i]-1];		// Permuted Choice 1
	D[i] = key[PC1_D[i]-1];
    }

/* Rotate C and D for each round and apply Permuted Choice 2 to build the
   16 round keys in KS
 */
    for (i=0; i<16; i++)
    {
	// C and D are not reset between rounds, so the rotations accumulate and round i uses the sum
	// of shifts[0..i].
	for (j=0; j<shifts[i]; j++)					// shift=number of left circular shifts
	{ 
		temp = C[0];
		for (k=0; k<27; k++) C[k] = C[k+1]; C[27] = temp;	// rotate the 2 28-bit blocks
		temp = D[0];
		for (k=0; k<27; k++) D[k] = D[k+1]; D[27] = temp;
	}
	    
	for (j=0; j<24; j++)		// Permuted Choice 2			
	{
		KS[i][j   ] = C[PC2_C[j   ]-1];
		KS[i][j+24] = D[PC2_D[j   ]-28-1];
	}
    }

/* Copy the E expansion table; the salt later swaps entries in it
*/
    for (j=0; j<48; j++) E[j] = e2[j];
  }

	// Encryption routine
	private void DESEncryptNoLock(char block[]) {
		int i, j, c, k;
		// After the initial permutation L[0..31] is the left half and L[32..63] the right half.
		for (i=0; i<64; i++)
			L[i] = block[IP[i]-1];

		for (i=0; i<16; i++)
		{
			// The old right half is saved because it becomes the next left half after the right
			// half is overwritten below.
			for (j=0; j<32; j++)
				tempL[j] = L[32+j];
			// E expansion of the right half, combined with the round key
			/*E...*/ for( j=0; j<48; j++ ) preS[j] = (char)(L[32+E[j]-1]^KS[i][j]);
				for (j=0; j<8; j++)
				{
					k=6*j;
					// Bits 0 and 5 of each 6-bit group select the row (weights 32 and 16) and bits
					// 1-4 the column (8, 4, 2, 1): bits 1,0,0,0,0,1 give index 48, row 3 column 0.
					c=S[j][(int)(((preS[k]<<5)+(preS[k+1]<<3)+(preS[k+2]<<2)+(preS[k+3]<<1)+preS[k+4])+(preS[k+5]<<4))];
					k=4*j;
					// The S-box value 0..15 is spread into four bits, most significant first.
					f[k  ] = (char)((c>>3)&1);
					f[k+1] = (char)((c>>2)&1);
					f[k+2] = (char)((c>>1)&1);
					f[k+3] = (char)(c&1);
				}
			/*P...*/ for( j=0; j<32; j++ ) L[j+32] = (char)(f[P[j]-1]^L[j]);
			for (j=0; j<32; j++)
				L[j] = tempL[j];
	    	}
	    
    		// The halves are exchanged once more after round 16, cancelling the last round's
    		// exchange before the final permutation.
    		for (i=0; i<32; i++)
    		{
    			c  = L[i ];
    			L[i ] = L[i+32];
    			L[i+32] = (char)c;
    		}

    		for (i=0; i<64; i++)
			block[i] = L[FP[i]-1];
	
	}


	// Permutation specific stuff below
	static char[] L;
	/**
	 * These arrays are static and shared by every instance, and they are allocated only in
	 * DoDESEncryption, which must run before DESEncryptNoLock uses them.
	 */
	static char[] tempL;
	static char[] f;
	static char[] preS;

}
