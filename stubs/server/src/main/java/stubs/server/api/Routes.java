package stubs.server.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import stubs.server.api.ApiServer.ApiError;
import stubs.server.api.ApiServer.Call;
import stubs.server.api.ApiServer.Handler;

/**
 * The paths of the replacement server and what each does with the data the Store keeps. The
 * answers carry the fields the app's answer models read.
 */
final class Routes {

    static final Map<String, Handler> ROUTES = new HashMap<>();

    /** Fields every call carries; they are not profile fields. */
    private static final Set<String> COMMON = new HashSet<>(Arrays.asList("versionCode", "userPkId", "lan", "currency",
            "loginFlag", "productName", "platformName", "productChannel", "productVersion"));
    private static final Set<String> USER_FIELDS = new HashSet<>(Arrays.asList("firstName", "lastName", "fullName", "gender",
            "email", "backEmail", "mobile", "department", "position", "userRole"));

    private static final Map<String, String> EDITED_AS = new HashMap<>();

    static {
        EDITED_AS.put("website", "homepage");
        EDITED_AS.put("tradeMark", "trademark");
        EDITED_AS.put("userName", "fullName");
        EDITED_AS.put("profile", "description");
        EDITED_AS.put("backupEmail", "backEmail");
        EDITED_AS.put("street", "companyAddress");
    }

    private Routes() {
    }

    private static void on(Handler handler, String... paths) {
        for (String path : paths) {
            ROUTES.put(path, handler);
        }
    }

    private static Store store() {
        return Store.get();
    }

    private static JSONObject ok() {
        return new JSONObject();
    }

    private static JSONObject content(Object content) {
        JSONObject answer = new JSONObject();
        answer.put("content", content);
        return answer;
    }

    private static JSONArray array(Object o) {
        return o instanceof JSONArray ? (JSONArray) o : new JSONArray();
    }

