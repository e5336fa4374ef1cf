package cn.com.belrelin.running.utils;

import android.util.Base64;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * 3DES加密（AI教练页面token4ai）：DESede/CBC/PKCS5Padding，Base64输出
 */
public class Des3 {
    // 密钥，与AI教练服务端约定（24字节）
    private final static String secretKey = "YOUR_AI_COACH_DES3_KEY24";
    // 向量（8字节）
    private final static String iv = "01234567";
    private final static String encoding = "utf-8";

    public static String encode(String plainText) {
        try {
            DESedeKeySpec spec = new DESedeKeySpec(secretKey.getBytes(encoding));
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("desede");
            Key deskey = keyFactory.generateSecret(spec);
            Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
            IvParameterSpec ips = new IvParameterSpec(iv.getBytes(encoding));
            cipher.init(Cipher.ENCRYPT_MODE, deskey, ips);
            byte[] encryptData = cipher.doFinal(plainText.getBytes(encoding));
            return Base64.encodeToString(encryptData, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
