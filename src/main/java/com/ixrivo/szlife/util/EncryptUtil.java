/*
 * Provides hashing, request-parameter signing and AES encryption helpers. The digest algorithm
 * name, the text charset and the signing suffix all come from native methods in the "base"
 * library. signParams builds a string from the sorted parameters and feeds it to md5, while
 * aesEncrypt stands apart.
 */
package com.ixrivo.szlife.util;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class EncryptUtil {
    private static int keySize = 256;

    static {
        // The library must be loaded before any native method is called, and this static block
        // runs on first use of the class.
        System.loadLibrary("base");
    }
    public static String getSecret() {
        return getSomeString();
    }
    public static String md5(String src) {
        String result = null;
        String hash = null;
        try {
            MessageDigest md5 = MessageDigest.getInstance(get1String());
            md5.update(src.getBytes(get2String()));
            BigInteger hashBigInteger = new BigInteger(1, md5.digest());
            // BigInteger drops leading zero digits, so the loop left-pads the hex text to at least
            // 32 characters; either caught exception leaves the result null.
            hash = hashBigInteger.toString(16);
            while (hash.length() < 32) {
                hash = "0" + hash;
            }
            result = hash;
        } catch (NoSuchAlgorithmException e) {

        }catch (UnsupportedEncodingException e) {

        }
        return result;
    }

    public static String signParams(TreeMap params) {
        String src = "";
        Set es = params.entrySet();
        Iterator it = es.iterator();
        // TreeMap iterates keys in ascending order, so {b=2, a=1, c=null} builds "a=1b=2" before
        // the suffix: null values are skipped and pairs have no separator.
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            String key = (String) entry.getKey();
            String value = (String) entry.getValue();
            if(value != null)
                src += key + "=" + value;
        }
        src += getSomeString();
        return md5(src);
    }

    public static byte[] aesEncrypt(byte[] IV, byte[] key, byte[] content) {
        byte[] encrypted = null;
        try {
            IvParameterSpec iv = new IvParameterSpec(IV);
            SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
            // Any failure, such as a wrong key or IV length, is swallowed and the method returns
            // null.
            encrypted = cipher.doFinal(content);

        } catch (Exception e) {

        }
        return encrypted;
    }

    private static native String get1String();

    private static native String get2String();

    private static native String getSomeString();
}
