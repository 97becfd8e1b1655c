/*
 * Static helpers. Each call gets a new Cipher or MessageDigest, so calls share no state. Every
 * failure is thrown as a checked Exception.
 */
package com.nd.diandong.other;

import java.math.BigInteger;
import java.security.Key;
import java.security.MessageDigest;

import javax.crypto.Cipher;

/**
 * AES (ECB, PKCS5 padding) with the caller's key, and the MD5 of a byte array in lowercase hex.
 */
public class CryptoUtils
{
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    public static byte[] encrypt(byte[] data, Key key) throws Exception
    {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, key);
        // PKCS5 padding rounds the output up to the next multiple of 16, e.g. 20 bytes give 32 and
        // 16 give 32.
        return cipher.doFinal(data);
    }

    public static byte[] decrypt(byte[] data, Key key) throws Exception
    {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, key);
        // Input with bad padding or a length that is not a multiple of 16 throws.
        return cipher.doFinal(data);
    }

    public static String md5Hex(byte[] data) throws Exception
    {
        byte[] digest = MessageDigest.getInstance("MD5").digest(data);
        // Signum 1 keeps the number positive, and %032x keeps leading zeros, so the result is
        // always 32 characters.
        return String.format("%032x", new BigInteger(1, digest));
    }
}
