package com.ixrivo.szlife.util;

public class HashUtil {

    public static String md5(String src) {
        return EncryptUtil.md5(src);
    }
}
