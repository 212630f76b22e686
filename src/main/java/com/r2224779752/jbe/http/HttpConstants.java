/*
 * Holds the server addresses for the app's HTTP layer: a base API address, prefixes for media and
 * share links, and, inside Api, the relative endpoint paths. RetrofitUtils builds its Retrofit on
 * BASE_URL unless the jbe.base.url system property overrides it. Each Api path is resolved against
 * that base. A segment in braces such as {id} is filled per call by a Retrofit @Path parameter of
 * exactly the same name.
 */
package com.r2224779752.jbe.http;

public interface HttpConstants {
    /**
     * The trailing slash is required by Retrofit's baseUrl; without it a relative path would
     * replace the "api" segment instead of being appended to it. Example: CATEGORY_TOP resolves to
     * BASE_URL + "Categories/Top".
     */
    String BASE_URL = "https://api.shop-app.example/api/";
    //图片基础URL
    String BASE_IMG_URL = "https://media-storage.example/images-container/";
    //视频基础URL
    String BASE_VIDEO_URL = "https://media-storage.example/videos-container/";
    //产品分享URL
    String BASE_PRODUCT_SHARE_URL = "http://www.shop-app.example/AppShare/ShopApp/#/product/";
    //组合分享URL
    String BASE_GROUP_SHARE_URL = "http://www.shop-app.example/AppShare/ShopApp/#/group/";
    //资讯分享URL
    String BASE_ARTICLE_SHARE_URL = "http://www.shop-app.example/AppShare/ShopApp/#/art/";
    //愿望清单分享
    String BASE_WISH_LIST_SHARE_URL = "http://www.shop-app.example/AppShare/ShopApp/#/share-wish-list?sharecode=";

