// Stands in for the B4XEncryption library: AES/CBC with a PBKDF2 key from the password, random salt and IV.
package anywheresoftware.b4a.object;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/** Output: salt(16) | iv(16) | ciphertext. */
public class B4XEncryption {
    private static final int SALT = 16, IV = 16;

    private static SecretKeySpec derive(String password, byte[] salt) throws GeneralSecurityException {
        return new SecretKeySpec(SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                .generateSecret(new PBEKeySpec(password.toCharArray(), salt, 1000, 256)).getEncoded(), "AES");
    }

    public byte[] Encrypt(byte[] data, String password) throws GeneralSecurityException {
        SecureRandom rnd = new SecureRandom();
        byte[] salt = new byte[SALT], iv = new byte[IV];
        rnd.nextBytes(salt);
        rnd.nextBytes(iv);
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(Cipher.ENCRYPT_MODE, derive(password, salt), new IvParameterSpec(iv));
        byte[] ct = c.doFinal(data);
        byte[] out = new byte[SALT + IV + ct.length];
        System.arraycopy(salt, 0, out, 0, SALT);
        System.arraycopy(iv, 0, out, SALT, IV);
        System.arraycopy(ct, 0, out, SALT + IV, ct.length);
        return out;
    }

    public byte[] Decrypt(byte[] data, String password) throws GeneralSecurityException {
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(Cipher.DECRYPT_MODE, derive(password, Arrays.copyOfRange(data, 0, SALT)), new IvParameterSpec(data, SALT, IV));
        return c.doFinal(data, SALT + IV, data.length - SALT - IV);
    }
}
