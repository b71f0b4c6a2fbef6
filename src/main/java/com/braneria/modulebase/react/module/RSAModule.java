/*
 * React Native module, registered as LLRSAModule, that encrypts a string with an RSA public key
 * loaded through RSAUtils. It hands the Base64 text of the ciphertext back through a promise. The
 * main method runs the same key loading and encryption outside the app and prints any exception.
 */
package com.braneria.modulebase.react.module;

import android.annotation.SuppressLint;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.braneria.modulebase.util.Base64Utils;
import com.braneria.modulebase.util.RSAUtils;

import java.security.PublicKey;

import javax.annotation.Nonnull;

public class RSAModule extends ReactContextBaseJavaModule {
    public RSAModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    public static void main(String[] args){
        String key = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC7d8UM0He5wJDCLWY+kp0paO9v\n" +
                "lF6F+KQbiyxG+CGyxQtudFI7B62dhfe0MN0mduINwFAIbXHfsOxXuX2ye3Umw4jM\n" +
                "k8vTOIN9Dlz6jMLQ/GxDBnWXXlCrs47FQ8+wZYL6+6Ki7HZql8atIypA6yR+3i0L\n" +
                "c1Iju47jLLdkpGpwlwIDAQAB";

        try {
            PublicKey publicKey = RSAUtils.loadPublicKey(key);
            // The ciphertext is discarded; only whether the calls throw is observed.
            RSAUtils.encrypt("111".getBytes(),publicKey);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @ReactMethod
    @SuppressLint("CheckResult")
    public void encryptString(String data, String key, Promise promise){
        String base64Key = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC7d8UM0He5wJDCLWY+kp0paO9v\n" +
                "lF6F+KQbiyxG+CGyxQtudFI7B62dhfe0MN0mduINwFAIbXHfsOxXuX2ye3Umw4jM\n" +
                "k8vTOIN9Dlz6jMLQ/GxDBnWXXlCrs47FQ8+wZYL6+6Ki7HZql8atIypA6yR+3i0L\n" +
                "c1Iju47jLLdkpGpwlwIDAQAB";
        try {
            PublicKey publicKey = RSAUtils.loadPublicKey(base64Key);
            // getBytes() uses the platform default charset, so the bytes encrypted depend on the
            // device setting.
            byte[] bytes = RSAUtils.encrypt(data.getBytes(),publicKey);
            promise.resolve(Base64Utils.encode(bytes));
        }catch (Exception e){
            e.printStackTrace();
            promise.reject(e);
        }
    }

    @Nonnull
    @Override
    public String getName() {
        return "LLRSAModule";
    }
}
