/*
 * The signature depends only on the header contents and the cp, not on the map's own order, so
 * equal inputs always give the same 32-digit hex.
 */
package com.dalnezo.base.util;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * Signs request headers: MD5 hex of "name=value" pairs sorted by name and joined by "&", followed
 * by "&key=" and the cp.
 */
public final class RequestSigner {

    public static String sign(Map<String, String> headers, String cp) throws NoSuchAlgorithmException {
        StringBuilder text = new StringBuilder();
        // TreeMap orders names by String.compareTo, so uppercase sorts before lowercase. For {b=2,
        // a=1} and cp "CQ", the signed text is "a=1&b=2&key=CQ".
        for (Map.Entry<String, String> entry : new TreeMap<>(headers).entrySet()) {
            text.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        text.append("key=").append(cp);
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8));
        // BigInteger drops leading zero bytes, so %032x pads the hex back to the full 32 digits.
        return String.format("%032x", new BigInteger(1, digest));
    }
}