    /**
     * No path here starts with '/'; a leading slash would make Retrofit resolve it from the host
     * root and drop the "api/" part of BASE_URL.
     */
    interface Api {
        //获取分类列表
        String CATEGORY_TOP = "Categories/Top";
        //获取二级分类列表
        String CATEGORY_SECOND = "Categories/Second/{id}";
        //获取三级分类列表
        String CATEGORY_THIRD = "Categories/Third/{id}";
        //上方banner
        String TOP_BANNER = "Banners/TopBanner";
        //左右banner
        String TOP_2_BANNER = "Banners/Top2Banner";
        //三宫格banner
        String TOP_3_BANNER = "Banners/top3banner";
        //四宫格banner
        String TOP_4_BANNER = "Banners/top4banner";
        //主题推荐
        String THEME_RECOMMEND = "ProductGroups/RecommendedTheme";
        /**
         * The theme list and its banner come from two separate endpoints, one under ProductGroups
         * and one under Banners; the same split repeats for season, category and new-product
         * recommendations below.
         */
        String THEME_RECOMMEND_BANNER = "Banners/ThemeRecommendBanner";
        //季节推荐
        String SEASON_RECOMMEND = "ProductGroups/RecommendedSeason";
        String SEASON_RECOMMEND_BANNER = "Banners/SeasonRecommendBanner";
        //分类推荐
        String CATEGORY_RECOMMEND = "ProductGroups/RecommendedCategory";
        String CATEGORY_RECOMMEND_BANNER = "Banners/CategoryRecommendBanner";
        //新品推荐
        String NEW_PRODUCTS_RECOMMEND = "ProductGroups/RecommendedNewProduct";
        /**
         * Like the other recommendation banners, this path has no placeholder, so nothing in the
         * URL selects which banner set is returned.
         */
        String NEW_PRODUCTS_RECOMMEND_BANNER = "Banners/NewProductRecommendBanner";
        //品牌专属banner
        String BRAND_SPECIAL_RECOMMEND_BRAND = "Banners/BrandSpecialRecommendBanner";
        //注册
        String EMAIL_REGISTER = "Accounts/EmailRegister";
        //验证码注册
        String CHECK_CODE = "Accounts/CheckCode/{accountName}/{code}";
        //检查邮箱是否存在
        String CHECK_EMAIL_IS_REGISTERED = "Accounts/IsRegistered/{userName}";
        String SEND_EMIAL_CODE = "Accounts/SendEmialCode/{toEmailAddress}";
        //邮箱登录
        String EMAIL_LOGIN = "Accounts/EmailLogin";
        //微信登录
        String WECHAT_LOGIN = "Accounts/WeChatLogin";
        //Line登录
        String LINE_LOGIN = "Accounts/line-login";
        //搜索品牌
        String SEARCH_BRAND = "Search/BrandCollection";
        //搜索产品
        String SEARCH_PRODUCT = "Search/Product";
        //重建密码验证码
        String CHECK_PASSWORD_CODE = "Accounts/CheckPassWordCode/{accountName}/{code}";
        /**
         * Counterpart for the password-reset flow, taking only the email address as its segment,
         * while CHECK_PASSWORD_CODE takes both accountName and code.
         */
        String SEND_RESET_PASSWORD_CODE = "Accounts/SendPassWordCode/{toEmailAddress}";
        //热推产品
        String HOT_PRODUCTS = "Products/HotProducts";
        //零售商列表
        String RETAILER_LIST = "RetailerShops/Retailer/List";
        //零售商详情
        String RETAILER_DETAIL = "RetailerShops/Retailer/Details/{retailerId}";
        //品牌详情
        String BRAND_DETAIL = "Brands/Details/{brandId}";
        //分类下产品
        String PRODUCTS_IN_CATEGORY = "Products/Categories/{categoryId}/{pageIndex}/{pageSize}";
        //品牌下产品
        String PRODUCT_IN_BRAND = "Products/Brands/{brandId}/{pageIndex}/{pageSize}";
        //精品集详情
        String BRAND_COLLECTION_DETIAL = "BrandCollections/Details/{id}";
        //精品集下产品
        String PRODUCTS_IN_BRAND_COLLECTION = "Products/BrandCollections/{brandCollectionId}/{pageIndex}/{pageSize}";
        //特色精品集
        String FEATURED_BRAND_COLLECIONS = "BrandCollections/FeaturedBrandCollecions";
        /**
         * Reached through the constant name RECENT_UPDATES, although its path is
         * Brands/LatestImport.
         */
        String RECENT_UPDATES = "Brands/LatestImport";
        /**
         * Looks a product up by ID; SCAN_PRDUCT_BARCODE below uses the same Products/Details
         * prefix but selects by barcode instead.
         */
        String PRODUCT_DETAIL = "Products/Details/ID/{id}";
        /**
         * The Add paths carry no placeholder, so nothing about the added item goes into the URL
         * path.
         */
        String USERS_ADD_PRODUCT = "Users/Collection/AddProduct";
        String USERS_PRODUCT_COLLECTION = "Users/Collection/Products";
        String USERS_REMOVE_PRODUCT = "Users/Collection/RemoveProduct/{ProductId}";
        String USERS_SHOP_COLLECTION = "Users/Collection/Shops";
        String USERS_ADD_SHOP = "Users/Collection/AddShop";
        /**
         * As with the other Remove paths, the item to drop is named only by the id segment.
         */
        String USERS_REMOVE_SHOP = "Users/Collection/RemoveShop/{ShopId}";
        String USERS_GROUP_COLLECTION = "Users/Collection/Groups";
        String USERS_ADD_GROUP = "Users/Collection/AddGroup";
        String USERS_REMOVE_GROUP = "Users/Collection/RemoveGroup/{GroupId}";
        String USERS_ARTICLE_COLLECTION = "Users/Collection/Articles";
        String USERS_ADD_ARTICLE = "Users/Collection/AddArticle";
        String USERS_REMOVE_ARTICLE = "Users/Collection/RemoveArticle/{ArticleId}";
        /**
         * These managed-* paths have no id segment, unlike the single-item Remove paths above, so
         * the path alone does not say which items are affected.
         */
        String USERS_REMOVE_MULTI_ARTICLE = "Users/managed-article-collections";
        String USERS_REMOVE_MULTI_GROUP = "Users/managed-productgroup-collections";
        String USERS_REMOVE_MULTI_PRODUCT = "Users/managed-product-collections";
        String USERS_REMOVE_MULTI_SHOP = "Users/managed-shop-collections";
        /**
         * Takes the state id as a segment; SHOP_STATES on the next line is the companion path that
         * lists states.
         */
        String STATES_CITIES = "RetailerShops/Cities/{stateId}";
        String SHOP_STATES = "RetailerShops/States";
        String DEFAUT_ORDER = "RetailerShops/DefaultOrder";
        /**
         * Fills only baseCurrency, while GET_CURRENCY also needs toCurrency to request a single
         * pair.
         */
        String GET_ALL_CURRENCIES = "Rate/GetRateByBase/{baseCurrency}";
        String GET_CURRENCY = "Rate/GetRate/{baseCurrency}/{toCurrency}";
        String SHOP_DETAIL = "RetailerShops/Details/ID/{shopId}";
        /**
         * Carries no placeholder, so no filter value is encoded in the path.
         */
        String FILTER_SHOPS = "RetailerShops/FilterShops";
        String BRANDS_FEATURED_BRANDS = "Brands/FeaturedBrands";
        /**
         * Sits beside BRANDS_FEATURED_BRANDS under Brands/, and neither takes a path segment.
         */
        String BRANDS_GROUP_ALPHABET = "Brands/GroupAlphabet";
        String PRODUCT_SPEACAL_SHOW = "Products/speicial-show";
        //获取版本更新日志
        String VERSION_LOG = "Common/VersionLog/{code}";
        //获取版本更新日志列表
        String VERSION_LOG_LIST = "Common/VersionLog/List";
        //扫码产品
        String SCAN_PRDUCT_BARCODE = "Products/Details/BarCode/{barcode}";
        //扫描货架二维码
        String SCAN_SHELF_QRCODE = "ProductGroups/Details/Code/{code}";
        //SBQ 热销榜
        String SBQ_RANKING_LIST = "productranks/retailter-hot-list";
        /**
         * Detail counterpart of SBQ_RANKING_LIST. Unlike HOT_RANKING_DETAIL it has no
         * {productRankId} segment, so the path does not pick a rank.
         */
        String SBQ_RANKING_DETAIL = "productranks/retailter-hot-list-details";
        //productranks/hot-list
        String HOT_RANKING_LIST = "productranks/hot-list";
        //productranks/hot-list-details/
        String HOT_RANKING_DETAIL = "productranks/hot-list-details/{productRankId}";
        //热搜分类
        String HOT_SEARCH = "Products/hot-product-list/{categoryid}/{pageIndex}/{pageSize}";
        //资讯banner
        String ARTICLE_BANNER = "Banners/ArticleBanner/{code}";
        //资讯类型
        String ARTICLE_TYPE = "Articles/ArticleType";
        //资讯列表
        String ARTICLE_List = "Articles/list/{typeid}";
        //资讯详情
        String ARTICLE_DETAIL = "Articles/Details/ID/{articleId}";
        //标签商品
        String LABEL_PRODUCT = "Products/label-by-id/{labelId}/{pageIndex}/{pageSize}";
        //推荐组合列表
        String RECOMMEND_PRODUCT_GROUPS = "ProductGroups/List/{groupTpypeId}/{pageIndex}/{pageSize}";
        //提交意见反馈
        String SUBMIT_FEEDBACK = "Common/feedback";
        //商品分享
        String SHARE_PRODUCT = "Share/Product/{productId}";
        //组合分享
        String SHARE_GROUP = "Share/Group/{groupId}";
        //资讯分享
        String SHARE_ARTICLE = "Share/Article/{articleId}";
        //APP分享
        String SHARE_APP = "Share/App";
        //组合详情
        String COMBINATION = "ProductGroups/Details/ID/{groupId}";
        //APP下载页面
        String APP_DOWNLOAD = "Accounts/DownLoad";
        //用户清单
        String WISH_LIST = "Users/wishes-list";
        //用户清单详情
        String WISH_LIST_DETAIL = "Users/wishes-details/{wishlistid}";
        //添加产品到清单
        String USERS_ADD_PRODUCT_TO_WISH_LIST = "Users/managed-wishes";
        //批量添加产品到清单
        String USERS_ADD_MULTI_PRODUCT_TO_WISH_LIST = "Users/managed-bulk-wishes";
        //修改清单名称
        String CHANGE_WISH_LIST_NAME = "Users/managed-wishlist";
        //添加清单
        String ADD_WISH_LIST = "Users/managed-wishlist";
        //删除愿望清单
        String DELETE_WISH_LIST = "Users/managed-wishlist";
        //批量删除愿望清单产品
        String DELETE_WISH_LIST_DETAIL = "Users/managed-bulk-wishes";
        //批量删除愿望清单
        String DELETE_MULTI_WISH_LIST = "Users/manged-bulk-wishlist";
        //批量删除愿望清单中的产品
        String DELETE_MULTI_WISH_LIST_DETAIL = "Users/managed-bulk-wishes";
        //移动产品到另一清单
        String MOVE_WISH_LIST_DETAIL = "Users/move-product-to-another-wishlist";
    }
}
