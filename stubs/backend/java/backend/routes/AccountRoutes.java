// Stand-in for the app's backend gateway, for tests and local runs: login, session and account routes
// and the company's project list.
package backend.routes;

import backend.Backend;
import backend.Req;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import static backend.Backend.str;

public final class AccountRoutes {

    private static final SecureRandom RANDOM = new SecureRandom();

    public static void register(Backend b) {
        b.open("POST bpiam/api/app/user/v2/login", r -> {
            JsonObject company = b.find("companies", "platformCode", r.param("platformCode"));
            if (company == null) return r.error(500, "企业不存在");
            JsonObject user = null;
            for (JsonObject u : accounts(b, r.param("username"))) {
                if (Objects.equals(str(u, "tenantId"), str(company, "id"))) user = u;
            }
            if (user == null || !String.valueOf(r.param("password")).equalsIgnoreCase(str(user, "password"))) {
                return r.error(500, "账号或密码错误");
            }
            JsonObject d = new JsonObject();
            d.addProperty("token", b.token(user));
            d.add("userId", user.get("id"));
            d.add("tenantId", company.get("id"));
            d.add("userType", user.get("userType"));
            d.add("name", user.get("realname"));
            d.add("tenant", company);
            return r.ok(d);
        });
        b.open("GET bpiam/api/app/user/logout", r -> {
            b.table("sessions").removeIf(s -> Objects.equals(str(s, "token"), r.param("token")));
            return r.ok();
        });
        b.open("GET bpiam/api/app/user/tenants", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject u : accounts(b, r.param("userName"))) {
                JsonObject c = b.find("companies", "id", str(u, "tenantId"));
                if (c != null && !out.contains(c)) out.add(c);
            }
            return r.ok(out);
        });
        b.on("GET bpiam/api/app/menu/getMenus", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : r.rows("menus", "tenantId", "terminalType", "status")) {
                if (!m.has("userType") || Objects.equals(str(m, "userType"), str(r.user(), "userType"))) out.add(m);
            }
            return r.ok(out);
        });
        b.on("GET bpiam/api/app/user/{id}/{tenantId}", r -> {
            JsonObject u = b.find("users", "id", r.path("id"));
            if (u == null) return r.error(500, "用户不存在");
            JsonObject d = u.deepCopy();
            d.remove("password");
            return r.ok(d);
        });
        b.on("GET bpiam/api/app/user/push/status", r -> r.ok(r.user().has("pushStatus") ? r.user().get("pushStatus").getAsInt() : null));
        b.on("PUT bpiam/api/app/user/push/status/{pushStatus}", r -> {
            r.user().addProperty("pushStatus", Integer.parseInt(r.path("pushStatus")));
            return r.ok();
        });
        b.on("GET bpiam/api/app/tenantProject/list", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : b.table("projects")) {
                if (Objects.equals(str(p, "tenantId"), str(r.user(), "tenantId"))) out.add(p);
            }
            return r.page(out);
        });
        b.on("GET bpiam/api/app/version/getLatest", r -> {
            JsonObject latest = null;
            for (JsonObject v : r.rows("upgrades", "name", "type")) {
                if (latest == null || v.get("versionCode").getAsInt() > latest.get("versionCode").getAsInt()) latest = v;
            }
            return r.ok(latest);
        });
        b.open("POST usercenter/api/web/user/send/tenant/verifyCode", r -> {
            String name = r.param("username");
            if (accounts(b, name).isEmpty()) return r.error(500, "账号不存在");
            b.table("verifyCodes").removeIf(c -> name.equals(str(c, "username")));
            JsonObject c = new JsonObject();
            c.addProperty("username", name);
            c.addProperty("verifyCode", String.format("%06d", RANDOM.nextInt(1_000_000)));
            b.table("verifyCodes").add(c);
            return r.ok();
        });
        b.open("PUT usercenter/api/web/user/forget/password", r -> {
            JsonObject c = b.find("verifyCodes", "username", r.param("phone"));
            if (c == null || !str(c, "verifyCode").equals(r.param("verifyCode"))) return r.error(500, "验证码错误");
            b.table("verifyCodes").remove(c);
            for (JsonObject u : accounts(b, r.param("phone"))) u.addProperty("password", md5(r.param("password")));
            return r.ok();
        });
        b.on("GET cleancenter/api/app/life/alive/status", Req::ok);
        b.on("POST membercenter/api/user/jpush/alias", r -> {
            unbind(b, r);
            b.table("pushAliases").add(r.body());
            return r.ok();
        });
        b.open("DELETE membercenter/api/user/jpush/alias", r -> {
            unbind(b, r);
            return r.ok();
        });
    }

    /** Users whose username or phone is this account name. */
    private static List<JsonObject> accounts(Backend b, String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : b.table("users")) {
            if (name != null && (name.equals(str(u, "username")) || name.equals(str(u, "phone")))) out.add(u);
        }
        return out;
    }

    private static void unbind(Backend b, Req r) {
        b.table("pushAliases").removeIf(a -> Objects.equals(str(a, "mobile"), r.param("mobile")));
    }

    private static String md5(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, d));
    }
}
