/*
 * Encrypts bytes with AES-256 in GCM mode under a key built from a user string and the KEY byte
 * table. The method appends the 16-byte IV interleaved with the four bytes of a random int. Output
 * is the ciphertext with its tag, then four groups of four IV bytes plus one random byte.
 */
package com.easy.money.app.utils;

import java.nio.ByteBuffer;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.concurrent.ThreadLocalRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesGcmCipher {

    public static final byte[] KEY = {};

    public static byte[] encrypt(byte[] message)
            throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

        // Random integer (always >= 0)
        int random = ThreadLocalRandom.current().nextInt(0, Integer.MAX_VALUE);

        // Convert integer to byte array (always 4 bytes long)
        byte[] randomBytes = ByteBuffer.allocate(4).putInt(random).array();

        byte[] iv = new byte[16]; // Generate random IV
        new SecureRandom().nextBytes(iv);

        final String userFromat = "";
        byte[] userkey = userFromat.getBytes();

        // XOR between userkey & defaultKey
        int minKeyLen = Math.min(32, userkey.length);
        // Only the first min(32, length) user-key bytes are mixed with KEY at matching positions.
        for (int ii = 0; ii < minKeyLen; ii++) {
            userkey[ii] = (byte) (userkey[ii] ^ KEY[ii]);
        }

        // Expand userkey to AES default key size
        if (userkey.length < 32) {
            byte[] fullkey = new byte[32];
            System.arraycopy(userkey, 0, fullkey, 0, userkey.length);
            // A short key is filled up to 32 bytes with KEY's bytes from the same offsets; for
            // example, a 10-byte key takes KEY[10..31].
            System.arraycopy(KEY, userkey.length, fullkey, userkey.length, 32 - userkey.length);
            userkey = fullkey;
        }

        Key aesKey = new SecretKeySpec(userkey, 0, 32, "AES");
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, aesKey, new GCMParameterSpec(128, iv, 0, 16)); // 16 bytes IV
        // doFinal appends the 16-byte authentication tag set by the 128-bit tag length above.
        byte[] cipherText = cipher.doFinal(message);

        ByteBuffer encryptedMessage = ByteBuffer.allocate(cipherText.length + 16 + randomBytes.length); // Message + 16 bytes IV + Random Bytes
        encryptedMessage.put(cipherText);
        for (int c = 0; c < randomBytes.length; c++) {
            // For c = 0..3 this writes iv[4c..4c+3] and then randomBytes[c], giving a 20-byte tail
            // of 4 IV bytes and 1 random byte, repeated four times.
            encryptedMessage.put(iv, c * 4, 4); // Inject IV at reserved position
            encryptedMessage.put(randomBytes[c]); // Embed Random Bytes
        }

        return encryptedMessage.array();

    }


}
