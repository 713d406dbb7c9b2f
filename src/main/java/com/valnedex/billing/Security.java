/*
 * Static helpers for purchase signatures. generatePublicKey turns base64 X.509 text into an RSA
 * key, and verify checks a base64 SHA1withRSA signature over the UTF-8 bytes of the signed data.
 * Both catch bad input, log it and return null or false instead of throwing.
 */
package com.valnedex.billing;

import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/** Checks purchase signatures against the app's public key. */
final class Security {
    private static final String TAG = "IABUtil/Security";

    private Security() {
    }

    /**
     * The RSA key from a base64 X.509 encoding, or null (logged) when the text is not one, so a
     * bad key makes every purchase fail verification.
     */
    static PublicKey generatePublicKey(String encodedPublicKey) {
        try {
            // Base64.decode throws IllegalArgumentException on malformed text, and KeyFactory
            // throws a GeneralSecurityException on a key that is not X.509 RSA; both go to the
            // catch.
            byte[] decodedKey = Base64.decode(encodedPublicKey, Base64.DEFAULT);
            return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(decodedKey));
        } catch (IllegalArgumentException | GeneralSecurityException e) {
            Log.e(TAG, "Invalid public key: " + e);
            return null;
        }
    }

    /** Whether signature (base64 SHA1withRSA) signs signedData under publicKey; false for a null key. */
    static boolean verify(PublicKey publicKey, String signedData, String signature) {
        if (publicKey == null)
            return false;
        try {
            Signature sig = Signature.getInstance("SHA1withRSA");
            sig.initVerify(publicKey);
            // The signature covers these exact UTF-8 bytes, so any change to the string makes
            // verification return false.
            sig.update(signedData.getBytes(StandardCharsets.UTF_8));
            return sig.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (IllegalArgumentException | GeneralSecurityException e) {
            Log.e(TAG, "Signature check failed: " + e);
            return false;
        }
    }
}