    private static boolean has(String text, String keyword) {
        return keyword.isEmpty() || (text != null && text.toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT)));
    }

    private static List<Object> page(List<?> all, int pageNo, int pageSize) {
        int page = Math.max(pageNo, 1);
        int size = pageSize > 0 ? pageSize : 20;
        int from = Math.min((page - 1) * size, all.size());
        return new ArrayList<Object>(all.subList(from, Math.min(from + size, all.size())));
    }

    // ---------------------------------------------------------------- accounts

    private static JSONObject user(JSONObject account, String sessionId) {
        JSONObject user = new JSONObject();
        user.put("sessionid", sessionId);
        JSONObject content = new JSONObject();
        // the inbox's mails this buyer has not read yet: the my-account tab's badge
        int unread = 0;
        for (Object o : store().mails) {
            JSONArray readBy = ((JSONObject) o).getJSONArray("readBy");
            unread += inBox((JSONObject) o, account, "0") && (readBy == null || !readBy.contains(account.getString("email"))) ? 1 : 0;
        }
        account.getJSONObject("userInfo").put("unreadMail", String.valueOf(unread));
        content.put("userInfo", account.getJSONObject("userInfo"));
        content.put("companyInfo", account.getJSONObject("companyInfo"));
        JSONObject favoriteInfo = new JSONObject();
        int products = 0;
        int companies = 0;
        for (Object o : account.getJSONArray("favorites")) {
            if ("1".equals(((JSONObject) o).getString("sourceType"))) {
                companies++;
            } else {
                products++;
            }
        }
        favoriteInfo.put("prodFavoriteNum", String.valueOf(products));
        favoriteInfo.put("compFavoriteNum", String.valueOf(companies));
        favoriteInfo.put("cataFavoriteNum", "0");
        content.put("favoriteInfo", favoriteInfo);
        user.put("content", content);
        return user;
    }

    private static JSONObject newAccount(Call c, String email, String password) throws ApiError {
        if (email.isEmpty() || !email.contains("@")) {
            throw new ApiError("10001", "Please enter a valid email address.");
        }
        if (store().accounts.containsKey(email.toLowerCase(Locale.ROOT))) {
            throw new ApiError("10004", "This email address has been registered.");
        }
        JSONObject account = new JSONObject();
        account.put("email", email.toLowerCase(Locale.ROOT));
        account.put("password", password);
        JSONObject userInfo = new JSONObject();
        userInfo.put("operatorId", store().id("o"));
        userInfo.put("customerServiceLoginId", "cs-" + userInfo.getString("operatorId"));
        userInfo.put("email", email);
        userInfo.put("backEmail", "");
        userInfo.put("gender", c.str("gender"));
        String first = c.params.containsKey("firstName") ? c.str("firstName") : c.str("name");
        userInfo.put("firstName", first);
        userInfo.put("lastName", c.str("lastName"));
        userInfo.put("fullName", (first + " " + c.str("lastName")).trim());
        userInfo.put("mobile", c.str("phone"));
        userInfo.put("userRole", "buyer");
        userInfo.put("isEmailConfirmed", "0");
        userInfo.put("unreadMail", "0");
        userInfo.put("unreadQuotation", "0");
        account.put("userInfo", userInfo);
        JSONObject companyInfo = new JSONObject();
        companyInfo.put("companyId", store().id("b"));
        companyInfo.put("companyName", c.str("companyName"));
        companyInfo.put("countryKey", c.str("country"));
        companyInfo.put("country", countryName(c.str("country")));
        companyInfo.put("memberType", "0");
        companyInfo.put("companyStat", "1");
        // the profile fields the buyer has not filled yet are empty, as the editors read them
        for (String field : new String[]{"companyAddress", "city", "province", "telephone", "homepage", "trademark", "description",
                "annualTurnover", "employeeNumber"}) {
            companyInfo.put(field, "");
        }
        account.put("companyInfo", companyInfo);
        account.put("socials", new JSONObject());
        for (String list : new String[]{"favorites", "history", "words", "readBroadcasts", "pushTokens", "followedCategories"}) {
            account.put(list, new JSONArray());
        }
        store().accounts.put(account.getString("email"), account);
        return account;
    }

    private static String countryName(String key) {
        JSONObject country = Store.find(store().seed.getJSONArray("countries"), "countryKey", key);
        return country == null ? key : country.getString("countryName");
    }

    /** Copies the profile fields of the call into the account. */
    private static void updateProfile(JSONObject account, Call c) {
        JSONObject userInfo = account.getJSONObject("userInfo");
        JSONObject companyInfo = account.getJSONObject("companyInfo");
        for (Map.Entry<String, String> e : c.params.entrySet()) {
            if (COMMON.contains(e.getKey())) {
                continue;
            }
            // the editors send website, tradeMark, userName, profile and backupEmail; the member info names them otherwise
            String field = EDITED_AS.containsKey(e.getKey()) ? EDITED_AS.get(e.getKey()) : e.getKey();
            (USER_FIELDS.contains(field) ? userInfo : companyInfo).put(field, e.getValue());
        }
        if (c.params.containsKey("firstName") || c.params.containsKey("lastName")) {
            userInfo.put("fullName", (userInfo.getString("firstName") + " " + userInfo.getString("lastName")).trim());
        }
        if (c.params.containsKey("countryKey")) {
            companyInfo.put("country", countryName(c.str("countryKey")));
        }
        // the employees and turnover editors send the key of the choice; the member info shows its value
        for (String[] choice : new String[][]{{"employeeNumberValue", "employeeNumber", "employeeNumbers"},
                {"annualTurnoverValue", "annualTurnover", "turnovers"}}) {
            JSONObject item = Store.find(items(store().seed.getJSONArray(choice[2])), "key", c.params.get(choice[0]));
            if (item != null) {
                companyInfo.put(choice[1], item.getString("value"));
            }
        }
        // the telephone editor sends its parts; the member info shows them joined as the editor joins them
        if (c.params.containsKey("phoneNumber")) {
            StringBuilder telephone = new StringBuilder();
            for (String part : new String[]{c.str("countryCode"), c.str("areaCode"), c.str("phoneNumber")}) {
                telephone.append(part.isEmpty() || telephone.length() == 0 ? "" : "-").append(part);
            }
            companyInfo.put("telephone", telephone.toString());
        }
    }

    /** Settings of a device, kept by its userPkId, or of the logged-in account. */
    private static JSONObject owner(Call c) {
        JSONObject account = c.account();
        if (account != null) {
            return account;
        }
        String device = "device:" + c.str("userPkId");
        JSONObject settings = store().accounts.get(device);
        if (settings == null) {
            settings = new JSONObject();
            settings.put("pushTokens", new JSONArray());
            store().accounts.put(device, settings);
        }
        return settings;
    }

    private static void report(Call c, String type) {
        JSONObject entry = new JSONObject(new HashMap<String, Object>(c.params));
        entry.put("type", type);
        entry.put("time", Store.now());
        JSONObject account = c.account();
        if (account != null) {
            entry.put("account", account.getString("email"));
        }
        store().reports.add(entry);
    }

    /**
     * The password of a login or register call: the app sends it AES-encrypted with its encryptKey (app.properties,
     * SecurityManager.encrypt), while the password change sends it plain; a password that does not decrypt is taken as sent.
     */
    private static String password(Call c) {
        return password(c.str("password"));
    }

    static String password(String sent) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec("britevikbuyer059".getBytes(StandardCharsets.UTF_8), "AES"));
            return new String(cipher.doFinal(Base64.getDecoder().decode(sent)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return sent;
        }
    }

    static {
        on(c -> {
            JSONObject account = store().accounts.get(c.str("email").trim().toLowerCase(Locale.ROOT));
            if (account == null) {
                throw new ApiError("10002", "This account does not exist.");
            }
            if (account.getBooleanValue("deactivated")) {
                throw new ApiError("10003", "This account has been deactivated.");
            }
            if (!account.getString("password").equals(password(c))) {
                throw new ApiError("10005", "The email or password is wrong.");
            }
            return user(account, c.login(account));
        }, "buyer/login");
        on(c -> {
            for (JSONObject account : store().accounts.values()) {
                JSONObject socials = account.getJSONObject("socials");
                if (socials != null && c.str("socialId").equals(socials.getString(c.str("platform")))) {
                    return user(account, c.login(account));
                }
            }
            throw new ApiError("1", "This social account is not registered yet.");
        }, "buyer/loginWithSocial");
        on(c -> {
            JSONObject account = newAccount(c, c.str("email").trim(), password(c));
            return user(account, c.login(account));
        }, "buyer/register");
        on(c -> {
            JSONObject account = newAccount(c, c.str("email").trim(), password(c));
            account.getJSONObject("socials").put(c.str("platform"), c.str("socialId"));
            return user(account, c.login(account));
        }, "buyer/socialRegister");
        on(c -> {
            JSONObject answer = ok();
            answer.put("result", store().accounts.containsKey(c.str("email").trim().toLowerCase(Locale.ROOT)));
            return answer;
        }, "buyer/checkEmail");
        on(c -> {
            store().closeSession(c.sessionId);
            return ok();
        }, "buyer/logout");
        on(c -> {
            JSONObject account = store().accounts.get(c.str("email").trim().toLowerCase(Locale.ROOT));
            if (account == null) {
                throw new ApiError("10002", "This account does not exist.");
            }
            account.put("passwordResetAt", Store.now());
            account.put("passwordResetToken", store().id("reset"));
            return ok();
        }, "buyer/getPassword");
        on(c -> {
            JSONObject account = c.need();
            if (!account.getString("password").equals(c.str("oldPassword"))) {
                throw new ApiError("10005", "The current password is wrong.");
            }
            if (c.str("newPassword").isEmpty() || !c.str("newPassword").equals(c.str("confirmPassword"))) {
                throw new ApiError("10006", "The new passwords do not match.");
            }
            account.put("password", c.str("newPassword"));
            return ok();
        }, "buyer/changePassword");
        on(c -> {
            JSONObject account = c.need();
            account.put("lan", c.str("lan"));
            account.put("currency", c.str("currency"));
            return user(account, c.sessionId);
        }, "buyer/memberInfo");
        on(c -> {
            JSONObject account = c.account();
            if (account != null) {
                account.put("loginStatus", c.str("loginStatus"));
            }
            report(c, "loginStatus");
            return ok();
        }, "buyer/updateLoginStatus");
        on(c -> {
            owner(c).put("lan", c.str("lan"));
            return ok();
        }, "buyer/updateLanguage");
        on(c -> {
            JSONObject account = c.need();
            updateProfile(account, c);
            return user(account, c.sessionId);
        }, "buyer/updateMemberInfo", "buyer/updateProfile", "buyer/updateAddress", "buyer/modifyTelephone",
                "buyer/updateCompanyInfo", "buyer/updateEmployeeNumber");
        on(c -> {
            JSONObject account = c.need();
            String email = c.str(c.params.containsKey("backupEmail") ? "backupEmail" : "email").trim().toLowerCase(Locale.ROOT);
            if (!email.contains("@")) {
                throw new ApiError("10001", "Please enter a valid email address.");
            }
            JSONObject other = store().accounts.get(email);
            if (other != null && other != account) {
                throw new ApiError("10004", "This email address has been registered.");
            }
            updateProfile(account, c);
            return user(account, c.sessionId);
        }, "buyer/updateEmail");
        on(c -> content(items(store().seed.getJSONArray("turnovers"))), "buyer/getSectionParams");
        on(c -> content(items(store().seed.getJSONArray("employeeNumbers"))), "buyer/getEmployeeNumberOptions");
        on(c -> {
            JSONArray menu = new JSONArray();
            for (Object o : store().seed.getJSONArray("currencies")) {
                JSONObject currency = new JSONObject();
                currency.put("currecyShortName", ((JSONObject) o).getString("key"));
                currency.put("currencyName", ((JSONObject) o).getString("value"));
                menu.add(currency);
            }
            JSONObject list = new JSONObject();
            list.put("currencyMenu", menu);
            return content(list);
        }, "buyer/getCurrencyList");
        on(c -> {
            String key = located(c);
            JSONObject location = new JSONObject();
            location.put("countryKey", key);
            location.put("countryName", countryName(key));
            return content(location);
        }, "buyer/requestLocation", "buyer/getCurrentLocation");
        on(c -> content(store().seed.getJSONObject("config")), "buyer/getBaseConfig", "buyer/fetchConfig");
        on(c -> {
            // Nothing answered yet: no content (the app skips the mail page when an earlier answer has content).
            JSONObject answers = owner(c).getJSONObject("questionnaire");
            return answers == null ? ok() : content(answers);
        }, "buyer/requestQuestionnaireSelected");
        on(c -> {
            JSONObject answers = new JSONObject();
            answers.put("questionnaireId", c.params.containsKey("questionnaireId") ? c.str("questionnaireId") : store().id("qn"));
            answers.put("email", c.str("email"));
            // submitQuestionnaire updates an earlier answer by its id and sends no type: the earlier type stays.
            JSONObject earlier = owner(c).getJSONObject("questionnaire");
            answers.put("type", c.params.containsKey("type") || earlier == null ? c.str("type") : earlier.getString("type"));
            answers.put("categoryCodes", split(c.str("interestCatecodes")));
            answers.put("sourcingReasons", split(c.str("sourcingReasons")));
            owner(c).put("questionnaire", answers);
            return ok();
        }, "buyer/submitQuestionnaire", "buyer/submitContact");
        on(c -> {
            JSONObject token = new JSONObject();
            token.put("appType", c.str("appType"));
            token.put("token", c.str("token"));
            token.put("pushWay", c.str("pushWay"));
            owner(c).getJSONArray("pushTokens").add(token);
            return ok();
        }, "buyer/registerPushToken");
        on(c -> {
            report(c, c.path.substring(c.path.lastIndexOf('/') + 1));
            return ok();
        }, "buyer/reportPushMessageClick", "buyer/updateStatus", "buyer/saveSendRecord", "buyer/uploadCrashLog",
                "buyer/submitContactUs");
    }

    private static JSONArray items(JSONArray values) {
        JSONArray items = new JSONArray();
        for (int i = 0; i < values.size(); i++) {
            JSONObject item = new JSONObject();
            item.put("key", String.valueOf(i + 1));
            item.put("value", values.getString(i));
            items.add(item);
        }
        return items;
    }

    private static JSONArray split(String csv) {
        JSONArray values = new JSONArray();
        for (String value : csv.split(",")) {
            if (!value.trim().isEmpty()) {
                values.add(value.trim());
            }
        }
        return values;
    }

    // ---------------------------------------------------------------- catalog

    /** A company as the lists show it. */
    private static JSONObject companyBasic(JSONObject company, Call c) {
        JSONObject basic = new JSONObject();
        for (String key : new String[]{"companyId", "companyName", "memberType", "auditType", "location", "memberSince",
                "mainProducts", "businessType"}) {
            basic.put(key, company.getString(key));
        }
        basic.put("mainProduct", company.getString("mainProducts"));
        // A picture address as the server gives it: whole (the share sheet downloads the logo by it).
        basic.put("logo", ApiServer.PICTURES + "logo-" + company.getString("companyId") + ".png");
        basic.put("isFavorite", isFavorite(c, company.getString("companyId"), "1") ? "1" : "0");
        return basic;
    }

    private static double rate(Call c) {
        JSONObject currency = Store.find(store().seed.getJSONArray("currencies"), "key", c.str("currency"));
        return currency == null ? 1.0 : currency.getDoubleValue("rate");
    }

    private static String price(JSONObject product, Call c) {
        String currency = c.str("currency").isEmpty() ? "USD" : c.str("currency");
        return String.format(Locale.ROOT, "%s %.2f", currency, product.getDoubleValue("price") * rate(c));
    }

    /** A product as the lists show it. */
    private static JSONObject productItem(JSONObject product, Call c) {
        JSONObject company = store().company(product.getString("comId"));
        JSONObject item = new JSONObject();
        for (String key : new String[]{"productId", "name", "catCode", "comId", "minOrder", "orderUnit", "unitPrice",
                "prodPriceUnit", "tradeTerm"}) {
            item.put(key, product.getString(key));
        }
        item.put("productName", product.getString("name"));
        item.put("image", ApiServer.PICTURES + product.getString("productId") + ".png");
        item.put("hasVideo", product.getIntValue("hasVideo"));
        item.put("videoFlag", String.valueOf(product.getIntValue("hasVideo")));
        item.put("priceText", price(product, c));
        item.put("prodPrice", price(product, c));
        item.put("fobPrice", price(product, c));
        item.put("companyName", company.getString("companyName"));
        item.put("companyId", company.getString("companyId"));
        item.put("memberType", company.getString("memberType"));
        item.put("auditType", company.getString("auditType"));
        item.put("location", company.getString("location"));
        JSONObject props = new JSONObject(true);
        for (Object p : product.getJSONArray("props")) {
            props.put(((JSONObject) p).getString("pName"), ((JSONObject) p).getString("pValue"));
        }
        item.put("prodProps", props);
        return item;
    }

    private static JSONArray productItems(List<?> products, Call c) {
        JSONArray items = new JSONArray();
        for (Object p : products) {
            items.add(productItem((JSONObject) p, c));
        }
        return items;
    }

    /**
     * The search filter sends a member code (FilterLayout: "0" any, "1" gold, "2" diamond, "3" audited); the lists and
     * pages read the company's memberType and auditType as MemberType and AuditType name them.
     */
    private static boolean memberHit(String code, JSONObject company) {
        switch (code) {
            case "": case "0": return true;
            case "1": return "ADVANCED".equals(company.getString("memberType"));
            case "2": return "DIAMOND_MEMBER".equals(company.getString("memberType"));
            case "3": return "AUDIT_SUPPLIER".equals(company.getString("auditType"));
            default: return code.equals(company.getString("memberType"));
        }
    }

    private static boolean inCategory(JSONObject product, String catCode) {
        return catCode.isEmpty() || product.getString("catCode").startsWith(catCode);
    }

    /** Products matching the search fields of the call (keyword, category, company, group, filters). */
    private static List<JSONObject> searchProducts(Call c) {
        String keyword = c.str("keyword").trim();
        List<JSONObject> found = new ArrayList<>();
        for (Object o : store().seed.getJSONArray("products")) {
            JSONObject p = (JSONObject) o;
            JSONObject company = store().company(p.getString("comId"));
            boolean keywordHit = has(p.getString("name"), keyword);
            for (Object prop : p.getJSONArray("props")) {
                keywordHit |= has(((JSONObject) prop).getString("pValue"), keyword) && !keyword.isEmpty();
            }
            if (!keywordHit || !inCategory(p, c.str("category"))
                    || (!c.str("companyId").isEmpty() && !c.str("companyId").equals(p.getString("comId")))
                    || (!c.str("groupId").isEmpty() && !c.str("groupId").equals(p.getString("groupId")))
                    || (!c.str("location").isEmpty() && !"0".equals(c.str("location"))
                    && !c.str("location").equals(company.getString("location")))
                    || !memberHit(c.str("memberType"), company)
                    || ("true".equals(c.str("videoOnly")) && p.getIntValue("hasVideo") == 0)) {
                continue;
            }
            if (!c.str("property").isEmpty()) {
                boolean all = true;
                for (String wanted : c.str("property").split(",")) {
                    boolean hit = false;
                    for (Object prop : p.getJSONArray("props")) {
                        hit |= wanted.trim().equals(((JSONObject) prop).getString("pValue"));
                    }
                    all &= hit;
                }
                if (!all) {
                    continue;
                }
            }
            double price = p.getDoubleValue("price") * rate(c);
            if ((!c.str("minPrice").isEmpty() && price < Double.parseDouble(c.str("minPrice")))
                    || (!c.str("maxPrice").isEmpty() && price > Double.parseDouble(c.str("maxPrice")))
                    || (!c.str("minOrder").isEmpty() && Double.parseDouble(p.getString("minOrder")) > Double.parseDouble(c.str("minOrder")))) {
                continue;
            }
            found.add(p);
        }
        return found;
    }

    private static JSONObject productsAnswer(List<JSONObject> found, Call c) {
        JSONObject answer = new JSONObject();
        answer.put("content", productItems(page(found, c.num("pageNo", 1), c.num("pageSize", 20)), c));
        answer.put("resultNum", String.valueOf(found.size()));
        Map<String, Integer> locations = new HashMap<>();
        Map<String, Integer> categories = new HashMap<>();
        Map<String, Set<String>> properties = new HashMap<>();
        for (JSONObject p : found) {
            locations.merge(store().company(p.getString("comId")).getString("location"), 1, Integer::sum);
            categories.merge(p.getString("catCode"), 1, Integer::sum);
            for (Object prop : p.getJSONArray("props")) {
                properties.computeIfAbsent(((JSONObject) prop).getString("pName"), k -> new HashSet<>())
                        .add(((JSONObject) prop).getString("pValue"));
            }
        }
        JSONArray locationList = new JSONArray();
        for (Map.Entry<String, Integer> e : locations.entrySet()) {
            locationList.add(facet(e.getKey(), e.getKey(), e.getValue()));
        }
        JSONArray categoryList = new JSONArray();
        for (Map.Entry<String, Integer> e : categories.entrySet()) {
            categoryList.add(facet(e.getKey(), store().category(e.getKey()).getString("name"), e.getValue()));
        }
        JSONArray propertyList = new JSONArray();
        for (Map.Entry<String, Set<String>> e : properties.entrySet()) {
            JSONObject property = new JSONObject();
            property.put("name", e.getKey());
            JSONArray options = new JSONArray();
            for (String value : e.getValue()) {
                JSONObject option = new JSONObject();
                option.put("key", value);
                option.put("name", value);
                options.add(option);
            }
            property.put("options", options);
            propertyList.add(property);
        }
        answer.put("locations", locationList);
        answer.put("catagory", categoryList);
        answer.put("property", propertyList);
        answer.put("relatedWords", relatedWords(c.str("keyword")));
        return answer;
    }

    private static JSONObject facet(String key, String name, int num) {
        JSONObject facet = new JSONObject();
        facet.put("key", key);
        facet.put("name", name);
        facet.put("num", String.valueOf(num));
        return facet;
    }

    private static JSONArray relatedWords(String keyword) {
        JSONArray words = new JSONArray();
        if (keyword.trim().isEmpty()) {
            return words;
        }
        for (Object o : store().seed.getJSONArray("products")) {
            String name = ((JSONObject) o).getString("name");
            if (has(name, keyword.trim()) && !name.equalsIgnoreCase(keyword.trim())) {
                words.add(name);
            }
        }
        return words;
    }

    private static List<JSONObject> searchCompanies(Call c) {
        String keyword = c.str("keyword").trim();
        List<JSONObject> found = new ArrayList<>();
        for (Object o : store().seed.getJSONArray("companies")) {
            JSONObject company = (JSONObject) o;
            boolean hit = has(company.getString("companyName"), keyword) || has(company.getString("mainProducts"), keyword);
            boolean inCategory = c.str("category").isEmpty();
            for (Object p : store().seed.getJSONArray("products")) {
                if (company.getString("companyId").equals(((JSONObject) p).getString("comId"))) {
                    hit |= has(((JSONObject) p).getString("name"), keyword);
                    inCategory |= inCategory((JSONObject) p, c.str("category"));
                }
            }
            if (hit && inCategory && (c.str("location").isEmpty() || c.str("location").equals(company.getString("location")))
                    && memberHit(c.str("memberType"), company)) {
                found.add(company);
            }
        }
        return found;
    }

    private static JSONObject companiesAnswer(List<JSONObject> found, Call c) {
        JSONArray list = new JSONArray();
        Map<String, Integer> locations = new HashMap<>();
        for (Object company : page(found, c.num("pageNo", 1), c.num("pageSize", 20))) {
            JSONObject basic = companyBasic((JSONObject) company, c);
            // The supplier list shows a few of the company's products under it.
            JSONArray products = new JSONArray();
            for (JSONObject product : productsOfCompany(basic.getString("companyId"))) {
                JSONObject item = new JSONObject();
                item.put("productId", product.getString("productId"));
                item.put("productName", product.getString("name"));
                item.put("productImgUrl", ApiServer.PICTURES + product.getString("productId") + ".png");
                item.put("hasVideo", product.getIntValue("hasVideo"));
                products.add(item);
            }
            basic.put("mainProduct", products);
            list.add(basic);
        }
        for (JSONObject company : found) {
            locations.merge(company.getString("location"), 1, Integer::sum);
        }
        JSONArray locationList = new JSONArray();
        for (Map.Entry<String, Integer> e : locations.entrySet()) {
            locationList.add(facet(e.getKey(), e.getKey(), e.getValue()));
        }
        JSONObject answer = content(list);
        answer.put("locations", locationList);
        return answer;
    }

    private static List<JSONObject> productsOfCompany(String companyId) {
        List<JSONObject> products = new ArrayList<>();
        for (Object o : store().seed.getJSONArray("products")) {
            if (companyId.equals(((JSONObject) o).getString("comId"))) {
                products.add((JSONObject) o);
            }
        }
        return products;
    }

    /** How near (in RGB space, 0 to 441) a product's picture must be to a searched picture's feature. */
    private static final double NEAR_COLORS = 100;

    /** The mean colour of a picture as RGB, or -1 when the data is no picture. */
    private static int meanColor(byte[] data) {
        java.awt.image.BufferedImage image;
        try {
            image = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(data));
        } catch (java.io.IOException e) {
            return -1;
        }
        if (image == null) {
            return -1;
        }
        long r = 0;
        long g = 0;
        long b = 0;
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                int rgb = image.getRGB(x, y);
                r += (rgb >> 16) & 0xFF;
                g += (rgb >> 8) & 0xFF;
                b += rgb & 0xFF;
            }
        }
        long n = (long) image.getWidth() * image.getHeight();
        return (int) (r / n) << 16 | (int) (g / n) << 8 | (int) (b / n);
    }

    private static int color(JSONObject product) {
        return Integer.parseInt(product.getString("color").substring(1), 16);
    }

    private static double colorDistance(int a, int b) {
        int dr = ((a >> 16) & 0xFF) - ((b >> 16) & 0xFF);
        int dg = ((a >> 8) & 0xFF) - ((b >> 8) & 0xFF);
        int db = (a & 0xFF) - (b & 0xFF);
        return Math.sqrt(dr * dr + dg * dg + db * db);
    }

    private static List<JSONObject> byPopularity(String catCode, boolean lowMoqOnly) {
        List<JSONObject> products = new ArrayList<>();
        for (Object o : store().seed.getJSONArray("products")) {
            JSONObject p = (JSONObject) o;
            if (inCategory(p, catCode) && (!lowMoqOnly || p.getBooleanValue("lowMoq"))) {
                products.add(p);
            }
        }
        products.sort(Comparator.comparingInt((JSONObject p) -> p.getIntValue("popular")).reversed());
        return products;
    }

    /** Products of a category, most popular first in the given country (its own figure where the seed has one). */
    private static List<JSONObject> byPopularityIn(String catCode, String country) {
        List<JSONObject> products = byPopularity(catCode, false);
        products.sort(Comparator.comparingInt((JSONObject p) -> p.containsKey("popularIn") && p.getJSONObject("popularIn").containsKey(country)
                ? p.getJSONObject("popularIn").getIntValue(country) : p.getIntValue("popular")).reversed());
        return products;
    }

    /** Where the server places the buyer: the account's country, else US. */
    private static String located(Call c) {
        JSONObject account = c.account();
        return account != null && !account.getJSONObject("companyInfo").getString("countryKey").isEmpty()
                ? account.getJSONObject("companyInfo").getString("countryKey") : "US";
    }

    private static void recordHistory(Call c, String productId) {
        JSONObject account = c.account();
        if (account == null || store().product(productId) == null) {
            return;
        }
        JSONArray history = account.getJSONArray("history");
        history.removeIf(o -> productId.equals(((JSONObject) o).getString("productId")));
        JSONObject entry = new JSONObject();
        entry.put("productId", productId);
        entry.put("time", Store.now());
        history.add(0, entry);
    }

    static {
        on(c -> productsAnswer(searchProducts(c), c), "buyer/searchProducts", "buyer/searchProductsByGroup", "buyer/getProductList");
        on(c -> companiesAnswer(searchCompanies(c), c), "buyer/searchCompanies");
        on(c -> {
            JSONArray list = new JSONArray();
            for (Object o : store().seed.getJSONArray("categories")) {
                JSONObject category = (JSONObject) o;
                if (has(category.getString("name"), c.str("keyword").trim())
                        && ("true".equals(c.str("allLevels")) || category.containsKey("parent"))) {
                    JSONObject item = new JSONObject();
                    item.put("catCode", category.getString("catCode"));
                    JSONArray names = new JSONArray();
                    if (category.containsKey("parent")) {
                        names.add(store().category(category.getString("parent")).getString("name"));
                    }
                    names.add(category.getString("name"));
                    item.put("catNames", names);
                    list.add(item);
                }
            }
            return content(list);
        }, "buyer/searchCategory");
        on(c -> {
            JSONArray association = new JSONArray();
            String keyword = c.str("keyword").trim();
            if (!keyword.isEmpty()) {
                if ("company".equals(c.str("searchType")) || "1".equals(c.str("searchType"))) {
                    for (Object company : store().seed.getJSONArray("companies")) {
                        String name = ((JSONObject) company).getString("companyName");
                        if (has(name, keyword)) {
                            association.add(suggestion(name, 1));
                        }
                    }
                } else {
                    Map<String, Integer> counts = new HashMap<>();
                    for (Object o : store().seed.getJSONArray("products")) {
                        String name = ((JSONObject) o).getString("name");
                        if (has(name, keyword)) {
                            counts.merge(name, 1, Integer::sum);
                        }
                    }
                    for (Map.Entry<String, Integer> e : counts.entrySet()) {
                        association.add(suggestion(e.getKey(), e.getValue()));
                    }
                }
            }
            JSONObject answer = ok();
            answer.put("association", association);
            return answer;
        }, "buyer/getSearchSuggest");
        on(c -> {
            JSONArray words = new JSONArray();
            String keyword = c.str("keyword").trim();
            for (Object o : store().seed.getJSONArray("products")) {
                JSONObject p = (JSONObject) o;
                if (!keyword.isEmpty() && has(p.getString("name"), keyword)) {
                    JSONObject word = new JSONObject();
                    word.put("associationWord", p.getString("name"));
                    word.put("cateCode", p.getString("catCode"));
                    word.put("cateName", store().category(p.getString("catCode")).getString("name"));
                    word.put("fromType", 1);
                    JSONArray byProperty = new JSONArray();
                    for (Object prop : p.getJSONArray("props")) {
                        JSONObject association = new JSONObject();
                        association.put("property", ((JSONObject) prop).getString("pValue"));
                        association.put("propertyAssociationWord", ((JSONObject) prop).getString("pValue") + " " + p.getString("name"));
                        byProperty.add(association);
                    }
                    word.put("associationList", byProperty);
                    words.add(word);
                }
            }
            return content(words);
        }, "buyer/getProductAssociationalWords");
        on(c -> {
            c.params.put("keyword", c.str("searchWord"));
            List<JSONObject> found = searchProducts(c);
            return content(productItems(found.isEmpty() ? byPopularity("", false) : found, c));
        }, "buyer/recommendProducts");
        on(c -> {
            JSONArray list = new JSONArray();
            // a free supplier's showroom asks by its own company id: the other suppliers
            List<JSONObject> companies = searchCompanies(c);
            if (store().company(c.str("keyword")) != null) {
                companies = new ArrayList<>();
                for (Object o : store().seed.getJSONArray("companies")) {
                    if (!((JSONObject) o).getString("companyId").equals(c.str("keyword"))) companies.add((JSONObject) o);
                }
            }
            for (JSONObject company : companies) {
                JSONObject item = companyBasic(company, c);
                item.put("recommendProducts", productItems(productsOfCompany(company.getString("companyId")), c));
                list.add(item);
            }
            return content(list);
        }, "buyer/getRecommendCompanyAndProduct");
        on(c -> {
            // Companies selling in the same categories as the product ("1") or company ("2") given.
            Set<String> categories = new HashSet<>();
            String companyId = c.str("id");
            if ("1".equals(c.str("searchType")) && store().product(c.str("id")) != null) {
                companyId = store().product(c.str("id")).getString("comId");
            }
            for (JSONObject p : productsOfCompany(companyId)) {
                categories.add(p.getString("catCode").substring(0, 2));
            }
            List<JSONObject> found = new ArrayList<>();
            List<JSONObject> others = new ArrayList<>();
            for (Object o : store().seed.getJSONArray("companies")) {
                JSONObject company = (JSONObject) o;
                if (company.getString("companyId").equals(companyId)) {
                    continue;
                }
                others.add(company);
                boolean related = categories.isEmpty();
                for (JSONObject p : productsOfCompany(company.getString("companyId"))) {
                    related |= categories.contains(p.getString("catCode").substring(0, 2));
                }
                if (related) {
                    found.add(company);
                }
            }
            // none in the same categories: the other suppliers, never the one given
            return companiesAnswer(found.isEmpty() ? others : found, c);
        }, "buyer/getYouMayLikeCompanies");
        on(c -> {
            JSONObject company = store().company(c.str("companyId"));
            if (company == null) {
                throw new ApiError("10013", "This company is no longer available.");
            }
            JSONObject detail = companyBasic(company, c);
            for (String key : new String[]{"description", "businessType", "annualTurnover", "employeeNumber", "homepage",
                    "companyAddress", "contactPerson", "department", "position", "telephone"}) {
                detail.put(key, company.getString(key));
            }
            detail.put("mainProducts", company.getString("mainProducts"));
            detail.put("vipFlag", "DIAMOND_MEMBER".equals(company.getString("memberType")) ? "1" : "0");
            JSONArray pictures = new JSONArray();
            for (JSONObject p : productsOfCompany(company.getString("companyId"))) {
                pictures.add(ApiServer.PICTURES + p.getString("productId") + ".png");
            }
            detail.put("picList", pictures);
            // The showroom reads its favourite flag as "true"/"false" and its video under videoInfo.
            detail.put("isFavorite", String.valueOf(isFavorite(c, company.getString("companyId"), "1")));
            if (company.containsKey("video")) {
                JSONObject videoInfo = new JSONObject();
                videoInfo.put("azureVideoUrl", ApiServer.ADDRESS + company.getString("video"));
                videoInfo.put("videoPicUrl", ApiServer.PICTURES + "logo-" + company.getString("companyId") + ".png");
                detail.put("videoInfo", videoInfo);
            }
            return content(detail);
        }, "buyer/getCompanyDetail");
        on(c -> {
            JSONObject company = store().company(c.str("companyId"));
            JSONArray groups = new JSONArray();
            if (company != null) {
                for (Object o : company.getJSONArray("groups")) {
                    JSONObject group = new JSONObject();
                    group.put("groupId", ((JSONObject) o).getString("groupId"));
                    group.put("groupName", ((JSONObject) o).getString("groupName"));
                    group.put("encryptFlag", ((JSONObject) o).containsKey("password") ? "1" : "0");
                    group.put("childGroup", new JSONArray());
                    groups.add(group);
                }
            }
            return content(groups);
        }, "buyer/fetchGroups");
        on(c -> {
            for (Object company : store().seed.getJSONArray("companies")) {
                JSONObject group = Store.find(((JSONObject) company).getJSONArray("groups"), "groupId", c.str("groupId"));
                if (group != null) {
                    return content(!group.containsKey("password") || group.getString("password").equals(c.str("password")));
                }
            }
            throw new ApiError("10013", "This product group does not exist.");
        }, "buyer/checkGroupPassword");
        on(c -> {
            String companyId = c.str("companyId");
            if (companyId.isEmpty() && store().product(c.str("productId")) != null) {
                companyId = store().product(c.str("productId")).getString("comId");
            }
            JSONObject company = store().company(companyId);
            if (company == null) {
                throw new ApiError("10013", "This company is no longer available.");
            }
            JSONObject info = new JSONObject();
            info.put("companyId", companyId);
            info.put("productId", c.str("productId"));
            info.put("fullName", company.getString("contactPerson"));
            info.put("comStatus", "1");
            info.put("domainUserId", company.getString("domainUserId"));
            info.put("tmUserId", company.getString("tmUserId"));
            return content(info);
        }, "buyer/requestChatNowInfo", "buyer/getChatNowInfo");
        on(c -> {
            JSONObject company = Store.find(store().seed.getJSONArray("companies"), "domainUserId", c.str("domainUserId"));
            if (company == null) {
                throw new ApiError("10013", "This contact does not exist.");
            }
            JSONObject contact = companyBasic(company, c);
            for (String key : new String[]{"department", "position", "domainUserId"}) {
                contact.put(key, company.getString(key));
            }
            contact.put("tmComId", company.getString("companyId"));
            contact.put("supplierFlag", "1");
            contact.put("fullName", company.getString("contactPerson"));
            contact.put("tel", company.getString("telephone"));
            contact.put("homePage", company.getString("homepage"));
            contact.put("country", countryName(company.getString("countryKey")));
            contact.put("countryCode", company.getString("countryKey"));
            return content(contact);
        }, "buyer/getContactDetail");
        on(c -> {
            JSONObject special = Store.find(store().seed.getJSONArray("specials"), "specialId", c.str("specialId"));
            if (special == null) {
                throw new ApiError("10013", "This special is over.");
            }
            // The special's menus: one per sub-category, each with its products.
            JSONObject detail = new JSONObject();
            detail.put("activityName", special.getString("name"));
            detail.put("bannerPicUrl", ApiServer.ADDRESS + special.getString("image"));
            JSONArray menus = new JSONArray();
            for (Object o : store().seed.getJSONArray("categories")) {
                JSONObject category = (JSONObject) o;
                if (special.getString("catCode").equals(category.getString("parent"))
                        && (c.str("tagCategoryCode").isEmpty() || c.str("tagCategoryCode").equals(category.getString("catCode")))) {
                    JSONObject menu = new JSONObject();
                    menu.put("menuId", category.getString("catCode"));
                    menu.put("menuName", category.getString("name"));
                    menu.put("activityProductInfoList", productItems(byPopularity(category.getString("catCode"), false), c));
                    menus.add(menu);
                }
            }
            detail.put("activityMenuList", menus);
            JSONObject answer = ok();
            answer.put("detailContent", detail);
            return answer;
        }, "buyer/getSpecialDetail");
        on(c -> content(productItems(page(byPopularity(c.str("cateCode"), false), c.num("pageNo", 1), 20), c)),
                "buyer/getHotProducts");
        on(c -> content(productItems(page(byPopularityIn(c.str("cateCode"), c.str("countryKey")), c.num("pageNo", 1), 20), c)),
                "buyer/getMostPopularProducts");
        on(c -> content(productItems(byPopularity(c.str("cateCode"), true), c)), "buyer/getLowMoqProducts");
        on(c -> {
            JSONArray prices = new JSONArray();
            for (Object o : array(JSON.parse(c.str("products").isEmpty() ? "[]" : c.str("products")))) {
                JSONObject product = store().product(((JSONObject) o).getString("productId"));
                if (product != null) {
                    JSONObject price = new JSONObject();
                    price.put("productId", product.getString("productId"));
                    price.put("unitPrice", price(product, c));
                    prices.add(price);
                }
            }
            JSONObject rated = new JSONObject();
            rated.put("ratedPrices", prices);
            return content(rated);
        }, "buyer/requestConvertedPrices");
        on(c -> {
            String url = c.str("productUrl");
            JSONObject product = store().product(url.substring(url.lastIndexOf('/') + 1).replaceAll("\\..*$", ""));
            if (product == null) {
                throw new ApiError("10013", "This product is no longer available.");
            }
            JSONObject info = productItem(product, c);
            info.put("prodPricePacking", product.getString("prodPriceUnit"));
            return content(info);
        }, "buyer/getProductInfo");
        on(c -> {
            JSONObject product = store().product(c.str("productId"));
            if (product == null) {
                throw new ApiError("10013", "This product is no longer available.");
            }
            recordHistory(c, product.getString("productId"));
            JSONObject company = store().company(product.getString("comId"));
            JSONObject detail = new JSONObject();
            detail.put("productId", product.getString("productId"));
            detail.put("productName", product.getString("name"));
            detail.put("productImage", Arrays.asList(ApiServer.PICTURES + product.getString("productId") + ".png"));
            detail.put("categoryCode", product.getString("catCode"));
            detail.put("oemTagExist", product.getString("oemTagExist"));
            detail.put("webAddress", ApiServer.ADDRESS + "product/" + product.getString("productId") + ".html");
            detail.put("hasVideo", product.getIntValue("hasVideo"));
            for (Object v : store().seed.getJSONArray("videos")) {
                if (product.getString("productId").equals(((JSONObject) v).getString("productId"))) {
                    detail.put("azurePlayUrl", ApiServer.ADDRESS + ((JSONObject) v).getString("url"));
                }
            }
            detail.put("productProperty", product.getJSONArray("props"));
            detail.put("priceInfo", price(product, c));
            detail.put("prodKeyword", product.getString("name"));
            JSONObject trade = new JSONObject();
            trade.put("minOrderUnit", product.getString("orderUnit"));
            // The detail shows priceUnit before each tier's price, and the packing unit after it.
            String currency = c.str("currency").isEmpty() ? "USD" : c.str("currency");
            String amount = String.format(Locale.ROOT, "%.2f", product.getDoubleValue("price") * rate(c));
            trade.put("priceUnit", currency + " ");
            trade.put("pricePackingUnit", product.getString("prodPriceUnit"));
            trade.put("fobPriceWithoutUnit", amount);
            JSONObject tier = new JSONObject();
            tier.put("minOrder", product.getString("minOrder"));
            tier.put("price", amount);
            trade.put("quotation", Arrays.asList(tier));
            trade.put("price", price(product, c));
            trade.put("textRangePrice", product.getString("unitPrice"));
            trade.put("minOrderInfo", product.getString("minOrder") + " " + product.getString("orderUnit"));
            JSONArray conditions = new JSONArray();
            JSONObject term = new JSONObject();
            term.put("pName", "Trade Terms");
            term.put("pValue", product.getString("tradeTerm"));
            conditions.add(term);
            trade.put("tradeCondition", conditions);
            detail.put("tradeInfo", trade);
            detail.put("companyInfo", companyBasic(company, c));
            detail.put("isFavorite", isFavorite(c, product.getString("productId"), "0") ? "1" : "0");
            detail.put("favorite", isFavorite(c, product.getString("productId"), "0"));
            return content(detail);
        }, "buyer/product/detail");
        on(c -> {
            // The buyer's compare basket: getCompareProduct puts a product in, getProductById takes it out.
            JSONObject account = c.need();
            JSONArray compares = array(account.get("compares"));
            account.put("compares", compares);
            compares.remove(c.str("prodId"));
            if (c.path.endsWith("getCompareProduct")) {
                compares.add(c.str("prodId"));
            }
            JSONObject state = new JSONObject();
            state.put("compareFlag", "1");
            state.put("compareCount", String.valueOf(compares.size()));
            return content(state);
        }, "buyer/getCompareProduct", "buyer/getProductById", "buyer/getChangeCompare");
        on(c -> {
            JSONObject product = store().product(c.str("productId"));
            String catCode = product != null ? product.getString("catCode") : c.str("categoryCode");
            String companyId = c.params.containsKey("comId") ? c.str("comId") : "";
            List<JSONObject> related = new ArrayList<>();
            for (JSONObject p : byPopularity(catCode.length() > 2 ? catCode.substring(0, 2) : catCode, false)) {
                if (!p.getString("productId").equals(c.str("productId"))
                        && (companyId.isEmpty() || companyId.equals(p.getString("comId")) || c.path.endsWith("listAlsoLike"))) {
                    related.add(p);
                }
            }
            return content(productItems(related, c));
        }, "buyer/getProductDetailRecommendProductList", "buyer/product/listAlsoLike");
        on(c -> {
            // The products in the buyer's compare basket, and a row for the price, the minimum order and each
            // property that any of them has, with each product's value ("" where it has none) in the basket's order.
            JSONObject account = c.need();
            JSONObject table = new JSONObject();
            JSONArray heads = new JSONArray();
            JSONArray compares = array(account.get("compares"));
            Map<String, JSONObject> rows = new LinkedHashMap<>();
            for (Object o : compares) {
                JSONObject product = store().product((String) o);
                JSONObject head = new JSONObject();
                head.put("prodId", product.getString("productId"));
                head.put("prodName", product.getString("name"));
                head.put("prodImg", ApiServer.PICTURES + product.getString("productId") + ".png");
                head.put("comId", product.getString("comId"));
                head.put("comName", store().company(product.getString("comId")).getString("companyName"));
                JSONArray props = JSON.parseArray("[{\"pName\":\"Price\"},{\"pName\":\"Min. Order\"}]");
                props.getJSONObject(0).put("pValue", product.getString("unitPrice"));
                props.getJSONObject(1).put("pValue", product.getString("minOrder") + " " + product.getString("orderUnit"));
                props.addAll(product.getJSONArray("props"));
                for (Object p : props) {
                    JSONObject prop = (JSONObject) p;
                    JSONObject row = rows.computeIfAbsent(prop.getString("pName"), name -> new JSONObject());
                    row.put("propName", prop.getString("pName"));
                    row.put("type", "1");
                    row.putIfAbsent("propValue", new JSONArray(new ArrayList<>(Collections.nCopies(compares.size(), ""))));
                    row.getJSONArray("propValue").set(heads.size(), prop.getString("pValue"));
                }
                heads.add(head);
            }
            JSONObject group = new JSONObject();
            group.put("title", "Specifications");
            group.put("property", new ArrayList<>(rows.values()));
            table.put("detailList", Arrays.asList(group));
            table.put("prodHeadInfo", heads);
            table.put("compareCount", heads.size());
            return content(table);
        }, "buyer/getCompareTable");
    }

    private static JSONObject suggestion(String text, int count) {
        JSONObject suggestion = new JSONObject();
        suggestion.put("text", text);
        suggestion.put("result", String.valueOf(count));
        return suggestion;
    }

    // ---------------------------------------------------------------- favourites

    private static boolean isFavorite(Call c, String sourceId, String sourceType) {
        JSONObject account = c.account();
        if (account == null) {
            return false;
        }
        for (Object o : account.getJSONArray("favorites")) {
            JSONObject favorite = (JSONObject) o;
            if (sourceId.equals(favorite.getString("sourceId")) && sourceType.equals(favorite.getString("sourceType"))) {
                return true;
            }
        }
        return false;
    }

    /** The favourite's type as stored: "1" for a company, "0" for a product. */
    private static String favoriteType(String type) {
        return "1".equals(type) || "com".equals(type) || "company".equalsIgnoreCase(type) ? "1" : "0";
    }

    private static boolean removeFavorite(JSONObject account, String sourceId, String sourceType) {
        Iterator<Object> it = account.getJSONArray("favorites").iterator();
        boolean removed = false;
        while (it.hasNext()) {
            JSONObject favorite = (JSONObject) it.next();
            if (sourceId.equals(favorite.getString("autoId"))
                    || (sourceId.equals(favorite.getString("sourceId")) && favoriteType(sourceType).equals(favorite.getString("sourceType")))
                    || (sourceType.equals(favorite.getString("sourceId")) && sourceId.equals(favorite.getString("autoId")))) {
                it.remove();
                removed = true;
            }
        }
        return removed;
    }

    static {
        // postInquiryRecord and submitSourceRecord are how the favourite stars of the product and supplier cards
        // add and remove one.
        on(c -> {
            JSONObject account = c.need();
            String type = favoriteType(c.str("sourceType"));
            if (isFavorite(c, c.str("sourceId"), type)) {
                throw new ApiError("10014", "It is in your favorites already.");
            }
            if ("1".equals(type) ? store().company(c.str("sourceId")) == null : store().product(c.str("sourceId")) == null) {
                throw new ApiError("10013", "It is no longer available.");
            }
            JSONObject favorite = new JSONObject();
            favorite.put("autoId", store().id("fav"));
            favorite.put("sourceId", c.str("sourceId"));
            favorite.put("sourceType", type);
            favorite.put("sourceSubject", c.str("sourceSubject"));
            favorite.put("addTime", Store.now());
            account.getJSONArray("favorites").add(0, favorite);
            return ok();
        }, "buyer/addFavorite", "buyer/postInquiryRecord");
        on(c -> {
            if (!removeFavorite(c.need(), c.str("sourceId"), c.str("sourceType"))) {
                throw new ApiError("10014", "It is not in your favorites.");
            }
            return ok();
        }, "buyer/deleteFavorite", "buyer/submitSourceRecord");
        on(c -> {
            JSONObject account = c.need();
            for (String id : c.str("sourceIds").split(",")) {
                removeFavorite(account, id.trim(), c.str("sourceType"));
            }
            return ok();
        }, "buyer/deleteFavorites");
        on(c -> {
            c.need();
            JSONObject answer = ok();
            answer.put("result", isFavorite(c, c.str("sourceId"), favoriteType(c.str("sourceType"))));
            return answer;
        }, "buyer/checkFavorite");
        on(c -> {
            // The home screens ask it whether the buyer keeps the product or company among the favourites.
            JSONObject answer = ok();
            answer.put("result", isFavorite(c, c.str("sourceId"), favoriteType(c.str("sourceType"))));
            return answer;
        }, "buyer/home/checkSource");
        on(c -> {
            JSONObject account = c.need();
            List<JSONObject> products = new ArrayList<>();
            List<JSONObject> companies = new ArrayList<>();
            for (Object o : account.getJSONArray("favorites")) {
                JSONObject favorite = (JSONObject) o;
                if ("1".equals(favorite.getString("sourceType"))) {
                    companies.add(store().company(favorite.getString("sourceId")));
                } else {
                    products.add(store().product(favorite.getString("sourceId")));
                }
            }
            JSONObject favorites = new JSONObject();
            boolean wantCompanies = "1".equals(favoriteType(c.str("sourceType")));
            if (wantCompanies) {
                // The suppliers tab reads each company's mainProduct as a list, as the supplier search gives it.
                favorites.put("companyList", companiesAnswer(companies, c).get("content"));
            } else {
                favorites.put("productList", productItems(page(products, c.num("pageNo", 1), c.num("pageSize", 20)), c));
            }
            favorites.put("productCount", products.size());
            favorites.put("companyCount", companies.size());
            return content(favorites);
        }, "buyer/getFavorites");
    }

    // ---------------------------------------------------------------- keyword subscriptions

    private static JSONObject word(JSONObject account, String alertId) {
        return Store.find(account.getJSONArray("words"), "alertId", alertId);
    }

    /** A word as the app reads it; subscribedNum is how many words the buyer has subscribed in all. */
    private static JSONObject wordAnswer(JSONObject account, JSONObject word, String text) {
        JSONObject content = new JSONObject();
        content.put("alertId", word == null ? "" : word.getString("alertId"));
        content.put("alertWord", word == null ? text : word.getString("alertWord"));
        content.put("subscribedNum", account.getJSONArray("words").size());
        return content(content);
    }

    private static JSONObject findWord(JSONObject account, String text) {
        for (Object o : account.getJSONArray("words")) {
            if (((JSONObject) o).getString("alertWord").equalsIgnoreCase(text.trim())) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    static {
        on(c -> wordAnswer(c.need(), findWord(c.need(), c.str("keyword")), c.str("keyword")), "buyer/checkWord");
        on(c -> {
            JSONObject account = c.need();
            String text = c.str("word").trim();
            if (text.isEmpty()) {
                throw new ApiError("10001", "Please enter a keyword.");
            }
            JSONObject word = findWord(account, text);
            if (word == null) {
                word = new JSONObject();
                word.put("alertId", store().id("w"));
                word.put("alertWord", text);
                word.put("addTime", Store.now());
                word.put("readFlag", "0");
                account.getJSONArray("words").add(word);
            }
            return wordAnswer(account, word, text);
        }, "buyer/addWord", "buyer/addAlert");
        on(c -> {
            JSONArray words = new JSONArray();
            for (Object o : c.need().getJSONArray("words")) {
                words.add(wordAnswer(c.need(), (JSONObject) o, "").get("content"));
            }
            return content(words);
        }, "buyer/getWordList");
        on(c -> {
            JSONObject word = word(c.need(), c.str("alertId"));
            if (word == null) {
                throw new ApiError("10013", "This keyword is not subscribed.");
            }
            word.put("alertWord", c.str("word").trim());
            word.put("readFlag", "0");
            return wordAnswer(c.need(), word, c.str("word"));
        }, "buyer/updateWord");
        on(c -> {
            JSONObject account = c.need();
            String id = c.params.containsKey("alertId") ? c.str("alertId") : c.str("wordId");
            if (!account.getJSONArray("words").removeIf(w -> id.equals(((JSONObject) w).getString("alertId")))) {
                throw new ApiError("10013", "This keyword is not subscribed.");
            }
            return ok();
        }, "buyer/removeWord", "buyer/removeAlert");
        on(c -> {
            owner(c).put("notify:" + c.str("notifyType"), c.str("status"));
            return ok();
        }, "buyer/setNotifyStatus");
        on(c -> {
            JSONObject account = c.need();
            JSONArray list = new JSONArray();
            for (Object o : account.getJSONArray("words")) {
                JSONObject word = (JSONObject) o;
                Call search = new Call("");
                search.params.put("keyword", word.getString("alertWord"));
                JSONObject message = new JSONObject();
                message.put("recommendId", word.getString("alertId"));
                message.put("subscribeWord", word.getString("alertWord"));
                message.put("formatTime", word.getString("addTime"));
                message.put("readFlag", word.getString("readFlag"));
                JSONArray pictures = new JSONArray();
                for (JSONObject p : searchProducts(search)) {
                    if (pictures.size() < 3) {
                        pictures.add(ApiServer.PICTURES + p.getString("productId") + ".png");
                    }
                }
                message.put("firstThreeProdPicUrls", pictures);
                list.add(message);
            }
            JSONObject messages = new JSONObject();
            messages.put("list", page(list, c.num("pageNo", 1), 20));
            messages.put("subscribedWordNum", account.getJSONArray("words").size());
            return content(messages);
        }, "buyer/fetchSubscriptionMessages");
        on(c -> {
            JSONObject word = word(c.need(), c.str("id"));
            if (word == null) {
                throw new ApiError("10013", "This keyword is not subscribed.");
            }
            word.put("readFlag", "1");
            c.params.put("keyword", word.getString("alertWord"));
            return productsAnswer(searchProducts(c), c);
        }, "buyer/getSubscriptionDetail");
    }

    // ---------------------------------------------------------------- inquiries

    private static JSONObject newMail(Call c, JSONObject account, JSONObject company, String subject) {
        JSONObject mail = new JSONObject();
        mail.put("mailId", store().id("m"));
        mail.put("senderEmail", account != null ? account.getString("email") : c.str("email"));
        mail.put("senderName", account != null ? account.getJSONObject("userInfo").getString("fullName") : c.str("fullName"));
        mail.put("senderCompanyName", account != null ? account.getJSONObject("companyInfo").getString("companyName") : c.str("companyName"));
        mail.put("senderCompanyId", account != null ? account.getJSONObject("companyInfo").getString("companyId") : "");
        mail.put("senderCountry", account != null ? account.getJSONObject("companyInfo").getString("country") : "");
        mail.put("receiverCompanyId", company.getString("companyId"));
        mail.put("receiverCompanyName", company.getString("companyName"));
        mail.put("receiverName", company.getString("contactPerson"));
        mail.put("subject", subject);
        mail.put("content", c.str("content"));
        mail.put("productId", c.str("targetKind").equals("prod") ? c.str("targetValue") : c.str("productId"));
        mail.put("fileIds", split(c.str("fileIds")));
        // the app formats a mail's date from epoch milliseconds
        mail.put("date", String.valueOf(System.currentTimeMillis()));
        mail.put("fields", new JSONObject(new HashMap<String, Object>(c.params)));
        mail.put("deletedBy", new JSONArray());
        store().mails.add(mail);
        return mail;
    }

    /** The company an inquiry goes to: the one given, or the seller of the product it is about. */
    private static JSONObject target(Call c) throws ApiError {
        JSONObject company = store().company(c.str("companyId"));
        String productId = c.str("targetKind").equals("prod") ? c.str("targetValue") : c.str("productId");
        if (company == null && store().product(productId) != null) {
            company = store().company(store().product(productId).getString("comId"));
        }
        if (company == null) {
            throw new ApiError("10013", "The supplier is no longer available.");
        }
        return company;
    }

    private static String subject(Call c) {
        if (!c.str("subject").isEmpty()) {
            return c.str("subject");
        }
        JSONObject product = store().product(c.str("targetKind").equals("prod") ? c.str("targetValue") : c.str("productId"));
        return product != null ? "Inquiry about " + product.getString("name") : "Inquiry";
    }

    /** Another supplier of the same kind of product as the inquiry's (matchAdvance sends it there), or null. */
    private static JSONObject otherSupplier(JSONObject first) {
        JSONObject other = null;
        JSONObject product = store().product(first.getString("productId"));
        for (Object o : store().seed.getJSONArray("products")) {
            JSONObject p = (JSONObject) o;
            if (other == null && !p.getString("comId").equals(first.getString("receiverCompanyId"))
                    && (product == null || p.getString("catCode").substring(0, 2).equals(product.getString("catCode").substring(0, 2)))) {
                other = store().company(p.getString("comId"));
            }
        }
        return other;
    }

    private static JSONObject sent(JSONObject mail) {
        JSONObject answer = ok();
        answer.put("mailId", mail.getString("mailId"));
        answer.put("showInvitation", "0");
        // the product inquiry's screen offers to send it to another supplier when there is one
        answer.put("matchAdvancerFlag", otherSupplier(mail) != null ? "1" : "0");
        answer.put("emailRegister", store().accounts.containsKey(mail.getString("senderEmail")) ? "1" : "0");
        // a guest's inquiry: "1" when the e-mail has an account, "-1" when a temporary one was made for it
        answer.put("userIdentity", "1".equals(answer.getString("emailRegister")) ? "1" : "-1");
        return answer;
    }

    private static boolean inBox(JSONObject mail, JSONObject account, String action) {
        if (mail.getJSONArray("deletedBy").contains(account.getString("email") + ":" + action)) {
            return false;
        }
        return "0".equals(action) ? account.getString("email").equals(mail.getString("receiverEmail"))
                : account.getString("email").equals(mail.getString("senderEmail"));
    }

    private static JSONObject summary(JSONObject mail, JSONObject account) {
        JSONObject item = new JSONObject();
        item.put("mailId", mail.getString("mailId"));
        item.put("subject", mail.getString("subject"));
        item.put("date", mail.getString("date"));
        String content = mail.getString("content");
        item.put("summary", content.length() > 80 ? content.substring(0, 80) : content);
        // the lists read both flags as "true"/"false"
        item.put("isUnread", String.valueOf(mail.getJSONArray("readBy") == null || !mail.getJSONArray("readBy").contains(account.getString("email"))));
        item.put("hasAttach", String.valueOf(!mail.getJSONArray("fileIds").isEmpty()));
        JSONObject sender = new JSONObject();
        sender.put("comId", mail.getString("senderCompanyId"));
        sender.put("fullName", mail.getString("senderName"));
        sender.put("senderComName", mail.getString("senderCompanyName"));
        sender.put("country", mail.getString("senderCountry"));
        sender.put("sendTime", mail.getString("date"));
        JSONObject receiver = new JSONObject();
        receiver.put("comId", mail.getString("receiverCompanyId"));
        receiver.put("fullName", mail.getString("receiverName"));
        receiver.put("receiverComName", mail.getString("receiverCompanyName"));
        receiver.put("sendTime", mail.getString("date"));
        item.put("sender", sender);
        item.put("receiver", receiver);
        return item;
    }

    private static JSONObject mailList(Call c, JSONObject account, List<JSONObject> mails) {
        mails.sort(Comparator.comparing((JSONObject m) -> m.getString("mailId").length())
                .thenComparing(m -> m.getString("mailId")).reversed());
        JSONArray list = new JSONArray();
        for (Object mail : page(mails, c.num("pageNo", 1), c.num("pageSize", 20))) {
            list.add(summary((JSONObject) mail, account));
        }
        return content(list);
    }

    private static JSONObject mail(String mailId) {
        return Store.find(store().mails, "mailId", mailId);
    }

    static {
        on(c -> sent(newMail(c, c.account(), target(c), subject(c))), "buyer/sendInquiry", "buyer/sendAgentInquiry",
                "buyer/sendVisitorInquiry");
        on(c -> {
            // One inquiry to each supplier of the products picked for the batch.
            JSONObject account = c.account();
            JSONObject last = null;
            Set<String> companies = new HashSet<>();
            for (Object id : split(c.str("productIds").isEmpty() ? c.str("content") : c.str("productIds"))) {
                JSONObject product = store().product((String) id);
                if (product != null && companies.add(product.getString("comId"))) {
                    Call one = new Call(c.path);
                    one.params.putAll(c.params);
                    one.params.put("productId", (String) id);
                    last = newMail(one, account, store().company(product.getString("comId")), "Inquiry about " + product.getString("name"));
                }
            }
            if (last == null) {
                JSONObject company = target(c);
                last = newMail(c, account, company, subject(c));
            }
            return sent(last);
        }, "buyer/sendBatchInquiry");
        on(c -> {
            // The same inquiry again, to another supplier of the same kind of product.
            JSONObject account = c.need();
            JSONObject first = mail(c.str("inquiryId"));
            if (first == null) {
                throw new ApiError("10013", "The inquiry does not exist.");
            }
            JSONObject other = otherSupplier(first);
            if (other == null) {
                throw new ApiError("10013", "No other supplier was found.");
            }
            c.params.put("content", first.getString("content"));
            c.params.put("productId", first.getString("productId"));
            return content(newMail(c, account, other, first.getString("subject")).getString("mailId"));
        }, "buyer/matchAdvance");
        on(c -> {
            // A reply from the mail detail: to the sender of an inbox mail (type "1"), or to the supplier of one's own
            // sent inquiry again (type "2"), with the subject, content and files the reply screen gives.
            JSONObject account = c.need();
            JSONObject first = mail(c.str("mailId"));
            if (first == null || !(inBox(first, account, "0") || inBox(first, account, "1"))) {
                throw new ApiError("10013", "The inquiry does not exist.");
            }
            JSONObject company = store().company(first.getString("1".equals(c.str("type")) ? "senderCompanyId" : "receiverCompanyId"));
            if (company == null) {
                throw new ApiError("10013", "The supplier is no longer available.");
            }
            c.params.put("productId", first.getString("productId"));
            return sent(newMail(c, account, company, c.str("subject")));
        }, "buyer/sendAnotherInquiry");
        on(c -> {
            JSONObject account = c.need();
            List<JSONObject> mails = new ArrayList<>();
            String keyword = c.str("keyword").trim();
            for (Object o : store().mails) {
                JSONObject mail = (JSONObject) o;
                if (inBox(mail, account, c.str("action")) && (has(mail.getString("subject"), keyword)
                        || has(mail.getString("content"), keyword) || has(mail.getString("receiverCompanyName"), keyword)
                        || has(mail.getString("senderName"), keyword))) {
                    mails.add(mail);
                }
            }
            return mailList(c, account, mails);
        }, "buyer/loadMails", "buyer/searchMails");
        on(c -> {
            JSONObject account = c.need();
            List<JSONObject> mails = new ArrayList<>();
            Set<String> companies = new HashSet<>();
            for (int i = store().mails.size() - 1; i >= 0; i--) {
                JSONObject mail = store().mails.getJSONObject(i);
                if (inBox(mail, account, "1") && companies.add(mail.getString("receiverCompanyId")) && mails.size() < 10) {
                    mails.add(mail);
                }
            }
            return mailList(c, account, mails);
        }, "buyer/getRecentInquiries");
        on(c -> {
            JSONObject account = c.need();
            JSONObject mail = mail(c.str("mailId"));
            if (mail == null || !(inBox(mail, account, "0") || inBox(mail, account, "1"))) {
                throw new ApiError("10013", "The inquiry does not exist.");
            }
            JSONArray readBy = mail.getJSONArray("readBy") == null ? new JSONArray() : mail.getJSONArray("readBy");
            if (!readBy.contains(account.getString("email"))) {
                readBy.add(account.getString("email"));
            }
            mail.put("readBy", readBy);
            JSONObject detail = new JSONObject();
            detail.put("mailId", mail.getString("mailId"));
            detail.put("subject", mail.getString("subject"));
            detail.put("date", mail.getString("date"));
            detail.put("mailContent", mail.getString("content"));
            detail.put("prodId", mail.getString("productId"));
            detail.put("senderFullName", mail.getString("senderName"));
            detail.put("senderCompanyName", mail.getString("senderCompanyName"));
            detail.put("senderCompanyId", mail.getString("senderCompanyId"));
            detail.put("receiverFullName", mail.getString("receiverName"));
            detail.put("receiverCompanyName", mail.getString("receiverCompanyName"));
            detail.put("receiverCompanyId", mail.getString("receiverCompanyId"));
            JSONArray attachments = new JSONArray();
            for (Object fileId : mail.getJSONArray("fileIds")) {
                ApiServer.Upload file = store().file((String) fileId);
                if (file != null) {
                    JSONObject attachment = new JSONObject();
                    attachment.put("id", fileId);
                    attachment.put("name", file.fileName);
                    attachment.put("extend", file.fileName.contains(".") ? file.fileName.substring(file.fileName.lastIndexOf('.') + 1) : "");
                    // the app fetches an attachment by its address as given
                    attachment.put("url", ApiServer.ADDRESS + "files/" + fileId);
                    attachment.put("previewUrl", attachment.getString("url"));
                    attachment.put("attachmentLength", file.data.length);
                    attachment.put("isImage", file.fileName.matches("(?i).*\\.(png|jpe?g|gif|webp)$") ? "1" : "0");
                    attachments.add(attachment);
                }
            }
            detail.put("attachList", attachments);
            return content(detail);
        }, "buyer/getMailDetail");
        on(c -> {
            JSONObject account = c.need();
            for (String id : c.str("ids").split(",")) {
                JSONObject mail = mail(id.trim());
                if (mail != null) {
                    mail.getJSONArray("deletedBy").add(account.getString("email") + ":" + c.str("action"));
                }
            }
            return ok();
        }, "buyer/deleteMails");
        on(c -> {
            // The supplier's answer from its own back office (not a call of the app): a mail in the buyer's inbox.
            JSONObject first = mail(c.str("mailId"));
            if (first == null) {
                throw new ApiError("10013", "The inquiry does not exist.");
            }
            JSONObject reply = (JSONObject) first.clone();
            reply.put("mailId", store().id("m"));
            reply.put("senderEmail", "");
            reply.put("senderName", first.getString("receiverName"));
            reply.put("senderCompanyName", first.getString("receiverCompanyName"));
            reply.put("senderCompanyId", first.getString("receiverCompanyId"));
            reply.put("receiverEmail", first.getString("senderEmail"));
            reply.put("receiverName", first.getString("senderName"));
            reply.put("receiverCompanyName", first.getString("senderCompanyName"));
            reply.put("receiverCompanyId", first.getString("senderCompanyId"));
            reply.put("subject", "Re: " + first.getString("subject"));
            reply.put("content", c.str("content"));
            reply.put("fileIds", new JSONArray());
            reply.put("date", String.valueOf(System.currentTimeMillis()));
            reply.put("deletedBy", new JSONArray());
            reply.remove("readBy");
            store().mails.add(reply);
            return content(reply.getString("mailId"));
        }, "supplier/replyInquiry");
        on(c -> {
            ApiServer.Upload upload = c.files.isEmpty() ? null : c.files.values().iterator().next();
            if (upload == null) {
                throw new ApiError("10001", "No file was sent.");
            }
            if (!c.str("originalFileName").isEmpty()) {
                upload.fileName = c.str("originalFileName");
            }
            String fileId = store().saveFile(upload);
            JSONObject answer = content(fileId);
            answer.put("fileId", fileId);
            answer.put("fileUrl", "files/" + fileId);
            return answer;
        }, "buyer/uploadFile", "rfq/uploadFile");
    }

    // ---------------------------------------------------------------- sourcing requests

    private static JSONObject rfq(String rfqId) {
        return Store.find(store().rfqs, "rfqId", rfqId);
    }

    private static JSONObject ownRfq(Call c) throws ApiError {
        JSONObject account = c.need();
        JSONObject rfq = rfq(c.str("rfqId"));
        if (rfq == null || !account.getString("email").equals(rfq.getString("buyer"))) {
            throw new ApiError("10013", "The sourcing request does not exist.");
        }
        return rfq;
    }

    /** The request's state: closed, expired (past its end), or as kept. */
    private static String status(JSONObject rfq) {
        String end = rfq.getString("validateTimeEnd");
        if (!"closed".equals(rfq.getString("status")) && end != null && !end.isEmpty()
                && end.matches("\\d+") && Long.parseLong(end) < System.currentTimeMillis()) {
            return "expired";
        }
        return rfq.getString("status");
    }

    private static JSONObject rfqContent(JSONObject rfq) {
        JSONObject content = new JSONObject();
        for (String key : new String[]{"rfqId", "subject", "categoryId", "detailDescription", "estimatedQuantity",
                "estimatedQuantityType", "customType", "targetSupplierComId", "targetProdId", "shipmentTerms", "targetPrice",
                "targetPriceUnit", "destinationPort"}) {
            content.put(key, rfq.getString(key));
        }
        content.put("status", status(rfq));
        JSONObject category = store().category(rfq.getString("categoryId"));
        content.put("category", category == null ? "" : category.getString("name"));
        JSONObject end = new JSONObject();
        end.put("time", rfq.getString("validateTimeEnd"));
        content.put("validateTimeEnd", end);
        JSONObject added = new JSONObject();
        added.put("time", rfq.getString("addTime"));
        content.put("addTime", added);
        content.put("quotationsCount", String.valueOf(rfq.getJSONArray("quotations").size()));
        int unread = 0;
        for (Object q : rfq.getJSONArray("quotations")) {
            unread += ((JSONObject) q).getBooleanValue("buyerRead") ? 0 : 1;
        }
        content.put("unreadCount", String.valueOf(unread));
        content.put("rfqAttachmentDataList", array(JSON.parse(rfq.getString("attachments") == null ? "[]" : rfq.getString("attachments"))));
        return content;
    }

    private static JSONObject quotation(JSONObject rfq, JSONObject q) {
        JSONObject company = store().company(q.getString("comId"));
        JSONObject quotation = new JSONObject();
        quotation.put("id", q.getString("id"));
        quotation.put("rfqId", rfq.getString("rfqId"));
        quotation.put("comId", q.getString("comId"));
        quotation.put("quoteName", q.getString("quoteName"));
        // The supplier's contact who quoted, whom a reply goes to.
        quotation.put("operatorId", company.getString("domainUserId"));
        quotation.put("quoteCompanyName", company.getString("companyName"));
        quotation.put("quoteTimeLong", q.getString("quoteTime"));
        quotation.put("additionalInfo", q.getString("additionalInfo"));
        quotation.put("buyerRead", q.getBooleanValue("buyerRead"));
        JSONObject comInfo = new JSONObject();
        comInfo.put("comId", company.getString("companyId"));
        comInfo.put("memberType", company.getString("memberType"));
        comInfo.put("auditType", company.getString("auditType"));
        comInfo.put("memberSince", company.getString("memberSince"));
        comInfo.put("businessType", company.getString("businessType"));
        comInfo.put("comAddressShort", company.getString("location"));
        quotation.put("comInfo", comInfo);
        JSONObject item = new JSONObject();
        item.put("productName", q.getString("productName"));
        item.put("minOrder", q.getString("minOrder"));
        // A quotation's units are the request's quantity unit; its price type is "currency/unit".
        item.put("minOrderType", rfq.getString("estimatedQuantityType"));
        item.put("unitPriceType", "USD/" + rfq.getString("estimatedQuantityType"));
        // The seed's suppliers quote FOB, as their products are sold.
        item.put("prodShipmentType", "FOB");
        JSONObject price = new JSONObject();
        price.put("minOrder", q.getString("minOrder"));
        price.put("price", q.getString("price"));
        item.put("quotationPrice", Arrays.asList(price));
        quotation.put("items", Arrays.asList(item));
        return quotation;
    }

    private static JSONObject saveRfq(Call c, JSONObject rfq) {
        for (String key : new String[]{"subject", "detailDescription", "categoryId", "estimatedQuantity", "attachments",
                "targetSupplierComId", "targetProdId", "shipmentTerms", "targetPrice", "targetPriceUnit", "destinationPort"}) {
            rfq.put(key, c.str(key));
        }
        // The older form sends its uploaded files as rfqFiles, each id tagged "_$_0" or "_$_1".
        JSONArray files = new JSONArray();
        for (Object o : array(JSON.parse(c.str("rfqFiles").isEmpty() ? "[]" : c.str("rfqFiles")))) {
            JSONObject file = new JSONObject();
            file.put("fileId", ((JSONObject) o).getString("eFileId").split("_\\$_")[0]);
            file.put("fileName", ((JSONObject) o).getString("fileName"));
            files.add(file);
        }
        if (!files.isEmpty()) {
            rfq.put("attachments", files.toJSONString());
        }
        rfq.put("estimatedQuantityType", c.str("estimatedQuantityUnit"));
        // The post form sends its end date as it shows it ("Jan 15, 2027"); the lists read epoch ms.
        try {
            rfq.put("validateTimeEnd", String.valueOf(new SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH)
                    .parse(c.str("validateTimeEnd")).getTime()));
        } catch (ParseException e) {
            rfq.put("validateTimeEnd", c.str("validateTimeEnd"));
        }
        rfq.put("customType", c.str("customType").isEmpty() ? "true".equals(c.str("isCustomized")) ? "1" : "0" : c.str("customType"));
        rfq.put("private", "true".equals(c.str("isPrivate")));
        rfq.put("status", "pending");
        return rfq;
    }

    static {
        on(c -> {
            JSONObject account = c.need();
            if (c.str("subject").trim().isEmpty()) {
                throw new ApiError("10001", "Please enter what you are looking for.");
            }
            JSONObject rfq = new JSONObject();
            rfq.put("rfqId", store().id("r"));
            rfq.put("buyer", account.getString("email"));
            rfq.put("country", account.getJSONObject("companyInfo").getString("country"));
            rfq.put("countryCode", account.getJSONObject("companyInfo").getString("countryKey"));
            rfq.put("addTime", String.valueOf(System.currentTimeMillis()));
            rfq.put("quotations", new JSONArray());
            store().rfqs.add(saveRfq(c, rfq));
            JSONObject answer = ok();
            answer.put("rfqId", rfq.getString("rfqId"));
            return answer;
        }, "rfq/postRfq", "buyer/postRfq");
        on(c -> {
            saveRfq(c, ownRfq(c));
            return ok();
        }, "rfq/putRfq");
        on(c -> {
            JSONObject account = c.need();
            // The list screen sends its filter's enum name ("All", "Pending"...).
            String wanted = c.str("status").toLowerCase();
            List<JSONObject> mine = new ArrayList<>();
            Map<String, Integer> counts = new HashMap<>();
            for (Object o : store().rfqs) {
                JSONObject rfq = (JSONObject) o;
                if (!account.getString("email").equals(rfq.getString("buyer"))) {
                    continue;
                }
                counts.merge(status(rfq), 1, Integer::sum);
                counts.merge("all", 1, Integer::sum);
                // The newest first: the requests are kept in the order they were posted.
                if (wanted.isEmpty() || "all".equals(wanted) || wanted.equals(status(rfq))) {
                    mine.add(0, rfq);
                }
            }
            JSONArray list = new JSONArray();
            for (Object rfq : page(mine, c.num("pageNum", 1), c.num("pageSize", 20))) {
                list.add(rfqContent((JSONObject) rfq));
            }
            JSONObject countMap = new JSONObject();
            for (String s : new String[]{"all", "approved", "closed", "expired", "pending", "processing", "rejected", "stopped"}) {
                countMap.put(s, String.valueOf(counts.getOrDefault(s, 0)));
            }
            JSONObject content = new JSONObject();
            content.put("dataList", list);
            content.put("dataMap", countMap);
            return content(content);
        }, "rfq/queryRfqListByStatus", "rfq/queryRfqList");
        on(c -> content(Arrays.asList(rfqContent(ownRfq(c)))), "rfq/queryRfq");
        on(c -> {
            JSONObject rfq = ownRfq(c);
            JSONObject content = rfqContent(rfq);
            content.put("addTimeLong", rfq.getString("addTime"));
            content.put("validateTimeEndLong", rfq.getString("validateTimeEnd"));
            content.put("quoteLeft", String.valueOf(Math.max(0, 10 - rfq.getJSONArray("quotations").size())));
            JSONArray quotations = new JSONArray();
            for (Object q : page(rfq.getJSONArray("quotations"), c.num("pageIndex", 0) + 1, c.num("pageSize", 20))) {
                quotations.add(quotation(rfq, (JSONObject) q));
            }
            content.put("quotationList", quotations);
            return content(content);
        }, "rfq/queryRfqDetailWithQuotations");
        on(c -> {
            JSONObject rfq = ownRfq(c);
            JSONObject q = Store.find(rfq.getJSONArray("quotations"), "id", c.str("quotationId"));
            if (q == null) {
                throw new ApiError("10013", "The quotation does not exist.");
            }
            q.put("buyerRead", true);
            return content(Arrays.asList(quotation(rfq, q)));
        }, "rfq/queryQuotationDetail");
        on(c -> {
            ownRfq(c).put("status", "closed");
            return ok();
        }, "rfq/closeRfq");
        on(c -> {
            JSONObject account = c.account();
            List<JSONObject> others = new ArrayList<>();
            Map<String, Integer> countries = new HashMap<>();
            Map<String, Integer> categories = new HashMap<>();
            for (Object o : store().rfqs) {
                JSONObject rfq = (JSONObject) o;
                if ((account != null && account.getString("email").equals(rfq.getString("buyer")))
                        || rfq.getBooleanValue("private") || !"approved".equals(status(rfq))) {
                    continue;
                }
                countries.merge(rfq.getString("country"), 1, Integer::sum);
                categories.merge(rfq.getString("categoryId"), 1, Integer::sum);
                if ((c.str("category").isEmpty() || rfq.getString("categoryId").startsWith(c.str("category")))
                        && (c.str("country").isEmpty() || c.str("country").equals(rfq.getString("country")))) {
                    others.add(rfq);
                }
            }
            JSONArray list = new JSONArray();
            for (Object o : page(others, c.num("pageNum", 1), c.num("pageSize", 20))) {
                JSONObject rfq = (JSONObject) o;
                JSONObject item = new JSONObject();
                item.put("rfqId", rfq.getString("rfqId"));
                item.put("subject", rfq.getString("subject"));
                item.put("country", rfq.getString("country"));
                item.put("countryCode", rfq.getString("countryCode"));
                item.put("purchaseQuantity", rfq.getString("estimatedQuantity"));
                item.put("purchaseQuantityType", rfq.getString("estimatedQuantityType"));
                item.put("receivedQuoteNum", String.valueOf(rfq.getJSONArray("quotations").size()));
                list.add(item);
            }
            JSONArray facets = new JSONArray();
            facets.add(rfqFacet("country", countries));
            facets.add(rfqFacet("catalog", categories));
            JSONObject content = new JSONObject();
            content.put("rfqs", list);
            content.put("facet", facets);
            return content(content);
        }, "rfq/queryRfqBuyerRequests");
        on(c -> {
            JSONObject rfq = rfq(c.str("rfqId"));
            if (rfq == null || rfq.getBooleanValue("private")) {
                throw new ApiError("10013", "The sourcing request does not exist.");
            }
            JSONObject detail = new JSONObject();
            detail.put("subject", rfq.getString("subject"));
            detail.put("description", rfq.getString("detailDescription"));
            detail.put("purchaseQuantity", rfq.getString("estimatedQuantity"));
            detail.put("purchaseQuantityType", rfq.getString("estimatedQuantityType"));
            detail.put("receivedQuoteNum", String.valueOf(rfq.getJSONArray("quotations").size()));
            detail.put("country", rfq.getString("country"));
            detail.put("countryCode", rfq.getString("countryCode"));
            JSONArray photos = new JSONArray();
            for (Object a : array(JSON.parse(rfq.getString("attachments") == null || rfq.getString("attachments").isEmpty()
                    ? "[]" : rfq.getString("attachments")))) {
                photos.add("files/" + ((JSONObject) a).getString("fileId"));
            }
            detail.put("photoList", photos);
            return content(detail);
        }, "rfq/queryRfqDetail");
        on(c -> {
            JSONArray list = new JSONArray();
            for (Object o : store().seed.getJSONArray("categories")) {
                JSONObject category = (JSONObject) o;
                boolean hit = has(category.getString("name"), c.str("prodName").trim());
                for (Object p : store().seed.getJSONArray("products")) {
                    hit |= !c.str("prodName").trim().isEmpty() && has(((JSONObject) p).getString("name"), c.str("prodName").trim())
                            && ((JSONObject) p).getString("catCode").equals(category.getString("catCode"));
                }
                if (hit && category.containsKey("parent")) {
                    JSONObject item = new JSONObject();
                    item.put("catCode", category.getString("catCode"));
                    item.put("catName", store().category(category.getString("parent")).getString("name") + " > " + category.getString("name"));
                    list.add(item);
                }
            }
            return content(list);
        }, "rfq/queryCategories");
        on(c -> {
            JSONObject ports = new JSONObject();
            ports.put("ports", store().seed.getJSONArray("ports"));
            ports.put("timeStamp", "1");
            return content(ports);
        }, "rfq/queryPortName");
    }

    private static JSONObject rfqFacet(String name, Map<String, Integer> counts) {
        JSONObject facet = new JSONObject();
        facet.put("name", name);
        JSONArray options = new JSONArray();
        for (Map.Entry<String, Integer> e : counts.entrySet()) {
            JSONObject option = new JSONObject();
            // The filter shows the name and sends the value back as the filter.
            option.put("name", "catalog".equals(name) ? store().category(e.getKey()).getString("name") : e.getKey());
            option.put("value", e.getKey());
            options.add(option);
        }
        facet.put("options", options);
        return facet;
    }

    // ---------------------------------------------------------------- home feed, videos, picture search

    private static JSONObject specialContent(JSONObject special) {
        JSONObject item = new JSONObject();
        item.put("adsType", "special");
        item.put("targetType", "special");
        item.put("target", special.getString("specialId"));
        item.put("location", special.getString("location"));
        JSONObject params = new JSONObject();
        params.put("adsDiyId", special.getString("specialId"));
        params.put("contentName", special.getString("name"));
        params.put("contentPic", ApiServer.ADDRESS + special.getString("image"));
        item.put("adsContent", params);
        return item;
    }

    private static JSONObject videoItem(JSONObject video, Call c) {
        JSONObject product = store().product(video.getString("productId"));
        JSONObject item = new JSONObject();
        item.put("videoId", video.getString("videoId"));
        item.put("prodId", video.getString("productId"));
        item.put("comId", video.getString("comId"));
        item.put("prodName", product.getString("name"));
        item.put("videoImageUrl", ApiServer.ADDRESS + video.getString("cover"));
        item.put("azureVideoUrl", ApiServer.ADDRESS + video.getString("url"));
        item.put("videoType", video.getString("videoType"));
        item.put("viewTimes", String.valueOf(video.getIntValue("views")));
        item.put("fobPrice", price(product, c));
        item.put("prodUnit", product.getString("prodPriceUnit"));
        item.put("minOrder", product.getString("minOrder"));
        item.put("favoFlag", isFavorite(c, product.getString("productId"), "0") ? "1" : "0");
        return item;
    }

    private static List<JSONObject> videos(String companyId) {
        List<JSONObject> videos = new ArrayList<>();
        for (Object v : store().seed.getJSONArray("videos")) {
            if (companyId.isEmpty() || companyId.equals(((JSONObject) v).getString("comId"))) {
                videos.add((JSONObject) v);
            }
        }
        return videos;
    }

    static {
        on(c -> {
            JSONArray banners = new JSONArray();
            for (Object s : store().seed.getJSONArray("specials")) {
                banners.add(specialContent((JSONObject) s));
            }
            return content(banners);
        }, "buyer/home/getBanners");
        on(c -> {
            JSONObject answer = ok();
            for (String location : new String[]{"upper", "middle", "lower"}) {
                JSONArray list = new JSONArray();
                for (Object s : store().seed.getJSONArray("specials")) {
                    if (location.equals(((JSONObject) s).getString("location"))) {
                        list.add(specialContent((JSONObject) s));
                    }
                }
                answer.put(location, list);
            }
            JSONArray popular = new JSONArray();
            String history = c.str("historySearchWords");
            for (JSONObject p : byPopularity("", false)) {
                boolean searched = false;
                for (String word : history.split(",")) {
                    searched |= !word.trim().isEmpty() && has(p.getString("name"), word.trim());
                }
                if (searched || history.isEmpty()) {
                    popular.add(productItem(p, c));
                }
            }
            answer.put("popular", popular);
            return answer;
        }, "buyer/home/getSpecial");
        on(c -> {
            JSONArray items = new JSONArray();
            for (Object o : store().seed.getJSONArray("categories")) {
                JSONObject category = (JSONObject) o;
                if (!category.containsKey("parent")) {
                    JSONObject item = new JSONObject();
                    item.put("cateCode", category.getString("catCode"));
                    item.put("cateName", category.getString("name"));
                    item.put("cateImage", ApiServer.ADDRESS + category.getString("image"));
                    items.add(item);
                }
            }
            JSONObject popular = new JSONObject();
            popular.put("countryKey", c.str("countryKey").isEmpty() ? located(c) : c.str("countryKey"));
            popular.put("items", items);
            return content(popular);
        }, "buyer/home/getMostPopular");
        on(c -> {
            // The first page (10 products liked by the recent search words) and the ids of the following ones;
            // a next page is asked for by those ids (prodIds) and answers their products.
            JSONArray products = new JSONArray();
            JSONArray following = new JSONArray();
            for (Object id : split(c.str("prodIds"))) {
                if (store().product((String) id) != null) {
                    products.add(productItem(store().product((String) id), c));
                }
            }
            for (JSONObject p : byPopularity("", false)) {
                // liked: any of the recent search words (the app joins them with commas), or all with none
                boolean liked = c.str("searchWord").trim().isEmpty();
                for (String word : c.str("searchWord").split(",")) {
                    liked |= !word.trim().isEmpty() && has(p.getString("name"), word.trim());
                }
                if (c.str("prodIds").isEmpty() && liked) {
                    if (products.size() < 10) {
                        products.add(productItem(p, c));
                    } else {
                        following.add(p.getString("productId"));
                    }
                }
            }
            JSONObject content = new JSONObject();
            content.put("products", products);
            content.put("prodIds", following);
            return content(content);
        }, "buyer/home/getYouMayLike");
        on(c -> {
            JSONArray hot = new JSONArray();
            JSONArray lowMoq = new JSONArray();
            for (Object o : store().seed.getJSONArray("categories")) {
                JSONObject category = (JSONObject) o;
                if (category.containsKey("parent")) {
                    continue;
                }
                JSONObject item = new JSONObject();
                item.put("cateCode", category.getString("catCode"));
                item.put("cateName", category.getString("name"));
                item.put("cateImage", ApiServer.ADDRESS + category.getString("image"));
                JSONArray subCates = new JSONArray();
                for (Object child : store().seed.getJSONArray("categories")) {
                    if (category.getString("catCode").equals(((JSONObject) child).getString("parent"))) {
                        JSONObject sub = new JSONObject();
                        sub.put("cateCode", ((JSONObject) child).getString("catCode"));
                        sub.put("cateName", ((JSONObject) child).getString("name"));
                        sub.put("cateImage", ApiServer.ADDRESS + ((JSONObject) child).getString("image"));
                        subCates.add(sub);
                    }
                }
                JSONObject low = (JSONObject) item.clone();
                item.put("subCates", subCates);
                hot.add(item);
                if (!byPopularity(category.getString("catCode"), true).isEmpty()) {
                    low.put("fromOld", "0");
                    lowMoq.add(low);
                }
            }
            JSONObject content = new JSONObject();
            content.put("hotProducts", hot);
            content.put("lowMOQ", lowMoq);
            return content(content);
        }, "buyer/home/getHotProducts");
        on(c -> {
            JSONArray list = new JSONArray();
            for (Object v : page(videos(c.str("comId")), c.num("pageIndex", 1), c.num("pageSize", 20))) {
                list.add(videoItem((JSONObject) v, c));
            }
            return content(list);
        }, "buyer/home/getPagedProducts", "buyer/getInterestedVideos");
        on(c -> {
            // The discover page's supplier cards, the supplier given (saved before signing in) first.
            List<JSONObject> companies = new ArrayList<>();
            for (Object o : store().seed.getJSONArray("companies")) {
                companies.add(((JSONObject) o).getString("companyId").equals(c.str("comId")) ? 0 : companies.size(), (JSONObject) o);
            }
            JSONArray list = new JSONArray();
            for (Object o : page(companies, c.num("pageIndex", 1), c.num("pageSize", 20))) {
                JSONObject company = (JSONObject) o;
                JSONObject card = new JSONObject();
                card.put("comId", company.getString("companyId"));
                card.put("companyName", company.getString("companyName"));
                card.put("relationTag", company.getString("businessType"));
                card.put("keyWords", Arrays.asList(company.getString("mainProducts").split(", ")));
                card.put("favoFlag", isFavorite(c, company.getString("companyId"), "1") ? "1" : "0");
                card.put("auditType", company.getString("auditType"));
                card.put("memberSince", company.getString("memberSince"));
                JSONArray products = new JSONArray();
                for (Object p : store().seed.getJSONArray("products")) {
                    JSONObject product = (JSONObject) p;
                    if (product.getString("comId").equals(company.getString("companyId"))) {
                        JSONObject item = new JSONObject();
                        item.put("prodId", product.getString("productId"));
                        item.put("prodName", product.getString("name"));
                        item.put("prodImgUrl", ApiServer.PICTURES + product.getString("productId") + ".png");
                        item.put("fobPrice", price(product, c));
                        item.put("prodUnit", product.getString("prodPriceUnit"));
                        item.put("minOrder", product.getString("minOrder"));
                        item.put("favoFlag", isFavorite(c, product.getString("productId"), "0") ? "1" : "0");
                        products.add(item);
                    }
                }
                card.put("prodList", products);
                list.add(card);
            }
            return content(list);
        }, "buyer/home/getPagedProductsByCompany");
        on(c -> {
            // The supplier's contact: of the company given, or of the other party of the inquiry given.
            JSONObject company = store().company(c.str("companyId"));
            JSONObject mail = mail(c.str("mailId"));
            if (company == null && mail != null) {
                company = store().company(mail.getString("receiverCompanyId"));
            }
            if (company == null) {
                JSONObject account = c.need();
                return user(account, c.sessionId);
            }
            JSONObject user = new JSONObject();
            JSONObject content = new JSONObject();
            JSONObject userInfo = new JSONObject();
            userInfo.put("fullName", company.getString("contactPerson"));
            userInfo.put("department", company.getString("department"));
            userInfo.put("position", company.getString("position"));
            userInfo.put("mobile", company.getString("telephone"));
            JSONObject companyInfo = companyBasic(company, c);
            companyInfo.put("telephone", company.getString("telephone"));
            companyInfo.put("companyAddress", company.getString("companyAddress"));
            companyInfo.put("homepage", company.getString("homepage"));
            content.put("userInfo", userInfo);
            content.put("companyInfo", companyInfo);
            user.put("content", content);
            return user;
        }, "buyer/home/getCompanyUser", "buyer/getUserByMail");
        on(c -> {
            JSONObject video = Store.find(store().seed.getJSONArray("videos"), "videoId", c.str("videoId"));
            JSONObject account = c.need();
            if (video == null && !c.str("liked").isEmpty()) {
                video = Store.find(store().seed.getJSONArray("videos"), "videoId", JSON.parseObject(c.str("liked")).getString("videoId"));
            }
            if (video == null) {
                throw new ApiError("10013", "This video is no longer available.");
            }
            JSONArray liked = account.getJSONArray("likedVideos") == null ? new JSONArray() : account.getJSONArray("likedVideos");
            liked.remove(video.getString("videoId"));
            if ("1".equals(c.str("like"))) {
                liked.add(video.getString("videoId"));
            }
            account.put("likedVideos", liked);
            return ok();
        }, "buyer/likeVideo");
        on(c -> {
            JSONArray categories = new JSONArray();
            for (Object o : store().seed.getJSONArray("categories")) {
                JSONObject category = (JSONObject) o;
                JSONObject item = new JSONObject();
                item.put("catCode", category.getString("catCode"));
                item.put("catName", category.getString("name"));
                JSONObject account = c.account();
                item.put("followed", account != null && account.getJSONArray("followedCategories").contains(category.getString("catCode")));
                categories.add(item);
            }
            return content(categories);
        }, "buyer/getHotCategories");
        on(c -> {
            // The sub-categories the buyer follows, by their top category, with how many each has.
            JSONArray list = new JSONArray();
            for (Object code : c.need().getJSONArray("followedCategories")) {
                JSONObject category = store().category((String) code);
                String top = category == null || !category.containsKey("parent") ? (String) code : category.getString("parent");
                JSONObject entry = Store.find(list, "topCategoryCode", top);
                if (entry == null) {
                    entry = new JSONObject();
                    entry.put("topCategoryCode", top);
                    entry.put("secondCategoryNum", store().seed.getJSONArray("categories").stream()
                            .filter(o -> top.equals(((JSONObject) o).getString("parent"))).count());
                    entry.put("selectedCategoryCodes", new JSONArray());
                    list.add(entry);
                }
                entry.getJSONArray("selectedCategoryCodes").add(code);
            }
            JSONObject followed = new JSONObject();
            followed.put("selectedFlag", list.isEmpty() ? 0 : 1);
            followed.put("categoryList", list);
            return content(followed);
        }, "buyer/fetchCategories");
        on(c -> {
            JSONArray tree = new JSONArray();
            int tops = 0;
            for (Object o : store().seed.getJSONArray("categories")) {
                JSONObject category = (JSONObject) o;
                JSONObject item = new JSONObject();
                item.put("catCode", category.getString("catCode"));
                item.put("catName", category.getString("name"));
                item.put("catNameEn", category.getString("name"));
                item.put("catLevel", category.containsKey("parent") ? "2" : "1");
                item.put("parentCatCode", category.getString("parent"));
                // "0": not a link to another category (the app opens linkCatCode otherwise).
                item.put("linkCatCode", "0");
                // A top category's place, which picks its icon.
                if (!category.containsKey("parent")) {
                    item.put("order", String.valueOf(tops++));
                }
                tree.add(item);
            }
            return content(tree);
        }, "buyer/getCategories");
        on(c -> {
            JSONArray followed = new JSONArray();
            for (Object code : c.need().getJSONArray("followedCategories")) {
                JSONObject category = store().category((String) code);
                JSONObject item = new JSONObject();
                item.put("catCode", code);
                item.put("catName", category == null ? code : category.getString("name"));
                followed.add(item);
            }
            return content(followed);
        }, "buyer/getFollowedCategories");
        on(c -> {
            JSONObject account = c.need();
            account.put("followedCategories", split(c.str("categoryCodes")));
            return ok();
        }, "buyer/submitCategories");
        on(c -> {
            // Finds products by picture: an uploaded picture is kept, and its feature (its mean
            // colour) is compared with the products' pictures; the near ones come nearest first, in
            // the category asked for (all when none). A later page comes by the picture's id and
            // feature.
            String imgId = c.str("imgId");
            if (!c.files.isEmpty()) {
                imgId = store().saveFile(c.files.values().iterator().next());
            } else if (store().file(imgId) == null) {
                throw new ApiError("10013", "The picture is no longer available.");
            }
            int feature = c.str("feature").matches("[0-9a-fA-F]{6}") ? Integer.parseInt(c.str("feature"), 16)
                    : meanColor(store().file(imgId).data);
            if (feature < 0) {
                throw new ApiError("10015", "The picture cannot be read.");
            }
            List<JSONObject> near = new ArrayList<>();
            for (Object o : store().seed.getJSONArray("products")) {
                if (colorDistance(feature, color((JSONObject) o)) < NEAR_COLORS) {
                    near.add((JSONObject) o);
                }
            }
            near.sort(Comparator.comparingDouble((JSONObject p) -> colorDistance(feature, color(p))));
            List<JSONObject> found = new ArrayList<>();
            Map<String, Integer> counts = new HashMap<>();
            for (JSONObject p : near) {
                if (inCategory(p, c.str("category"))) {
                    found.add(p);
                }
                counts.merge(p.getString("catCode").substring(0, 2), 1, Integer::sum);
            }
            JSONObject content = new JSONObject();
            content.put("imgId", imgId);
            content.put("imgFeature", String.format("%06X", feature));
            JSONArray products = productItems(page(found, c.num("pageNum", 1), c.num("pageSize", 20)), c);
            for (Object p : products) {
                ((JSONObject) p).put("price", ((JSONObject) p).getString("priceText"));
            }
            content.put("products", products);
            content.put("totalNum", String.valueOf(found.size()));
            JSONArray categories = new JSONArray();
            for (Map.Entry<String, Integer> e : counts.entrySet()) {
                JSONObject category = new JSONObject();
                category.put("code", e.getKey());
                category.put("name", store().category(e.getKey()).getString("name"));
                category.put("num", String.valueOf(e.getValue()));
                categories.add(category);
            }
            content.put("category", categories);
            return content(content);
        }, "openapi_mic/product/productsByImg");
    }

    // ---------------------------------------------------------------- business and chat (TM)

    private static JSONObject broadcast(Call c, JSONObject broadcast) {
        JSONObject item = (JSONObject) broadcast.clone();
        JSONObject owner = owner(c);
        JSONArray read = owner.getJSONArray("readBroadcasts");
        item.put("readState", read != null && read.contains(broadcast.getString("messageId")) ? "1" : "0");
        return item;
    }

    private static JSONObject friend(String id, String fullName, String companyName, String type) {
        JSONObject info = new JSONObject();
        info.put("domainUserId", id);
        info.put("fullName", fullName);
        info.put("nickName", fullName);
        info.put("comName", companyName);
        info.put("comType", type);
        info.put("showFlag", "1");
        return info;
    }

    static {
        on(c -> {
            report(c, c.path.substring(c.path.lastIndexOf('/') + 1));
            return ok();
        }, "business/submitReferInfo", "business/bindPush", "business/submitRequestInfo",
                "business/sendPush", "business/submitAppAccount", "business/setPushState", "business/submitMessage",
                "business/saveNotDisturbSetting", "business/uploadCrashLog", "tm/login/updateIP.json");
        on(c -> {
            // the push switches as the buyer set them (setNotifyStatus); a type is on until switched off
            JSONArray list = new JSONArray();
            for (String type : new String[] {"inquiry", "purchase", "service", "subscription", "tm"}) {
                JSONObject status = new JSONObject();
                status.put("pushType", type);
                status.put("status", owner(c).getString("notify:" + type) == null ? "1" : owner(c).getString("notify:" + type));
                list.add(status);
            }
            return content(list);
        }, "business/getPersonalMessage");
        on(c -> {
            JSONArray list = new JSONArray();
            for (Object b : page(store().seed.getJSONArray("broadcasts"), c.num("pageIndex", 1), c.num("pageSize", 20))) {
                // the list's rows name the detail's fields otherwise, the time in epoch milliseconds
                JSONObject item = broadcast(c, (JSONObject) b);
                item.put("subject", item.get("msgTopic"));
                item.put("summaryInfo", item.get("msgContent"));
                item.put("sendTime", String.valueOf(java.sql.Timestamp.valueOf(item.getString("addTime")).getTime()));
                list.add(item);
            }
            return content(list);
        }, "business/getBroadCastList");
        on(c -> {
            JSONObject b = Store.find(store().seed.getJSONArray("broadcasts"), "messageId", c.str("messageId"));
            if (b == null) {
                throw new ApiError("10013", "The message does not exist.");
            }
            // the detail reads its time in epoch milliseconds too
            JSONObject detail = broadcast(c, b);
            detail.put("addTime", String.valueOf(java.sql.Timestamp.valueOf(b.getString("addTime")).getTime()));
            return content(detail);
        }, "business/getBroadCastDetail");
        on(c -> {
            JSONObject owner = owner(c);
            JSONArray read = owner.getJSONArray("readBroadcasts") == null ? new JSONArray() : owner.getJSONArray("readBroadcasts");
            if (!read.contains(c.str("messageId"))) {
                read.add(c.str("messageId"));
            }
            owner.put("readBroadcasts", read);
            JSONObject state = new JSONObject();
            state.put("messageId", c.str("messageId"));
            state.put("readState", "1");
            return content(state);
        }, "business/markBroadCastRead");
        on(c -> content(String.valueOf(System.currentTimeMillis())), "business/getServiceTime");
        on(c -> {
            JSONObject update = (JSONObject) store().seed.getJSONObject("update").clone();
            int current = c.num("versionCode", 0);
            update.put("newVersion", update.getIntValue("versionCode") > current ? "1" : "0");
            return content(update);
        }, "business/checkUpdate");
        on(c -> {
            JSONObject account = c.need();
            JSONObject token = new JSONObject();
            token.put("token", store().id("tk-" + account.getJSONObject("userInfo").getString("operatorId") + "-"));
            token.put("tmUserId", "tm-" + account.getJSONObject("userInfo").getString("operatorId"));
            account.put("tmToken", token.getString("token"));
            return content(token);
        }, "buyer/getToken");
        on(c -> {
            if (c.str("token").isEmpty()) {
                throw new ApiError("10001", "No visitor token was sent.");
            }
            JSONObject owner = owner(c);
            JSONObject token = new JSONObject();
            token.put("token", c.str("token"));
            token.put("tmUserId", "visitor-" + c.str("userPkId"));
            owner.put("visitorToken", token);
            return content(token);
        }, "tm/visitor/token");
        on(c -> {
            // The people behind chat ids: suppliers' contacts and buyers' accounts.
            JSONArray infos = new JSONArray();
            for (String raw : c.str("domainUserIds").split(",")) {
                String id = raw.trim();
                for (Object o : store().seed.getJSONArray("companies")) {
                    JSONObject company = (JSONObject) o;
                    if (id.equals(company.getString("domainUserId")) || id.equals(company.getString("tmUserId"))) {
                        infos.add(friend(id, company.getString("contactPerson"), company.getString("companyName"), "supplier"));
                    }
                }
                for (JSONObject account : store().accounts.values()) {
                    JSONObject userInfo = account.getJSONObject("userInfo");
                    if (userInfo != null && ("tm-" + userInfo.getString("operatorId")).equals(id)) {
                        infos.add(friend(id, userInfo.getString("fullName"), account.getJSONObject("companyInfo").getString("companyName"), "buyer"));
                    }
                }
            }
            return content(infos);
        }, "common/buyer/info");
        on(c -> {
            // The IM contact search (searchType 0: a user by account) over the IM server's seeded users;
            // an unknown account gives the one entry with userId "0" that the app reads as "no such user".
            JSONArray found = new JSONArray();
            String account = c.str("account").trim();
            try (java.io.BufferedReader in = new java.io.BufferedReader(new java.io.InputStreamReader(
                    Routes.class.getResourceAsStream("/im-accounts.txt"), java.nio.charset.StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) {
                    String[] f = line.trim().split("\\s+");
                    if (f.length >= 5 && f[0].equals("user") && f[1].equalsIgnoreCase(account) && "0".equals(c.str("searchType"))) {
                        JSONObject user = new JSONObject();
                        user.put("account", f[1]);
                        user.put("userId", f[3]);
                        user.put("domainUserId", f[3]);
                        user.put("name", f[4].replace('_', ' '));
                        user.put("userHeadType", 0);
                        user.put("userHeadId", "0");
                        found.add(user);
                    }
                }
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            if (found.isEmpty()) {
                JSONObject none = new JSONObject();
                none.put("account", account);
                none.put("userId", "0");
                found.add(none);
            }
            JSONObject answer = ok();
            answer.put("data", found);
            return answer;
        }, "im/search/contact.json");
    }
}
