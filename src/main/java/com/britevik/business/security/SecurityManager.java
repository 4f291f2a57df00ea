package com.britevik.business.security;

import android.util.Base64;

import com.britevik.business.AppConfig;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts what the app sends in secret (passwords, tokens): AES with the key "encryptKey" of the
 * app's properties (16 characters), as Base64 text.
 */
public final class SecurityManager {

    private SecurityManager() {
    }

    public static String encrypt(String plainText) {
        try {
            byte[] key = AppConfig.getInstance().getProperty("encryptKey").getBytes(StandardCharsets.UTF_8);
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
            byte[] encrypted = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException("Cannot encrypt", e);
        }
    }
}
