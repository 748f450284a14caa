/* Part of the stub API server (see StubServer.java), which replaces the app's API server for tests. */
package server;

import com.google.gson.JsonArray;

import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Login by SMS code and the customer's own profile. SMS can't be sent: each code is kept per phone
 * and written to the log. Customers are kept by id, phone and token; the data file nicknames.json
 * is a list of names for getRandomNickName and for new customers.
 */
public final class Accounts {
    private static final String[] PROFILE = {"nickname", "headPicture", "sex", "provinceCode", "cityCode", "countyCode",
            "center", "birthType", "solarBirthDate", "lunarBirthDate", "birthTime"};
    private final SecureRandom random = new SecureRandom();
    private final JsonArray nicknames;
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Customer> byPhone = new HashMap<>(), byToken = new HashMap<>();
    private final Map<Integer, Customer> byId = new HashMap<>();

    public Accounts(StubServer s) {
        nicknames = s.data("nicknames").getAsJsonArray();
        s.on("/api/login/sendPhoneData", c -> {
            String phone = decrypt(c.require("phoneData"));
            if (phone == null || !phone.matches("\\d{11}")) throw new ApiError("请输入正确的手机号码");
            String code = String.format("%04d", random.nextInt(10000));
            codes.put(phone, code);
            StubServer.log("SMS code for " + phone + ": " + code);
            return "验证码已发送";
        });
        s.on("/api/login/smsLogin", c -> {
            String phone = c.require("phone").replace(" ", ""), code = c.require("code");
            if (!code.equals(codes.get(phone))) throw new ApiError("验证码错误");
            codes.remove(phone);
            Customer u = byPhone.get(phone);
            if (u == null) {
                u = new Customer();
                u.id = byId.size() + 1;
                u.phone = phone;
                u.nickname = randomNickname();
                byPhone.put(phone, u);
                byId.put(u.id, u);
            }
            u.token = UUID.randomUUID().toString().replace("-", "");
            byToken.put(u.token, u);
            return StubServer.map("token", u.token, "isNew", u.solarBirthDate == null ? 1 : 0, "nickName", u.nickname);
        });
        s.on("/api/customer/updateCustomerBirthInfoAndAddressByToken", c -> {
            Customer u = c.user();
            for (String f : new String[]{"sex", "birthType", "solarBirthDate", "birthTime", "center"}) c.require(f);
            set(u, c, PROFILE);
            return "保存成功";
        });
        s.on("/api/customer/getRandomNickName", c -> StubServer.map("nickName", randomNickname()));
        s.on("/api/customer/updateCustomerNickNameAndHeadPictureByToken", c -> {
            Customer u = c.user();
            c.require("nickname");
            set(u, c, "nickname", "headPicture");
            return "保存成功";
        });
        s.on("/api/customer/updateCustomerBasicInfoByToken", c -> {
            Customer u = c.user();
            for (String f : new String[]{"nickname", "sex", "birthType", "solarBirthDate", "birthTime", "center"}) c.require(f);
            set(u, c, PROFILE);
            return "保存成功";
        });
    }

    Customer byToken(String token) { return byToken.get(token); }

    Customer customer(int id) { return byId.get(id); }

    String code(String phone) { return codes.get(phone); }

    private String randomNickname() { return nicknames.get(random.nextInt(nicknames.size())).getAsString(); }

    /** Copies the named fields that the request carries onto the customer (or record); checks the coded ones. */
    static void set(Customer u, Call c, String... fields) throws ApiError {
        for (String f : new String[]{"sex", "birthType"}) {
            if (c.param(f) != null && !c.param(f).matches("[12]")) throw new ApiError("参数错误" + f);
        }
        if (c.param("solarBirthDate") != null && Constellations.date(c.param("solarBirthDate")) == null) throw new ApiError("参数错误solarBirthDate");
        if (c.param("birthTime") != null && !c.param("birthTime").matches("\\d{1,2}:\\d{2}")) throw new ApiError("参数错误birthTime");
        try {
            for (String f : fields) if (c.param(f) != null) Customer.class.getField(f).set(u, c.param(f));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String decrypt(String data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec("AES_KEY_16_BYTES".getBytes("UTF-8"), "AES"),
                    new IvParameterSpec("AES_IV_16_BYTES_".getBytes("UTF-8")));
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.trim().replace(' ', '+'))), "UTF-8").replace(" ", "");
        } catch (Exception e) {
            return null;
        }
    }
}
