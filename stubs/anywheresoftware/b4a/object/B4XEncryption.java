// Stands in for the B4XEncryption library: AES/CBC with a PBKDF2 key from the password, random salt and IV, and an HMAC check.
package anywheresoftware.b4a.object;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/** Output: salt(16) | iv(16) | ciphertext | HMAC-SHA256(salt|iv|ciphertext)(32). */
public class B4XEncryption {
    private static final int SALT = 16, IV = 16, MAC = 32;

    private static byte[] derive(String password, byte[] salt) throws GeneralSecurityException {
        return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                .generateSecret(new PBEKeySpec(password.toCharArray(), salt, 1000, 512)).getEncoded();
    }

    private static byte[] mac(byte[] key, byte[] data, int len) throws GeneralSecurityException {
        Mac m = Mac.getInstance("HmacSHA256");
        m.init(new SecretKeySpec(key, 32, 32, "HmacSHA256"));
        m.update(data, 0, len);
        return m.doFinal();
    }

    public byte[] Encrypt(byte[] data, String password) throws GeneralSecurityException {
        SecureRandom rnd = new SecureRandom();
        byte[] salt = new byte[SALT], iv = new byte[IV];
        rnd.nextBytes(salt);
        rnd.nextBytes(iv);
        byte[] key = derive(password, salt);
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, 0, 32, "AES"), new IvParameterSpec(iv));
        byte[] ct = c.doFinal(data);
        byte[] out = new byte[SALT + IV + ct.length + MAC];
        System.arraycopy(salt, 0, out, 0, SALT);
        System.arraycopy(iv, 0, out, SALT, IV);
        System.arraycopy(ct, 0, out, SALT + IV, ct.length);
        System.arraycopy(mac(key, out, SALT + IV + ct.length), 0, out, SALT + IV + ct.length, MAC);
        return out;
    }

    /** Throws when the password is wrong or the data was changed. */
    public byte[] Decrypt(byte[] data, String password) throws GeneralSecurityException {
        if (data.length < SALT + IV + MAC + 16) throw new GeneralSecurityException("Data too short");
        int end = data.length - MAC;
        byte[] key = derive(password, Arrays.copyOfRange(data, 0, SALT));
        if (!MessageDigest.isEqual(mac(key, data, end), Arrays.copyOfRange(data, end, data.length)))
            throw new GeneralSecurityException("Wrong password or damaged data");
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, 0, 32, "AES"), new IvParameterSpec(data, SALT, IV));
        return c.doFinal(data, SALT + IV, end - SALT - IV);
    }
}
