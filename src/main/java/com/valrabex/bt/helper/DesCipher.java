/*
 * Encrypts and decrypts strings with DES in ECB mode with PKCS7 padding, and carries ciphertext as
 * Base64 text. The two methods are inverses when given the same key and charset.
 */
package com.valrabex.bt.helper;

import android.util.Base64;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class DesCipher
{
    public static String encryptDes(String message, String key)
    {
        try
        {
            SecureRandom sr = new SecureRandom();
            // The key string's default-charset bytes are used directly as the DES key.
            SecretKeySpec deskey = new SecretKeySpec(key.getBytes(), "DES");
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS7Padding");
            cipher.init(Cipher.ENCRYPT_MODE, deskey, sr);
            // Base64.DEFAULT wraps lines at 76 characters and adds a trailing newline, so the
            // output can contain line breaks.
            return Base64.encodeToString(cipher.doFinal(message.getBytes()), Base64.DEFAULT);
        }
        catch (Throwable e)
        {
            // Checked crypto exceptions leave without being declared, unlike decryptDes, which
            // lists them.
            throw sneakyThrow(e);
        }
    }

    public static String decryptDes(String message, String key) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException
    {
        SecureRandom sr = new SecureRandom();
        // Base64.DEFAULT decoding accepts the line breaks that encryptDes adds.
        byte[] src = Base64.decode(message, Base64.DEFAULT);
        SecretKeySpec deskey = new SecretKeySpec(key.getBytes(), "DES");
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS7Padding");
        cipher.init(Cipher.DECRYPT_MODE, deskey, sr);
        byte[] decryptedData = cipher.doFinal(src);
        // The plaintext is decoded with the default charset, matching getBytes in encryptDes.
        return new String(decryptedData);
    }

    // 不声明受检异常，原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // The cast to T is erased, so the original Throwable propagates unchanged. The
        // RuntimeException return type lets callers write "throw".
        throw (T) thrown;
    }

}
