/*
 * A stand-in for the shop backend (HttpConstants.BASE_URL), which cannot be had here. It serves every
 * route of the app's api/*.java under /api/ from the data in stubs/backend/data.json (or
 * -Dbackend.data=PATH) and keeps accounts, tokens, collections, wish lists and feedback in memory.
 * Mail is a stand-in too: a verification code is printed to stdout and kept for lastCode(email).
 * Run: java backend.ShopBackend [port] (default -Dbackend.port or 8089); tests call start(port).
 */
package backend;

import com.google.gson.*;
import com.sun.net.httpserver.*;

import java.io.IOException;
import java.math.*;
import java.net.*;
import java.nio.file.*;
import java.time.LocalDate;
import java.util.*;
import java.util.function.*;

import static java.nio.charset.StandardCharsets.UTF_8;
import static java.util.stream.Collectors.joining;
import static java.util.stream.Collectors.toList;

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

        HttpError(int code) { this.code = code; }
    }

    interface H { Object run(Req r); }

    public static void main(String[] args) throws IOException {
        ShopBackend b = start(args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("backend.port", 8089));
        System.out.println("Shop backend stand-in at http://127.0.0.1:" + b.port() + "/api/");
    }

    /** Starts on 127.0.0.1; port 0 picks a free port. */
    public static ShopBackend start(int port) throws IOException { return new ShopBackend(port); }

    public int port() { return server.getAddress().getPort(); }

    public void stop() { server.stop(0); }

    /** The last code "mailed" to this address (register or password reset), or null. */
    public synchronized String lastCode(String email) { return lastMail.get(email); }

    /** Feedback received so far, each with the sender's userId when a known token came with it. */
    public synchronized List<JsonObject> feedback() { return new ArrayList<>(feedback); }

    private ShopBackend(int port) throws IOException {
        d = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(System.getProperty("backend.data", "stubs/backend/data.json"))), UTF_8)).getAsJsonObject();
        load();
        routes();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    // ---------------------------------------------------------------- data

    private void load() {
        String[] keys = {"products", "productId", "brands", "brandId", "collections", "brandCollectionId", "groups", "productGroupId",
                "articles", "articleId", "articleTypes", "articleTypeId", "shops", "retailShopId", "retailers", "retailerId", "labels", "labelId",
                "versions", "versionId", "rankings", "productRankId", "states", "stateId", "banners", "bannerId"};
        for (int k = 0; k < keys.length; k += 2)
            for (JsonElement e : d.getAsJsonArray(keys[k])) ix(keys[k]).put(num(e.getAsJsonObject(), keys[k + 1]), e.getAsJsonObject());
        walk(d.getAsJsonArray("categories"), null);
        for (JsonObject p : list("products")) {
            JsonObject c = ix("collections").get(num(p, "brandCollectionId"));
            if (c != null) {
                p.add("brandId", c.get("brandId"));
                p.add("brandCollectionName", c.get("brandCollectionName"));
            }
            p.add("brandName", get("brands", num(p, "brandId")).get("brandName"));
            p.add("categoryName", get("categories", num(p, "categoryId")).get("categoryName"));
            int top = num(p, "categoryId");
            while (parent.get(top) != null) top = parent.get(top);
            p.addProperty("topCategoryId", top);
            p.add("coverImageName", p.getAsJsonArray("images").get(0));
        }
        for (JsonObject c : list("collections")) {
            List<JsonObject> ps = where("products", p -> num(p, "brandCollectionId") == num(c, "brandCollectionId"));
            c.add("brandName", get("brands", num(c, "brandId")).get("brandName"));
            c.add("displayName", c.get("brandCollectionName"));
            c.add("firstCharacter", c.get("firstAlphabet"));
            c.addProperty("productsNumber", ps.size());
            c.addProperty("categoryCodes", ps.stream().map(p -> str(p, "topCategoryId")).distinct().collect(joining(",")));
        }
    }

    private void walk(JsonArray cats, Integer up) {
        for (JsonElement e : cats == null ? new JsonArray() : cats) {
            int id = num(e.getAsJsonObject(), "categoryId");
            ix("categories").put(id, e.getAsJsonObject());
            if (up != null) parent.put(id, up);
            walk(e.getAsJsonObject().getAsJsonArray("subCategories"), id);
        }
    }

    private Map<Integer, JsonObject> ix(String kind) { return index.computeIfAbsent(kind, k -> new LinkedHashMap<>()); }

    private JsonObject get(String kind, int id) {
        JsonObject o = ix(kind).get(id);
        if (o == null) throw new HttpError(404);
        return o;
    }

    private List<JsonObject> list(String kind) { return new ArrayList<>(ix(kind).values()); }

    private List<JsonObject> where(String kind, Predicate<JsonObject> f) { return ix(kind).values().stream().filter(f).collect(toList()); }

    private List<JsonObject> hot(Predicate<JsonObject> f) {
        List<JsonObject> l = where("products", f.and(p -> num(p, "hot") > 0)); // never sold: in no ranking
        l.sort(Comparator.comparingInt((JsonObject p) -> num(p, "hot")).reversed());
        return l;
    }

    private boolean under(JsonObject p, int ancestor) {
        for (Integer c = num(p, "categoryId"); c != null; c = parent.get(c)) if (c == ancestor) return true;
        return false;
    }

    private static boolean has(JsonObject o, String arr, int v) { return o.has(arr) && o.getAsJsonArray(arr).contains(new JsonPrimitive(v)); }

    // ---------------------------------------------------------------- JSON helpers

    static int num(JsonObject o, String k) { return o == null || !o.has(k) || o.get(k).isJsonNull() ? 0 : o.get(k).getAsInt(); }

    static String str(JsonObject o, String k) { return !o.has(k) || o.get(k).isJsonNull() ? null : o.get(k).getAsString(); }

    /** A request body value, its key matched without regard to letter case. */
    static JsonElement key(JsonElement o, String k) {
        if (o.isJsonObject())
            for (Map.Entry<String, JsonElement> e : o.getAsJsonObject().entrySet())
                if (e.getKey().equalsIgnoreCase(k) && !e.getValue().isJsonNull()) return e.getValue();
        return null;
    }

    static int bi(JsonElement o, String k) { return key(o, k) == null ? 0 : key(o, k).getAsInt(); }

    static String bs(JsonElement o, String k) { return key(o, k) == null ? "" : key(o, k).getAsString(); }

    static List<String> bl(JsonElement o, String k) {
        List<String> l = new ArrayList<>();
        if (key(o, k) != null) for (JsonElement e : key(o, k).getAsJsonArray()) l.add(e.getAsString());
        return l;
    }

    static JsonArray arr(JsonElement o) {
        if (o.isJsonArray()) return o.getAsJsonArray();
        JsonArray a = new JsonArray();
        a.add(o);
        return a;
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
        long from = size <= 0 ? 0 : (long) (Math.max(page, 1) - 1) * size, to = size <= 0 ? l.size() : Math.min(l.size(), from + size);
        return from >= l.size() ? new ArrayList<>() : l.subList((int) from, (int) to);
    }

    static <T> List<JsonObject> map(Collection<T> l, Function<T, JsonObject> f) { return l.stream().map(f).collect(toList()); }

    private static List<JsonObject> items(List<JsonObject> ps) { return map(ps, p -> pick(p, ITEM)); }

    private JsonElement items(JsonArray ids) {
        List<JsonObject> l = new ArrayList<>();
        if (ids != null) for (JsonElement e : ids) l.add(pick(get("products", e.getAsInt()), ITEM));
        return GSON.toJsonTree(l);
    }

    private static List<JsonObject> paged(Req r, List<JsonObject> ps) { return items(page(ps, r.i("pageIndex"), r.i("pageSize"))); }

    private JsonObject vo(String title, List<JsonObject> data) { return obj("title", d.getAsJsonObject("titles").get(title), "data", data); }

    private List<JsonObject> banners(String code) { return where("banners", b -> code.equals(str(b, "bannerLocationCode"))); }

    private JsonArray sections(JsonObject o) {
        JsonArray a = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("data")) {
            JsonObject s = e.getAsJsonObject().deepCopy();
            s.add("products", items(s.getAsJsonArray("products")));
            a.add(s);
        }
        return a;
    }

    private List<JsonObject> groups(int type) {
        return map(where("groups", g -> num(g, "groupTypeId") == type), g -> {
            JsonObject o = pick(g, "productGroupId,groupTypeId,categoryId,groupTitle,subTitle,coverImage");
            o.add("products", items(g.getAsJsonArray("products")));
            return o;
        });
    }

    private JsonObject combination(JsonObject g) {
        return obj("productGroupId", g.get("productGroupId"), "title", g.get("groupTitle"), "qrCodeUrl", str(g, "groupCode") + ".png",
                "expiryDate", g.get("expiryDate"), "data", sections(g));
    }

    private List<JsonObject> sbqTree(JsonArray cats) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : cats == null ? new JsonArray() : cats) {
            JsonObject c = e.getAsJsonObject();
            l.add(obj("categoryId", c.get("categoryId"), "categoryTitle", c.get("categoryName"), "categoryLogo", c.get("imageName"),
                    "childrenCategories", sbqTree(c.getAsJsonArray("subCategories"))));
        }
        return l;
    }

    /** Letter groups, "#" for names that do not start with A-Z. */
    private List<JsonObject> alphabet(String kind, String key, String fields) {
        Map<String, List<JsonObject>> m = new TreeMap<>();
        for (JsonObject o : list(kind)) {
            String a = str(o, "firstAlphabet").toUpperCase();
            m.computeIfAbsent(a.matches("[A-Z]") ? a : "#", x -> new ArrayList<>()).add(pick(o, fields));
        }
        return map(m.entrySet(), e -> obj("alphabet", e.getKey(), key, e.getValue()));
    }

    /** How many units of `to` one unit of `from` buys; the data holds each currency per 1 JPY. */
    private BigDecimal rate(String from, String to) {
        JsonObject r = d.getAsJsonObject("rates");
        if (!r.has(from) || !r.has(to)) return null;
        return r.get(to).getAsBigDecimal().divide(r.get(from).getAsBigDecimal(), MathContext.DECIMAL64);
    }

    private JsonObject currency(String from, String to) {
        BigDecimal v = rate(from, to);
        if (v == null) throw new HttpError(404);
        return obj("baseCurrency", from, "baseRate", 1, "toCurrency", to, "toRate", v.floatValue());
    }

    private JsonObject detail(Req r, JsonObject p) {
        if (p == null) return null;
        JsonObject o = pick(p, "productId,primaryName,brandId,brandName,brandCollectionId,brandCollectionName,categoryId,categoryName,price,"
                + "specifications,flavor,shape,details,effect,texture,instruction,advice,notice");
        if (p.has("brandCollectionId")) o.add("brandCollectionLogo", get("collections", num(p, "brandCollectionId")).get("logoName"));
        for (String k : new String[]{"images", "videos"}) {
            JsonArray docs = new JsonArray(), names = p.has(k) ? p.getAsJsonArray(k) : new JsonArray();
            for (int i = 0; i < names.size(); i++) // 11 top image, 12 detail images
                docs.add(obj("documentChildType", k.equals("videos") ? 21 : i == 0 ? 11 : 12, "documentPath", names.get(i), "documentName", names.get(i)));
            o.add(k, docs);
        }
        JsonArray labels = new JsonArray();
        for (JsonElement e : p.has("labels") ? p.getAsJsonArray("labels") : new JsonArray()) {
            JsonObject l = get("labels", e.getAsInt()).deepCopy();
            l.add("productId", p.get("productId"));
            l.addProperty("labelCount", where("products", q -> has(q, "labels", e.getAsInt())).size());
            labels.add(l);
        }
        o.add("labels", labels);
        String cur = r.h.getFirst("x-gbmono-currency");
        BigDecimal v = rate("JPY", cur == null || cur.isEmpty() ? "CNY" : cur);
        if (v != null) o.addProperty("priceCurrency", p.get("price").getAsBigDecimal().multiply(v).setScale(2, RoundingMode.HALF_UP).toPlainString());
        o.add("recommendProducts", GSON.toJsonTree(items(page(hot(q -> q != p && num(q, "topCategoryId") == num(p, "topCategoryId")), 1, 6))));
        return o;
    }

    private static JsonObject shop(JsonObject s) { return pick(s, "retailShopId,retailerId,cityId,shopName,logoUrl,openTime,shopPhone,shopAddress,lat,lon,taxFree"); }

    private static Double coord(Headers h, String k) {
        try { return Double.valueOf(h.getFirst(k)); } catch (RuntimeException e) { return null; }
    }

    /** Shops by retailer, city and distance in metres from the request's location headers, nearest first. */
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

    private User newUser(String name, String nick, String head) {
        User u = new User();
        u.userId = String.valueOf(nextId++);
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

    private Set<Integer> favs(Req r, String kind) { return r.user.favs.computeIfAbsent(kind, k -> new LinkedHashSet<>()); }

    private void newList(User u, String name) {
        WishList w = new WishList();
        w.id = nextId++;
        w.name = name;
        w.shareCode = Long.toHexString(random.nextLong() & Long.MAX_VALUE);
        u.lists.add(w);
    }

    private static WishList wishList(User u, int id) { return u.lists.stream().filter(w -> w.id == id).findFirst().orElse(null); }

    private static boolean named(User u, String name) { return u.lists.stream().anyMatch(w -> w.name.equals(name)); }

    private static boolean deleteList(User u, int id) {
        WishList w = wishList(u, id);
        return w != null && !DEFAULT_LIST.equals(w.name) && u.lists.remove(w);
    }

    private boolean addWish(WishList w, int productId) {
        if (w == null || !ix("products").containsKey(productId)) return false;
        if (!w.items.containsValue(productId)) w.items.put(nextId++, productId);
        return true;
    }

    /** Removes by wishId, else by productId from the list given as listId. */
    private static void removeWish(User u, JsonElement e) {
        for (WishList w : u.lists)
            if (w.items.remove(bi(e, "wishId")) == null && w.id == bi(e, "listId")) w.items.values().remove(bi(e, "productId"));
    }

    private JsonObject view(String kind, JsonObject o) {
        if (kind.equals("products")) return pick(o, ITEM);
        if (kind.equals("shops")) return shop(o);
        if (kind.equals("articles")) return pick(o, "articleId,articleTitle,summary,coverImageName,articleTypeId,created");
        JsonObject g = pick(o, "productGroupId,groupTitle,subTitle,groupCode,groupTypeId,categoryId,expiryDate");
        g.add("coverImageUrl", o.get("coverImage"));
        return g;
    }

    // ---------------------------------------------------------------- routes

    private void on(String method, String path, H h) { routes.add(new Object[]{method, path.split("/"), h}); }

    private void routes() {
        // categories
        on("GET", "Categories/Top", r -> d.get("categories"));
        for (String s : new String[]{"Second", "Third"}) on("GET", "Categories/" + s + "/{id}", r -> get("categories", r.i("id")).get("subCategories"));
        on("GET", "Products/Categories/{id}/{pageIndex}/{pageSize}", r -> paged(r, where("products", p -> under(p, r.i("id")))));
        on("GET", "Banners/CategoryBanner/{code}", r -> { // the banners of the nearest category up the tree that has some
            for (Integer c = Integer.valueOf(r.p.get("code")); c != null; c = parent.get(c))
                if (!banners("CategoryBanner/" + c).isEmpty()) return banners("CategoryBanner/" + c);
            return new ArrayList<>();
        });
        // banners and feeds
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
        // today's season: 21 spring (March to May) .. 24 winter (December to February)
        on("GET", "ProductGroups/RecommendedSeason", r -> vo("RecommendedSeason", groups(21 + (LocalDate.now().getMonthValue() + 9) % 12 / 3)));
        on("GET", "ProductGroups/List/{type}/{pageIndex}/{pageSize}", r -> page(groups(r.i("type")), r.i("pageIndex"), r.i("pageSize")));
        on("GET", "ProductGroups/Details/ID/{id}", r -> combination(get("groups", r.i("id"))));
        on("GET", "ProductGroups/Details/Code/{code}", r -> where("groups", g -> r.p.get("code").equals(str(g, "groupCode"))).stream()
                .findFirst().map(this::combination).orElse(null));
        on("GET", "Products/HotProducts", r -> vo("HotProducts", items(page(hot(p -> true), 1, 8))));
        on("GET", "productranks/hot-list", r -> vo("hot-list", map(list("rankings"), k -> pick(k, "productRankId,rankName,coverImage"))));
        on("GET", "productranks/hot-list-details/{id}", r -> {
            int c = num(get("rankings", r.i("id")), "categoryId");
            return items(page(hot(p -> under(p, c)), 1, 10));
        });
        on("GET", "productranks/retailter-hot-list", r -> {
            JsonObject o = d.getAsJsonObject("sbq").deepCopy();
            o.add("categories", GSON.toJsonTree(sbqTree(d.getAsJsonArray("categories"))));
            return o;
        });
        on("POST", "productranks/retailter-hot-list-details", r -> {
            int c = bi(r.body, "CategoryId"); // 0 = all
            if (bi(r.body, "ProductRankId") != num(d.getAsJsonObject("sbq"), "productRankId")) return new ArrayList<>();
            return items(page(hot(p -> c == 0 || under(p, c)), bi(r.body, "PageIndex"), bi(r.body, "PageSize")));
        });
        // products
        on("GET", "Products/Details/ID/{id}", r -> detail(r, ix("products").get(r.i("id"))));
        on("GET", "Products/Details/BarCode/{code}", r -> detail(r, where("products", p -> r.p.get("code").equals(str(p, "barCode"))).stream().findFirst().orElse(null)));
        on("GET", "Products/Brands/{id}/{pageIndex}/{pageSize}", r -> paged(r, where("products", p -> num(p, "brandId") == r.i("id"))));
        on("GET", "Products/BrandCollections/{id}/{pageIndex}/{pageSize}", r -> paged(r, where("products", p -> num(p, "brandCollectionId") == r.i("id"))));
        on("GET", "Products/label-by-id/{id}/{pageIndex}/{pageSize}", r -> paged(r, where("products", p -> has(p, "labels", r.i("id")))));
        on("GET", "Products/hot-product-list/{id}/{pageIndex}/{pageSize}", r -> { // 9999 = all
            List<JsonObject> tabs = new ArrayList<>(Collections.singletonList(obj("categoryId", 9999, "categoryName", "全部")));
            for (JsonElement t : d.getAsJsonArray("categories")) tabs.add(pick(t.getAsJsonObject(), "categoryId,categoryName,imageName"));
            return obj("categories", tabs, "data", paged(r, hot(p -> r.i("id") == 9999 || under(p, r.i("id")))));
        });
        on("POST", "Products/speicial-show", r -> { // topCategoryId 9999 = all
            int top = bi(r.body, "topCategoryId");
            return items(page(hot(p -> bs(r.body, "specialName").equals(str(p, "sp")) && (top == 0 || top == 9999 || num(p, "topCategoryId") == top)),
                    bi(r.body, "pageIndex"), bi(r.body, "pageSize")));
        });
        // search: the filter lists are the brand and category names of every match
        on("POST", "Search/Product", r -> {
            String kw = bs(r.body, "keyWord").trim().toLowerCase();
            List<String> bn = bl(r.body, "brandNames"), cn = bl(r.body, "categoryNames");
            List<JsonObject> all = where("products", p -> (str(p, "primaryName") + " " + str(p, "brandName") + " " + str(p, "brandCollectionName")
                    + " " + str(p, "categoryName")).toLowerCase().contains(kw));
            List<JsonObject> hits = all.stream().filter(p -> (bn.isEmpty() || bn.contains(str(p, "brandName")))
                    && (cn.isEmpty() || cn.contains(str(p, "categoryName")))).collect(toList());
            return obj("products", items(page(hits, bi(r.body, "pageNum"), bi(r.body, "pageSize"))),
                    "brandList", all.stream().map(p -> str(p, "brandName")).distinct().collect(toList()),
                    "categoryList", all.stream().map(p -> str(p, "categoryName")).distinct().collect(toList()));
        });
        on("POST", "Search/BrandCollection", r -> {
            String kw = bs(r.body, "keyWord").trim().toLowerCase();
            List<JsonObject> hits = where("collections", c -> (str(c, "brandName") + " " + str(c, "displayName")).toLowerCase().contains(kw));
            return obj("total", hits.size(), "brandCollections", map(page(hits, bi(r.body, "pageNum"), bi(r.body, "pageSize")),
                    c -> pick(c, "brandCollectionId,brandId,brandName,brandCollectionName,displayName,firstCharacter,details")));
        });
        // brands
        String brand = "brandId,brandName,firstAlphabet,logoName", coll = "brandCollectionId,brandCollectionName,firstAlphabet,logoName,categoryCodes";
        on("GET", "Brands/FeaturedBrands", r -> vo("FeaturedBrands", map(where("brands", b -> b.get("featured").getAsBoolean()), b -> pick(b, brand))));
        on("GET", "Brands/LatestImport", r -> {
            List<JsonObject> l = list("brands");
            l.sort(Comparator.comparing((JsonObject b) -> str(b, "imported")).reversed());
            return vo("LatestImport", map(page(l, 1, 8), b -> pick(b, brand)));
        });
        on("GET", "Brands/GroupAlphabet", r -> alphabet("brands", "brands", brand));
        on("GET", "BrandCollections/FeaturedBrandCollecions", r -> alphabet("collections", "brandCollections", coll));
        on("GET", "Brands/Details/{id}", r -> {
            JsonObject o = pick(get("brands", r.i("id")), "brandId,brandName,imageName,logoName,details");
            o.add("brandCollections", GSON.toJsonTree(map(where("collections", c -> num(c, "brandId") == r.i("id")), c -> pick(c, coll))));
            return o;
        });
        on("GET", "BrandCollections/Details/{id}", r -> pick(get("collections", r.i("id")),
                "brandCollectionId,brandCollectionName,brandId,imageName,logoName,details,productsNumber,attentionTimes"));
        // articles
        on("GET", "Articles/ArticleType", r -> d.get("articleTypes"));
        on("GET", "Articles/list/{id}", r -> map(where("articles", a -> num(a, "articleTypeId") == r.i("id")),
                a -> pick(a, "articleId,articleTitle,summary,coverImageName,articleTypeId")));
        on("GET", "Articles/Details/ID/{id}", r -> {
            JsonObject a = get("articles", r.i("id"));
            return obj("articleId", a.get("articleId"), "title", a.get("articleTitle"), "data", sections(a));
        });
        // shops
        on("GET", "RetailerShops/States", r -> d.get("states"));
        on("GET", "RetailerShops/Cities/{id}", r -> get("states", r.i("id")).get("citys"));
        on("POST", "RetailerShops/FilterShops", this::shops);
        on("POST", "RetailerShops/DefaultOrder", this::shops);
        on("GET", "RetailerShops/Details/ID/{id}", r -> shop(get("shops", r.i("id"))));
        on("GET", "RetailerShops/Retailer/List", r -> d.get("retailers"));
        on("GET", "RetailerShops/Retailer/Details/{id}", r -> get("retailers", r.i("id")));
        // common, rates, shares
        on("POST", "Common/feedback", r -> {
            if (bs(r.body, "FeedContent").trim().isEmpty()) return obj("status", false, "errorMessage", "feedback content is empty");
            JsonObject f = r.body.getAsJsonObject().deepCopy();
            if (user(r) != null) f.addProperty("userId", user(r).userId);
            feedback.add(f);
            return st(true);
        });
        on("GET", "Common/VersionLog/List", r -> {
            List<JsonObject> l = map(list("versions"), v -> pick(v, "versionId,summary,created"));
            Collections.reverse(l);
            return l;
        });
        on("GET", "Common/VersionLog/{code}", r -> { // the code is a versionId, or the installed version code asking for an update
            int newest = Collections.max(ix("versions").keySet());
            JsonObject v = pick(ix("versions").getOrDefault(r.i("code"), get("versions", newest)), "versionId,summary,details,created");
            v.addProperty("upgradeStatus", newest > r.i("code"));
            return v;
        });
        on("GET", "Rate/GetRateByBase/{base}", r -> obj("baseCurrency", r.p.get("base"), "updated", d.get("ratesUpdated"),
                "toCurrencies", map(d.getAsJsonObject("rates").keySet(), t -> currency(r.p.get("base"), t))));
        on("GET", "Rate/GetRate/{base}/{to}", r -> currency(r.p.get("base"), r.p.get("to")));
        for (String s : "Article/{id},Product/{id},Group/{id},App".split(",")) on("GET", "Share/" + s, r -> true);
        // accounts
        on("GET", "Accounts/IsRegistered/{email}", r -> st(accounts.containsKey(r.p.get("email"))));
        on("GET", "Accounts/SendEmialCode/{email}", r -> mail("register:", r.p.get("email")));
        on("GET", "Accounts/CheckCode/{email}/{code}", r -> {
            boolean ok = r.p.get("code").equals(codes.get("register:" + r.p.get("email")));
            if (ok) verified.add(r.p.get("email"));
            return st(ok);
        });
        on("GET", "Accounts/SendPassWordCode/{email}", r -> accounts.containsKey(r.p.get("email")) ? mail("reset:", r.p.get("email")) : st(false));
        on("GET", "Accounts/CheckPassWordCode/{email}/{code}", r -> st(r.p.get("code").equals(codes.get("reset:" + r.p.get("email")))));
        on("POST", "Accounts/EmailRegister", r -> { // only for an email that passed CheckCode
            String email = bs(r.body, "UserName");
            if (!verified.contains(email) || accounts.containsKey(email) || bs(r.body, "LoginPassWord").isEmpty()) throw new HttpError(400);
            User u = newUser(email, bs(r.body, "NickName"), null);
            u.password = bs(r.body, "LoginPassWord");
            accounts.put(email, u);
            return obj("userId", u.userId, "userName", u.userName, "nickName", u.nickName);
        });
        on("POST", "Accounts/EmailLogin", r -> { // null = wrong account or password
            User u = accounts.get(bs(r.body, "UserName"));
            return u != null && u.password.equals(bs(r.body, "LoginPassWord")) ? login(u) : null;
        });
        // sign-in services: the third-party id (or the WeChat code) names the user
        on("POST", "Accounts/line-login", r -> login(outside.computeIfAbsent("line:" + bs(r.body, "thirdAppUId"),
                k -> newUser(bs(r.body, "nickName"), bs(r.body, "nickName"), bs(r.body, "headImage")))));
        on("POST", "Accounts/WeChatLogin", r -> login(outside.computeIfAbsent("wechat:" + bs(r.body, "LoginPassWord"), k -> newUser("WeChat", "WeChat", null))));
        on("POST", "Accounts/DownLoad", r -> obj("userId", devices.computeIfAbsent(bs(r.body, "deviceId"), k -> String.valueOf(nextId++))));
        // collections; every Users/* route needs the bearer token
        for (String[] k : new String[][]{{"Product", "products", "product"}, {"Group", "groups", "productgroup"},
                {"Article", "articles", "article"}, {"Shop", "shops", "shop"}}) {
            on("GET", "Users/Collection/" + k[0] + "s", r -> map(favs(r, k[1]), id -> view(k[1], get(k[1], id))));
            on("POST", "Users/Collection/Add" + k[0], r -> { // the body holds the one id
                int id = r.body.getAsJsonObject().entrySet().iterator().next().getValue().getAsInt();
                return st(ix(k[1]).containsKey(id) && (favs(r, k[1]).add(id) || true));
            });
            on("GET", "Users/Collection/Remove" + k[0] + "/{id}", r -> st(favs(r, k[1]).remove(r.i("id")) || true));
            on("PUT", "Users/managed-" + k[2] + "-collections", r -> {
                for (JsonElement e : r.body.getAsJsonArray()) favs(r, k[1]).remove(e.getAsInt());
                return st(true);
            });
        }
        // wish lists
        on("GET", "Users/wishes-list", r -> map(r.user.lists, w -> obj("wishListId", w.id, "listName", w.name, "shareCode", w.shareCode)));
        on("GET", "Users/wishes-details/{id}", r -> {
            WishList w = wishList(r.user, r.i("id"));
            if (w == null) throw new HttpError(404);
            return map(w.items.entrySet(), e -> {
                JsonObject o = pick(get("products", e.getValue()), ITEM);
                o.addProperty("wishId", e.getKey());
                return o;
            });
        });
        on("POST", "Users/managed-wishlist", r -> { // at most 6 lists, names unique
            String n = bs(r.body, "listName");
            boolean ok = r.user.lists.size() < 6 && !named(r.user, n);
            if (ok) newList(r.user, n);
            return st(ok);
        });
        on("PUT", "Users/managed-wishlist", r -> { // the default list keeps its name
            WishList w = wishList(r.user, bi(r.body, "wishListId"));
            String n = bs(r.body, "listName");
            boolean ok = w != null && !DEFAULT_LIST.equals(w.name) && !named(r.user, n);
            if (ok) w.name = n;
            return st(ok);
        });
        on("DELETE", "Users/managed-wishlist", r -> st(deleteList(r.user, bi(r.body, "wishListId"))));
        on("DELETE", "Users/manged-bulk-wishlist", r -> { // skips the default list
            for (JsonElement e : r.body.getAsJsonArray()) deleteList(r.user, bi(e, "wishListId"));
            return st(true);
        });
        on("POST", "Users/managed-wishes", r -> st(addWish(wishList(r.user, bi(r.body, "wishListId")), bi(r.body, "productId"))));
        on("POST", "Users/managed-bulk-wishes", r -> {
            boolean ok = true;
            for (JsonElement e : r.body.getAsJsonArray()) ok &= addWish(wishList(r.user, bi(e, "wishListId")), bi(e, "productId"));
            return st(ok);
        });
        on("DELETE", "Users/managed-wishes", r -> {
            removeWish(r.user, r.body);
            return st(true);
        });
        on("DELETE", "Users/managed-bulk-wishes", r -> {
            for (JsonElement e : arr(r.body)) removeWish(r.user, e);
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

    /** Paths match segment by segment, as written; a {name} segment is a URL-decoded parameter. */
    private synchronized void handle(HttpExchange ex) throws IOException {
        int code = 200;
        String out;
        try {
            Req r = new Req();
            r.h = ex.getRequestHeaders();
            String raw = ex.getRequestURI().getRawPath();
            String[] seg = raw.substring(raw.indexOf("/api/") + 5).split("/");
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
                if (ok) {
                    h = (H) route[2];
                    break;
                }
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
