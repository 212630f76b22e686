/*
 * A stand-in for the shop backend (HttpConstants.BASE_URL), which cannot be had here. It serves every
 * route of the app's api/*.java under /api/ from the data in stubs/backend/data.json (or
 * -Dbackend.data=PATH) and keeps accounts, tokens, collections, wish lists and feedback in memory.
 * Mail is a stand-in too: a verification code is printed to stdout and kept for lastCode(email).
 * Run: java backend.ShopBackend [port] (default -Dbackend.port or 8089); tests call start(port).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.*;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static java.nio.charset.StandardCharsets.UTF_8;

public class ShopBackend {
    private static final Gson GSON = new Gson();
    private static final String DEFAULT_LIST = "默认心愿单";
    private static final String ITEM = "productId,topCategoryId,primaryName,brandId,brandName,brandCollectionId,brandCollectionName,coverImageName";

    private final HttpServer server;
    private final JsonObject d;
    private final Map<String, Map<Integer, JsonObject>> index = new HashMap<>();
    private final Map<Integer, Integer> parent = new HashMap<>();
    private final List<Object[]> routes = new ArrayList<>();
    private final Map<String, User> accounts = new HashMap<>(), tokens = new HashMap<>(), outside = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>(), lastMail = new HashMap<>(), devices = new HashMap<>();
    private final Set<String> verified = new HashSet<>();
    private final List<JsonObject> feedback = new ArrayList<>();
    private final Map<String, Integer> shares = new HashMap<>();
    private final Random random = new Random();
    private int nextId = 10000;

    static class User {
        String userId, userName, password, nickName, headImage;
        final Map<String, Set<Integer>> favs = new HashMap<>();
        final List<WishList> lists = new ArrayList<>();
    }

    static class WishList {
        int id;
        String name, shareCode;
        final Map<Integer, Integer> items = new LinkedHashMap<>(); // wishId -> productId
    }

    static class Req {
        final Map<String, String> p = new HashMap<>();
        Headers h;
        JsonElement body = JsonNull.INSTANCE;
        User user;

        int i(String k) { return Integer.parseInt(p.get(k)); }
    }

    static class HttpError extends RuntimeException {
        final int code;

        HttpError(int code) { super("HTTP " + code); this.code = code; }
    }

    interface H { Object run(Req r); }

    public static void main(String[] args) throws IOException {
        ShopBackend b = start(args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("backend.port", 8089));
        System.out.println("Shop backend stand-in at http://127.0.0.1:" + b.port() + "/api/");
    }

    /** Starts on 127.0.0.1; port 0 picks a free port. */
    public static ShopBackend start(int port) throws IOException {
        return new ShopBackend(port);
    }

    public int port() { return server.getAddress().getPort(); }

    public void stop() { server.stop(0); }

    /** The last code "mailed" to this address (register or password reset), or null. */
    public synchronized String lastCode(String email) { return lastMail.get(email); }

    /** Feedback received so far, each with the sender's userId when a token came with it. */
    public synchronized List<JsonObject> feedback() { return new ArrayList<>(feedback); }

    private ShopBackend(int port) throws IOException {
        String path = System.getProperty("backend.data", "stubs/backend/data.json");
        d = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(path)), UTF_8)).getAsJsonObject();
        load();
        routes();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    // ---------------------------------------------------------------- data

    private void load() {
        String[] keys = {"products", "productId", "brands", "brandId", "collections", "brandCollectionId",
                "groups", "productGroupId", "articles", "articleId", "articleTypes", "articleTypeId", "shops", "retailShopId",
                "retailers", "retailerId", "labels", "labelId", "versions", "versionId", "rankings", "productRankId", "states", "stateId"};
        for (int k = 0; k < keys.length; k += 2) for (JsonObject o : list(keys[k])) ix(keys[k]).put(num(o, keys[k + 1]), o);
        walk(d.getAsJsonArray("categories"), null);
        for (JsonObject p : list("products")) {
            JsonObject c = find("collections", num(p, "brandCollectionId"));
            if (c != null) {
                p.addProperty("brandId", num(c, "brandId"));
                p.addProperty("brandCollectionName", str(c, "brandCollectionName"));
            }
            p.addProperty("brandName", str(get("brands", num(p, "brandId")), "brandName"));
            p.addProperty("categoryName", str(get("categories", num(p, "categoryId")), "categoryName"));
            int top = num(p, "categoryId");
            while (parent.get(top) != null) top = parent.get(top);
            p.addProperty("topCategoryId", top);
            p.add("coverImageName", p.getAsJsonArray("images").get(0));
        }
        for (JsonObject c : list("collections")) {
            int id = num(c, "brandCollectionId");
            List<JsonObject> ps = prods(p -> num(p, "brandCollectionId") == id);
            String brand = str(get("brands", num(c, "brandId")), "brandName");
            c.addProperty("brandName", brand);
            c.addProperty("displayName", brand + " " + str(c, "brandCollectionName"));
            c.add("firstCharacter", c.get("firstAlphabet"));
            c.addProperty("productsNumber", ps.size());
            c.addProperty("categoryCodes", ps.stream().map(p -> str(p, "topCategoryId")).distinct().collect(Collectors.joining(",")));
        }
    }

    private void walk(JsonArray cats, Integer up) {
        for (JsonElement e : cats == null ? new JsonArray() : cats) {
            JsonObject c = e.getAsJsonObject();
            ix("categories").put(num(c, "categoryId"), c);
            if (up != null) parent.put(num(c, "categoryId"), up);
            walk(c.getAsJsonArray("subCategories"), num(c, "categoryId"));
        }
    }

    private Map<Integer, JsonObject> ix(String kind) { return index.computeIfAbsent(kind, k -> new LinkedHashMap<>()); }

    private JsonObject find(String kind, int id) { return ix(kind).get(id); }

    private JsonObject get(String kind, int id) {
        JsonObject o = find(kind, id);
        if (o == null) throw new HttpError(404);
        return o;
    }

    private List<JsonObject> list(String k) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : d.getAsJsonArray(k)) l.add(e.getAsJsonObject());
        return l;
    }

    private List<JsonObject> prods(Predicate<JsonObject> f) { return list("products").stream().filter(f).collect(Collectors.toList()); }

    private List<JsonObject> hot(List<JsonObject> l) {
        l.sort(Comparator.comparingInt((JsonObject p) -> num(p, "hot")).reversed());
        return l;
    }

    private boolean under(int cat, int ancestor) {
        for (Integer c = cat; c != null; c = parent.get(c)) if (c == ancestor) return true;
        return false;
    }

    private static boolean has(JsonObject o, String arr, int v) {
        JsonArray a = o.getAsJsonArray(arr);
        return a != null && a.contains(new com.google.gson.JsonPrimitive(v));
    }

    // ---------------------------------------------------------------- JSON helpers

    static int num(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** A request body key, matched without regard to letter case. */
    static JsonElement key(JsonElement o, String k) {
        if (o != null && o.isJsonObject())
            for (Map.Entry<String, JsonElement> e : o.getAsJsonObject().entrySet())
                if (e.getKey().equalsIgnoreCase(k) && !e.getValue().isJsonNull()) return e.getValue();
        return null;
    }

    static int bi(JsonElement o, String... ks) {
        for (String k : ks) if (key(o, k) != null) return key(o, k).getAsInt();
        return 0;
    }

    static String bs(JsonElement o, String k) { return key(o, k) == null ? null : key(o, k).getAsString(); }

    static List<String> bl(JsonElement o, String k) {
        List<String> l = new ArrayList<>();
        if (key(o, k) != null) for (JsonElement e : key(o, k).getAsJsonArray()) l.add(e.getAsString());
        return l;
    }

    /** The first number (or, with text, the first string) among the body's values. */
    static JsonElement first(JsonElement o, boolean text) {
        if (o.isJsonPrimitive()) return o;
        for (Map.Entry<String, JsonElement> e : o.getAsJsonObject().entrySet())
            if (e.getValue().isJsonPrimitive() && (text ? e.getValue().getAsJsonPrimitive().isString() : e.getValue().getAsJsonPrimitive().isNumber()))
                return e.getValue();
        return null;
    }

    static JsonObject pick(JsonObject s, String keys) {
        JsonObject o = new JsonObject();
        for (String k : keys.split(",")) if (s.has(k)) o.add(k, s.get(k));
        return o;
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    static JsonObject st(boolean ok) { return obj("status", ok); }

    /** 1-based page; page 0 counts as 1, a size of 0 or less means all. */
    static <T> List<T> page(List<T> l, int page, int size) {
        long from = size <= 0 ? 0 : (long) (Math.max(page, 1) - 1) * size;
        return from >= l.size() ? new ArrayList<>() : l.subList((int) from, (int) Math.min(l.size(), from + (size <= 0 ? l.size() : size)));
    }

    static <T> List<JsonObject> map(Collection<T> l, Function<T, JsonObject> f) { return l.stream().map(f).collect(Collectors.toList()); }

    private List<JsonObject> items(List<JsonObject> ps) { return map(ps, p -> pick(p, ITEM)); }

    private List<JsonObject> items(JsonArray ids) {
        List<JsonObject> l = new ArrayList<>();
        if (ids != null) for (JsonElement e : ids) l.add(pick(get("products", e.getAsInt()), ITEM));
        return l;
    }

    private List<JsonObject> paged(Req r, List<JsonObject> ps) { return items(page(ps, r.i("pageIndex"), r.i("pageSize"))); }

    private JsonObject vo(String title, List<JsonObject> data) { return obj("title", d.getAsJsonObject("titles").get(title), "data", data); }

    private List<JsonObject> banners(String code) {
        return map(list("banners").stream().filter(b -> code.equals(str(b, "bannerLocationCode"))).collect(Collectors.toList()),
                b -> { JsonObject o = b.deepCopy(); o.addProperty("isEnabled", true); return o; });
    }

    private JsonArray sections(JsonObject o) {
        JsonArray a = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("data")) {
            JsonObject s = e.getAsJsonObject().deepCopy();
            s.add("products", GSON.toJsonTree(items(s.getAsJsonArray("products"))));
            a.add(s);
        }
        return a;
    }

    private List<JsonObject> groups(int type) {
        return map(list("groups").stream().filter(g -> num(g, "groupTypeId") == type).collect(Collectors.toList()), g -> {
            JsonObject o = pick(g, "productGroupId,groupTypeId,categoryId,groupTitle,subTitle,coverImage");
            o.add("products", GSON.toJsonTree(items(g.getAsJsonArray("products"))));
            return o;
        });
    }

    private JsonObject combination(JsonObject g) {
        return obj("productGroupId", num(g, "productGroupId"), "title", str(g, "groupTitle"), "qrCodeUrl", str(g, "groupCode") + ".png",
                "expiryDate", str(g, "expiryDate"), "data", sections(g));
    }

    private List<JsonObject> sbqTree(JsonArray cats) {
        List<JsonObject> l = new ArrayList<>();
        if (cats != null) for (JsonElement e : cats) {
            JsonObject c = e.getAsJsonObject();
            l.add(obj("categoryId", num(c, "categoryId"), "categoryTitle", str(c, "categoryName"), "categoryLogo", str(c, "imageName"),
                    "childrenCategories", sbqTree(c.getAsJsonArray("subCategories"))));
        }
        return l;
    }

    /** Letter groups ("#" for names that do not start with A-Z). */
    private List<JsonObject> alphabet(List<JsonObject> all, String key, String fields) {
        Map<String, List<JsonObject>> m = new TreeMap<>();
        for (JsonObject o : all) {
            String a = str(o, "firstAlphabet").toUpperCase();
            m.computeIfAbsent(a.matches("[A-Z]") ? a : "#", x -> new ArrayList<>()).add(pick(o, fields));
        }
        return map(m.entrySet(), e -> obj("alphabet", e.getKey(), key, e.getValue()));
    }

    private BigDecimal rate(String from, String to) {
        JsonObject r = d.getAsJsonObject("rates");
        if (from == null || to == null || !r.has(from) || !r.has(to)) return null;
        return r.get(to).getAsBigDecimal().divide(r.get(from).getAsBigDecimal(), MathContext.DECIMAL64);
    }

    private JsonObject currency(String from, String to) {
        BigDecimal v = rate(from, to);
        if (v == null) throw new HttpError(404);
        return obj("rateId", new ArrayList<>(d.getAsJsonObject("rates").keySet()).indexOf(to) + 1, "baseCurrency", from, "baseRate", 1,
                "toCurrency", to, "toRate", v.floatValue(), "updated", Integer.parseInt(d.get("ratesUpdated").getAsString().substring(0, 10).replace("-", "")));
    }

    private JsonObject detail(Req r, JsonObject p) {
        if (p == null) return null;
        JsonObject o = pick(p, "productId,primaryName,brandId,brandName,brandCollectionId,brandCollectionName,categoryId,categoryName,price,"
                + "specifications,flavor,shape,details,effect,texture,instruction,advice,notice");
        JsonObject c = find("collections", num(p, "brandCollectionId"));
        if (c != null) o.addProperty("brandCollectionLogo", str(c, "logoName"));
        for (String k : new String[]{"images", "videos"}) {
            JsonArray docs = new JsonArray();
            JsonArray names = p.has(k) ? p.getAsJsonArray(k) : new JsonArray();
            for (int i = 0; i < names.size(); i++)
                docs.add(obj("documentChildType", k.equals("videos") ? 21 : i == 0 ? 11 : 12, "documentPath", names.get(i), "documentName", names.get(i)));
            o.add(k, docs);
        }
        JsonArray labels = new JsonArray();
        for (JsonElement e : p.has("labels") ? p.getAsJsonArray("labels") : new JsonArray()) {
            JsonObject l = get("labels", e.getAsInt()).deepCopy();
            l.addProperty("productId", num(p, "productId"));
            l.addProperty("labelCount", prods(q -> has(q, "labels", e.getAsInt())).size());
            labels.add(l);
        }
        o.add("labels", labels);
        String cur = r.h.getFirst("x-gbmono-currency");
        BigDecimal v = rate("JPY", cur == null || cur.isEmpty() ? "CNY" : cur);
        if (v != null) o.addProperty("priceCurrency", p.get("price").getAsBigDecimal().multiply(v).setScale(2, RoundingMode.HALF_UP).toPlainString());
        o.add("recommendProducts", GSON.toJsonTree(items(page(hot(prods(q -> q != p && num(q, "topCategoryId") == num(p, "topCategoryId"))), 1, 6))));
        return o;
    }

    private JsonObject shop(JsonObject s) { return pick(s, "retailShopId,retailerId,cityId,shopName,logoUrl,openTime,shopPhone,shopAddress,lat,lon,taxFree"); }

    private static Double coord(Headers h, String k) {
        try { return Double.valueOf(h.getFirst(k)); } catch (RuntimeException e) { return null; }
    }

    private List<JsonObject> shops(Req r) {
        Double lat = coord(r.h, "x-gbmono-user-lat"), lon = coord(r.h, "x-gbmono-user-lon");
        int dist = bi(r.body, "distince"), retailer = bi(r.body, "retailerId"), city = bi(r.body, "cityId");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject s : list("shops")) {
            Double m = lat == null || lon == null ? null : metres(lat, lon, s.get("lat").getAsDouble(), s.get("lon").getAsDouble());
            if (retailer != 0 && num(s, "retailerId") != retailer || city != 0 && num(s, "cityId") != city || dist > 0 && m != null && m > dist) continue;
            JsonObject o = pick(s, "retailShopId,retailerId,shopName,cityId,taxFree,shopAddress");
            o.add("logoName", s.get("logoUrl"));
            if (m != null) {
                o.addProperty("distince", Math.round(m));
                o.addProperty("distinceText", m < 1000 ? Math.round(m) + "m" : String.format(Locale.ROOT, "%.1fkm", m / 1000));
            }
            l.add(o);
        }
        l.sort(Comparator.comparingDouble(o -> o.has("distince") ? o.get("distince").getAsDouble() : Double.MAX_VALUE));
        return page(l, bi(r.body, "pageIndex"), bi(r.body, "pageSize"));
    }

    static double metres(double lat1, double lon1, double lat2, double lon2) {
        double a = Math.pow(Math.sin(Math.toRadians(lat2 - lat1) / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(Math.toRadians(lon2 - lon1) / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    // ---------------------------------------------------------------- users

    private String id() { return String.valueOf(nextId++); }

    private User newUser(String name, String nick, String head) {
        User u = new User();
        u.userId = id();
        u.userName = name;
        u.nickName = nick;
        u.headImage = head;
        newList(u, DEFAULT_LIST);
        return u;
    }

    private JsonObject login(User u) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, u);
        return obj("userId", u.userId, "token", t, "userName", u.userName, "nickName", u.nickName, "headImage", u.headImage);
    }

    private JsonObject mail(String kind, String email) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(kind + email, code);
        lastMail.put(email, code);
        System.out.println("[mail stand-in] to " + email + ": verification code " + code);
        return st(true);
    }

    private boolean check(String kind, String email, String code) { return code.equals(codes.get(kind + email)); }

    private Set<Integer> favs(Req r, String kind) { return r.user.favs.computeIfAbsent(kind, k -> new LinkedHashSet<>()); }

    private void newList(User u, String name) {
        WishList w = new WishList();
        w.id = nextId++;
        w.name = name;
        w.shareCode = Long.toHexString(random.nextLong() & Long.MAX_VALUE);
        u.lists.add(w);
    }

    private WishList wishList(User u, int id) {
        for (WishList w : u.lists) if (w.id == id) return w;
        return null;
    }

    private boolean named(User u, String name) { return u.lists.stream().anyMatch(w -> w.name.equals(name)); }

    private boolean deleteList(User u, int id) {
        WishList w = wishList(u, id);
        return w != null && !DEFAULT_LIST.equals(w.name) && u.lists.remove(w);
    }

    private boolean addWish(WishList w, int productId) {
        if (w == null || find("products", productId) == null) return false;
        if (!w.items.containsValue(productId)) w.items.put(nextId++, productId);
        return true;
    }

    private void removeWish(User u, JsonElement e) {
        int wishId = bi(e, "wishId"), productId = bi(e, "productId"), listId = bi(e, "listId", "wishListId");
        for (WishList w : u.lists)
            if (w.items.remove(wishId) == null && w.id == listId) w.items.values().remove(productId);
    }

    private JsonObject view(String kind, JsonObject o) {
        switch (kind) {
            case "products": return pick(o, ITEM);
            case "groups":
                JsonObject g = pick(o, "productGroupId,groupTitle,subTitle,groupCode,groupTypeId,categoryId,expiryDate");
                g.add("coverImageUrl", o.get("coverImage"));
                g.addProperty("qrCodeUrl", str(o, "groupCode") + ".png");
                g.addProperty("isEnabled", true);
                g.addProperty("productIds", o.get("products").toString().replaceAll("[\\[\\]]", ""));
                return g;
            case "articles":
                JsonObject a = pick(o, "articleId,articleTitle,summary,coverImageName,articleTypeId,created");
                a.addProperty("isPublished", true);
                a.add("articleType", find("articleTypes", num(o, "articleTypeId")));
                return a;
            default: return shop(o);
        }
    }

    // ---------------------------------------------------------------- routes

    private void on(String method, String path, H h) { routes.add(new Object[]{method, path.split("/"), h}); }

    private void routes() {
        // categories
        on("GET", "Categories/Top", r -> d.get("categories"));
        on("GET", "Categories/Second/{id}", r -> get("categories", r.i("id")).get("subCategories"));
        on("GET", "Categories/Third/{id}", r -> get("categories", r.i("id")).get("subCategories"));
        on("GET", "Products/Categories/{categoryId}/{pageIndex}/{pageSize}", r -> paged(r, prods(p -> under(num(p, "categoryId"), r.i("categoryId")))));
        on("GET", "Banners/CategoryBanner/{code}", r -> {
            for (Integer c = Integer.valueOf(r.p.get("code")); c != null; c = parent.get(c))
                if (!banners("CategoryBanner/" + c).isEmpty()) return banners("CategoryBanner/" + c);
            return new ArrayList<>();
        });
        // banners and home feeds
        for (String b : "TopBanner,top3banner,top4banner,ThemeRecommendBanner,SeasonRecommendBanner,CategoryRecommendBanner,NewProductRecommendBanner,BrandSpecialRecommendBanner".split(","))
            on("GET", "Banners/" + b, r -> banners(b));
        on("GET", "Banners/Top2Banner", r -> {
            JsonObject o = d.getAsJsonObject("words").deepCopy();
            banners("Top2Banner").stream().findFirst().ifPresent(b -> o.add("top2Banner", b));
            return o;
        });
        on("GET", "Banners/ArticleBanner/{code}", r -> banners("ArticleBanner/" + r.p.get("code")));
        on("GET", "ProductGroups/RecommendedTheme", r -> vo("RecommendedTheme", groups(1)));
        on("GET", "ProductGroups/RecommendedCategory", r -> vo("RecommendedCategory", groups(3)));
        on("GET", "ProductGroups/RecommendedNewProduct", r -> vo("RecommendedNewProduct", groups(4)));
        // the season of today's date: 21 spring (Mar-May) .. 24 winter (Dec-Feb)
        on("GET", "ProductGroups/RecommendedSeason", r -> vo("RecommendedSeason", groups(21 + (LocalDate.now().getMonthValue() + 9) % 12 / 3)));
        on("GET", "ProductGroups/List/{groupTpypeId}/{pageIndex}/{pageSize}", r -> page(groups(r.i("groupTpypeId")), r.i("pageIndex"), r.i("pageSize")));
        on("GET", "ProductGroups/Details/ID/{groupId}", r -> combination(get("groups", r.i("groupId"))));
        on("GET", "ProductGroups/Details/Code/{code}", r -> list("groups").stream()
                .filter(g -> r.p.get("code").equals(str(g, "groupCode"))).findFirst().map(this::combination).orElse(null));
        on("GET", "Products/HotProducts", r -> vo("HotProducts", items(page(hot(prods(p -> true)), 1, 8))));
        on("GET", "productranks/hot-list", r -> vo("hot-list", map(list("rankings"), k -> pick(k, "productRankId,rankName,coverImage"))));
        on("GET", "productranks/hot-list-details/{productRankId}", r -> {
            int c = num(get("rankings", r.i("productRankId")), "categoryId");
            return items(page(hot(prods(p -> under(num(p, "categoryId"), c))), 1, 10));
        });
        on("GET", "productranks/retailter-hot-list", r -> {
            JsonObject o = d.getAsJsonObject("sbq").deepCopy();
            o.add("categories", GSON.toJsonTree(sbqTree(d.getAsJsonArray("categories"))));
            return o;
        });
        on("POST", "productranks/retailter-hot-list-details", r -> {
            if (bi(r.body, "ProductRankId") != num(d.getAsJsonObject("sbq"), "productRankId")) return new ArrayList<>();
            int c = bi(r.body, "CategoryId");
            return items(page(hot(prods(p -> c == 0 || under(num(p, "categoryId"), c))), bi(r.body, "PageIndex"), bi(r.body, "PageSize")));
        });
        // products
        on("GET", "Products/Details/ID/{id}", r -> detail(r, find("products", r.i("id"))));
        on("GET", "Products/Details/BarCode/{barcode}", r -> detail(r, prods(p -> r.p.get("barcode").equals(str(p, "barCode"))).stream().findFirst().orElse(null)));
        on("GET", "Products/Brands/{brandId}/{pageIndex}/{pageSize}", r -> paged(r, prods(p -> num(p, "brandId") == r.i("brandId"))));
        on("GET", "Products/BrandCollections/{id}/{pageIndex}/{pageSize}", r -> paged(r, prods(p -> num(p, "brandCollectionId") == r.i("id"))));
        on("GET", "Products/label-by-id/{labelId}/{pageIndex}/{pageSize}", r -> paged(r, prods(p -> has(p, "labels", r.i("labelId")))));
        on("GET", "Products/hot-product-list/{categoryid}/{pageIndex}/{pageSize}", r -> {
            int c = r.i("categoryid");
            List<JsonObject> tabs = new ArrayList<>(Collections.singletonList(obj("categoryId", 9999, "categoryName", "全部")));
            tabs.addAll(map(list("categories"), t -> pick(t, "categoryId,categoryName,imageName")));
            return obj("categories", tabs, "data", paged(r, hot(prods(p -> c == 9999 || under(num(p, "categoryId"), c)))));
        });
        on("POST", "Products/speicial-show", r -> {
            int top = bi(r.body, "topCategoryId");
            return items(page(hot(prods(p -> Objects.equals(bs(r.body, "specialName"), str(p, "sp"))
                    && (top == 0 || top == 9999 || num(p, "topCategoryId") == top))), bi(r.body, "pageIndex"), bi(r.body, "pageSize")));
        });
        // search
        on("POST", "Search/Product", r -> {
            String kw = Optional.ofNullable(bs(r.body, "keyWord")).orElse("").trim().toLowerCase();
            List<JsonObject> all = prods(p -> Arrays.stream(new String[]{"primaryName", "brandName", "brandCollectionName", "categoryName"})
                    .anyMatch(k -> p.has(k) && str(p, k).toLowerCase().contains(kw)));
            List<String> bn = bl(r.body, "brandNames"), cn = bl(r.body, "categoryNames");
            List<JsonObject> hits = all.stream().filter(p -> (bn.isEmpty() || bn.contains(str(p, "brandName")))
                    && (cn.isEmpty() || cn.contains(str(p, "categoryName")))).collect(Collectors.toList());
            return obj("products", items(page(hits, bi(r.body, "pageNum"), bi(r.body, "pageSize"))),
                    "brandList", all.stream().map(p -> str(p, "brandName")).distinct().collect(Collectors.toList()),
                    "categoryList", all.stream().map(p -> str(p, "categoryName")).distinct().collect(Collectors.toList()));
        });
        on("POST", "Search/BrandCollection", r -> {
            String kw = Optional.ofNullable(bs(r.body, "keyWord")).orElse("").trim().toLowerCase();
            List<JsonObject> hits = list("collections").stream().filter(c -> str(c, "displayName").toLowerCase().contains(kw)).collect(Collectors.toList());
            return obj("total", hits.size(), "brandCollections", map(page(hits, bi(r.body, "pageNum"), bi(r.body, "pageSize")),
                    c -> pick(c, "brandCollectionId,brandId,brandName,brandCollectionName,displayName,firstCharacter,details")));
        });
        // brands
        String brand = "brandId,brandName,firstAlphabet,logoName", coll = "brandCollectionId,brandCollectionName,firstAlphabet,logoName,categoryCodes";
        on("GET", "Brands/FeaturedBrands", r -> vo("FeaturedBrands", map(list("brands").stream()
                .filter(b -> b.get("featured").getAsBoolean()).collect(Collectors.toList()), b -> pick(b, brand))));
        on("GET", "Brands/LatestImport", r -> vo("LatestImport", map(page(list("brands").stream()
                .sorted(Comparator.comparing((JsonObject b) -> str(b, "imported")).reversed()).collect(Collectors.toList()), 1, 8), b -> pick(b, brand))));
        on("GET", "Brands/GroupAlphabet", r -> alphabet(list("brands"), "brands", brand));
        on("GET", "BrandCollections/FeaturedBrandCollecions", r -> alphabet(list("collections"), "brandCollections", coll));
        on("GET", "Brands/Details/{brandId}", r -> {
            JsonObject o = pick(get("brands", r.i("brandId")), "brandId,brandName,imageName,logoName,details");
            o.add("brandCollections", GSON.toJsonTree(map(list("collections").stream()
                    .filter(c -> num(c, "brandId") == r.i("brandId")).collect(Collectors.toList()), c -> pick(c, coll))));
            return o;
        });
        on("GET", "BrandCollections/Details/{id}", r -> pick(get("collections", r.i("id")),
                "brandCollectionId,brandCollectionName,brandId,imageName,logoName,details,productsNumber,attentionTimes"));
        // articles
        on("GET", "Articles/ArticleType", r -> d.get("articleTypes"));
        on("GET", "Articles/list/{typeid}", r -> map(list("articles").stream().filter(a -> num(a, "articleTypeId") == r.i("typeid"))
                .collect(Collectors.toList()), a -> pick(a, "articleId,articleTitle,summary,coverImageName,articleTypeId")));
        on("GET", "Articles/Details/ID/{articleId}", r -> {
            JsonObject a = get("articles", r.i("articleId"));
            return obj("articleId", num(a, "articleId"), "title", str(a, "articleTitle"), "data", sections(a));
        });
        // shops
        on("GET", "RetailerShops/States", r -> d.get("states"));
        on("GET", "RetailerShops/Cities/{stateId}", r -> get("states", r.i("stateId")).get("citys"));
        on("POST", "RetailerShops/FilterShops", this::shops);
        on("POST", "RetailerShops/DefaultOrder", this::shops);
        on("GET", "RetailerShops/Details/ID/{shopId}", r -> shop(get("shops", r.i("shopId"))));
        on("GET", "RetailerShops/Retailer/List", r -> d.get("retailers"));
        on("GET", "RetailerShops/Retailer/Details/{retailerId}", r -> get("retailers", r.i("retailerId")));
        // common, rates, shares
        on("POST", "Common/feedback", r -> {
            if (Optional.ofNullable(bs(r.body, "FeedContent")).orElse("").trim().isEmpty())
                return obj("status", false, "errorMessage", "feedback content is empty");
            JsonObject f = r.body.getAsJsonObject().deepCopy();
            if (user(r) != null) f.addProperty("userId", user(r).userId);
            feedback.add(f);
            return st(true);
        });
        on("GET", "Common/VersionLog/List", r -> map(list("versions").stream().sorted(Comparator.comparingInt((JsonObject v) -> num(v, "versionId")).reversed())
                .collect(Collectors.toList()), v -> pick(v, "versionId,summary,created")));
        on("GET", "Common/VersionLog/{code}", r -> {
            int newest = ix("versions").keySet().stream().max(Integer::compare).orElse(0);
            JsonObject v = pick(ix("versions").getOrDefault(r.i("code"), find("versions", newest)), "versionId,summary,details,created");
            v.addProperty("upgradeStatus", newest > r.i("code"));
            return v;
        });
        on("GET", "Rate/GetRateByBase/{base}", r -> {
            String b = r.p.get("base");
            return obj("baseCurrency", b, "updated", d.get("ratesUpdated"), "toCurrencies", map(d.getAsJsonObject("rates").keySet(), t -> currency(b, t)));
        });
        on("GET", "Rate/GetRate/{base}/{to}", r -> currency(r.p.get("base"), r.p.get("to")));
        for (String s : "Article/{id},Product/{id},Group/{id},App".split(","))
            on("GET", "Share/" + s, r -> { shares.merge(s.replace("{id}", r.p.getOrDefault("id", "")), 1, Integer::sum); return true; });
        // accounts
        on("GET", "Accounts/IsRegistered/{email}", r -> st(accounts.containsKey(r.p.get("email"))));
        on("GET", "Accounts/SendEmialCode/{email}", r -> mail("register:", r.p.get("email")));
        on("GET", "Accounts/CheckCode/{email}/{code}", r -> {
            boolean ok = check("register:", r.p.get("email"), r.p.get("code"));
            if (ok) verified.add(r.p.get("email"));
            return st(ok);
        });
        on("GET", "Accounts/SendPassWordCode/{email}", r -> accounts.containsKey(r.p.get("email")) ? mail("reset:", r.p.get("email")) : st(false));
        on("GET", "Accounts/CheckPassWordCode/{email}/{code}", r -> st(check("reset:", r.p.get("email"), r.p.get("code"))));
        on("POST", "Accounts/EmailRegister", r -> {
            String email = bs(r.body, "UserName"), pw = bs(r.body, "LoginPassWord");
            if (email == null || pw == null || !verified.contains(email) || accounts.containsKey(email)) throw new HttpError(400);
            User u = newUser(email, bs(r.body, "NickName"), null);
            u.password = pw;
            accounts.put(email, u);
            return obj("userId", u.userId, "userName", u.userName, "nickName", u.nickName);
        });
        on("POST", "Accounts/EmailLogin", r -> {
            User u = accounts.get(bs(r.body, "UserName"));
            return u != null && u.password.equals(bs(r.body, "LoginPassWord")) ? login(u) : null;
        });
        // sign-in services: the third-party id (or the WeChat code) names the user
        on("POST", "Accounts/line-login", r -> login(outside.computeIfAbsent("line:" + bs(r.body, "thirdAppUId"),
                k -> newUser(k, bs(r.body, "nickName"), bs(r.body, "headImage")))));
        on("POST", "Accounts/WeChatLogin", r -> login(outside.computeIfAbsent("wechat:" + bs(r.body, "LoginPassWord"), k -> newUser(k, "WeChat", null))));
        on("POST", "Accounts/DownLoad", r -> obj("userId", devices.computeIfAbsent(String.valueOf(bs(r.body, "deviceId")), k -> id())));
        // collections (Users/* need the bearer token)
        for (String[] k : new String[][]{{"Product", "products", "Products", "product"}, {"Group", "groups", "Groups", "productgroup"},
                {"Article", "articles", "Articles", "article"}, {"Shop", "shops", "Shops", "shop"}}) {
            on("GET", "Users/Collection/" + k[2], r -> map(favs(r, k[1]), id -> view(k[1], get(k[1], id))));
            on("POST", "Users/Collection/Add" + k[0], r -> {
                int id = first(r.body, false).getAsInt();
                return st(find(k[1], id) != null && (favs(r, k[1]).add(id) || true));
            });
            on("GET", "Users/Collection/Remove" + k[0] + "/{id}", r -> { favs(r, k[1]).remove(r.i("id")); return st(true); });
            on("PUT", "Users/managed-" + k[3] + "-collections", r -> {
                for (JsonElement e : r.body.getAsJsonArray()) favs(r, k[1]).remove(e.getAsInt());
                return st(true);
            });
        }
        // wish lists
        on("GET", "Users/wishes-list", r -> map(r.user.lists, w -> obj("wishListId", w.id, "listName", w.name, "shareCode", w.shareCode)));
        on("GET", "Users/wishes-details/{id}", r -> {
            WishList w = wishList(r.user, r.i("id"));
            if (w == null) throw new HttpError(404);
            return map(w.items.entrySet(), e -> { JsonObject o = pick(get("products", e.getValue()), ITEM); o.addProperty("wishId", e.getKey()); return o; });
        });
        on("POST", "Users/managed-wishlist", r -> {
            String n = bs(r.body, "listName");
            if (n == null || r.user.lists.size() >= 6 || named(r.user, n)) return st(false);
            newList(r.user, n);
            return st(true);
        });
        on("PUT", "Users/managed-wishlist", r -> {
            WishList w = wishList(r.user, bi(r.body, "wishListId"));
            JsonElement n = first(r.body, true);
            boolean ok = w != null && n != null && !DEFAULT_LIST.equals(w.name) && !named(r.user, n.getAsString());
            if (ok) w.name = n.getAsString();
            return st(ok);
        });
        on("DELETE", "Users/managed-wishlist", r -> st(deleteList(r.user, bi(r.body, "wishListId"))));
        on("DELETE", "Users/manged-bulk-wishlist", r -> {
            for (JsonElement e : r.body.getAsJsonArray()) deleteList(r.user, bi(e, "wishListId"));
            return st(true);
        });
        on("POST", "Users/managed-wishes", r -> st(addWish(wishList(r.user, bi(r.body, "wishListId")), bi(r.body, "productId"))));
        on("POST", "Users/managed-bulk-wishes", r -> {
            boolean ok = true;
            for (JsonElement e : r.body.getAsJsonArray()) ok &= addWish(wishList(r.user, bi(e, "wishListId")), bi(e, "productId"));
            return st(ok);
        });
        on("DELETE", "Users/managed-bulk-wishes", r -> {
            for (JsonElement e : r.body.isJsonArray() ? r.body.getAsJsonArray() : Collections.singletonList(r.body)) removeWish(r.user, e);
            return st(true);
        });
        on("POST", "Users/move-product-to-another-wishlist", r -> {
            WishList from = wishList(r.user, bi(r.body, "originalListId")), to = wishList(r.user, bi(r.body, "targetListId"));
            if (from == null || to == null || from == to) return st(false);
            for (JsonElement e : key(r.body, "userWishes").getAsJsonArray()) {
                Integer p = from.items.remove(bi(e, "wishId"));
                if (p == null && from.items.values().remove(bi(e, "productId"))) p = bi(e, "productId");
                if (p != null) addWish(to, p);
            }
            return st(true);
        });
    }

    private User user(Req r) {
        String a = r.h.getFirst("Authorization");
        return a != null && a.startsWith("Bearer ") ? tokens.get(a.substring(7).trim()) : null;
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        int code = 200;
        String out;
        try {
            Req r = new Req();
            r.h = ex.getRequestHeaders();
            String raw = ex.getRequestURI().getRawPath();
            int at = raw.indexOf("/api/");
            String[] seg = (at < 0 ? "" : raw.substring(at + 5)).split("/");
            H h = null;
            for (Object[] route : routes) {
                String[] pat = (String[]) route[1];
                if (!route[0].equals(ex.getRequestMethod()) || pat.length != seg.length) continue;
                r.p.clear();
                boolean ok = true;
                for (int i = 0; i < pat.length && ok; i++) {
                    if (pat[i].startsWith("{")) r.p.put(pat[i].substring(1, pat[i].length() - 1), URLDecoder.decode(seg[i].replace("+", "%2B"), "UTF-8"));
                    else ok = pat[i].equals(seg[i]);
                }
                if (ok) { h = (H) route[2]; break; }
            }
            if (h == null) throw new HttpError(404);
            String body = new String(ex.getRequestBody().readAllBytes(), UTF_8);
            if (!body.trim().isEmpty()) r.body = JsonParser.parseString(body);
            if (seg[0].equals("Users") && (r.user = user(r)) == null) throw new HttpError(401);
            out = GSON.toJson(h.run(r));
        } catch (HttpError e) {
            code = e.code;
            out = "{\"status\":false}";
        } catch (RuntimeException e) {
            code = 400;
            out = GSON.toJson(obj("status", false, "errorMessage", String.valueOf(e)));
        }
        byte[] b = out.getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, b.length);
        ex.getResponseBody().write(b);
        ex.close();
    }
}
