/*
 * Gives analytics events a fixed string vocabulary: the Category, Action and Label enums each
 * expose the string to send through value. CategoryInfo carries a category string that can come
 * from a Category constant or from free text. The outer class has no fields or methods of its own
 * and only groups these types. Constants in one enum, or in different enums, can share a string,
 * so code that compares by value rather than by constant treats them as the same. Label's
 * companion turns a search tab position into a label.
 */
package com.belleria.galridor.library.analytics.data

class GaEventInfo {
    /**
     * The secondary constructor copies category.value, so
     * CategoryInfo(Category.PRODUCT_DETAIL).value is "pdp". The primary constructor accepts any
     * string, which lets a caller use a category absent from the enum, and value stays writable
     * after construction.
     */
    class CategoryInfo(var value: String) {
        constructor(category: Category) : this(category.value) {}
    }

    /**
     * Value strings repeat here: HOME and HOME_SECOND both send "home", and the same holds for
     * ACCESSORIES, SPORTS and OUTLET with their _SECOND forms, so a received value does not
     * identify a single constant. Other _SECOND constants carry strings of their own, such as
     * PLAN_SECOND with "sale_and_event".
     */
    enum class Category(val value: String) {
        LNB("lnb"),
        PRODUCT_DETAIL("pdp"),
        SEARCH("search"),
        HOME("home"),
        FASHION("fashion"),
        ACCESSORIES("accessories"),
        SPORTS("sports"),
        BEAUTY("beauty"),
        LUXURY("luxury"),
        OUTLET("outlet"),
        RAUMEDITION("raumedition"),
        AROUNDTHECORNER("aroundthecorner"),
        STYLE("style"),
        SHOPPING_BAG("shoppingbag"),
        ORDER("order"),
        TV("tv"),
        TV_DETAIL("tv_detail"),
        /**
         * The constant name is singular while its value is "tv_fullsizes".
         */
        TV_FULLSIZE("tv_fullsizes"),
        BRAND_LIST_HOME("brandlisthome"),
        KIDS("kids"),
        UNKNOWN("unknown"),
        HOME_SECOND("home"),
        WOMEN_SECOND("women"),
        MEN_SECOND("men"),
        ACCESSORIES_SECOND("accessories"),
        SPORTS_SECOND("sports"),
        LIFE_SECOND("life"),
        OUTLET_SECOND("outlet"),
        PLAN_SECOND("sale_and_event"),
        BEST_SECOND("best"),
        BOTTOM("bottom"),
        BRAND("brand"),
        STORE("store"),
        /**
         * This is the only Category value containing an uppercase letter, so any case-sensitive
         * match must use "brandMunro" exactly.
         */
        BRAND_MUNRO("brandMunro"),
        MY_PAGE("mypage"),
        CATEGORY("category")
    }

    /**
     * Several action strings equal label or category strings, for example "search", "brand" and
     * "category". Multi-word actions join their words either with or without an underscore, as in
     * "stylefilter" against "card_video" or "bottom_navigation".
     */
    enum class Action(val value: String) {
        MENU("menu"),
        PRODUCT("product"),
        SHOPPINGBAG("shoppingbag"),
        BUY("buy"),
        SEARCH("search"),
        RESULT("result"),
        STYLE_FILTER("stylefilter"),
        CARD("card"),
        CARD_VIDEO("card_video"),
        PRODUCT_LIST("productlist"),
        CATEGORY("category"),
        MOVE("move"),
        PAUSE("pause"),
        SHARE("share"),
        CHAT("chat"),
        BACK("back"),
        LIKE("like"),
        BRAND("brand"),
        BOTTOM_NAVIGATION("bottom_navigation"),
        FLOATING("floating"),
        NOTIFICATION("notification"),
        SETTING("setting")
    }

    /**
     * Several values repeat. FILTER_RESULTS_X and FILTER_RESULTSX share "filter_resultsx", and
     * BUY_ALARM and REORDER_ALARM share "reorderalarm". The SEARCH_RESULT_ constants reuse the
     * GALRIDOR, OUTLET and IPJUM values. Names also differ from values in places; for example,
     * SHARE_KAKAO_STORE holds "share_kakaostory".
     */
    enum class Label(val value: String) {
        WISH_LIST("wishlist"),
        NOTIFICATION("notification"),
        CLOSE("close"),
        CUSTOMER("customer"),
        SETTINGS("settings"),
        RECENT_PRODUCT("recent_product"),
        CATEGORY_OPEN("category_open"),
        CATEGORY_CLOSE("category_close"),
        OUTLET_OPEN("outlet_open"),
        OUTLET_CLOSE("outlet_close"),
        OUTLET_SELECT("outlet_select"),
        HOME("home"),
        SEARCH("search"),
        CARD("card"),
        VIEW("view"),
        CLICK("click"),
        RECENT("recent"),
        HOT("hot"),
        BARCODE("barcode"),
        RECOMMEND("recommend"),
        DELETE_SEARCH_HISTORY("deletesearchhistory"),
        GALRIDOR("galridor"),
        OUTLET("outlet"),
        IPJUM("ipjum"),
        FILTER_RESULTS_X("filter_resultsx"),
        PROMOTION_VIEW("promotionview"),
        PROMOTION_CLICK("promotionclick"),
        FILTER_LIST("filter_list"),
        FILTER_SORT("filter_sort"),
        FILTER_SEX("filter_sex"),
        FILTER_SEASON("filter_season"),
        FILTER_BRAND("filter_brand"),
        FILTER_CATEGORY("filter_category"),
        FILTER_CONTENTS("filter_contents"),
        FILTER_PRICE("filter_price"),
        FILTER_SIZE("filter_size"),
        FILTER_COLOR("filter_color"),
        FILTER_RESET("filter_reset"),
        FILTER_RESULTS("filter_results"),
        FILTER_RESULTSX("filter_resultsx"),
        FILTER_PROPERTY("filter_property"),
        SHOPPING_BAG("shoppingbag"),
        ADD_TO_WISHLIST("addtowishlist"),
        GO_TO_WISHLIST("gotowishlist"),
        SHARE("share"),
        BRAND_HOME_TOP("brand_home_top"),
        SHARE_KAKAO_TALK("share_kakaotalk"),
        SHARE_KAKAO_STORE("share_kakaostory"),
        SHARE_FACEBOOK("share_facebook"),
        SHARE_URL("share_url"),
        SHARE_ETC("share_etc"),
        ADD_TO_SHOPPING_BAG("addtoshoppingbag"),
        ADD_TO_SHOPPING_BAG_ADD("addtoshoppingbag_add"),
        BUY("buy"),
        BUY_BUY("buy_buy"),
        BUY_OPEN("buy_open"),
        BUY_CLOSE("buy_close"),
        BUY_REORDERALARM("buy_reorderalarm"),
        BUY_SIZEGUIDE("buy_sizeguide"),
        BUY_SIZE("buy_size"),
        BUY_COLOR("buy_color"),
        BUY_ALARM("reorderalarm"),
        BUY_GIFT("buy_gift"),
        ALL("all"),
        MEN("men"),
        WOMEN("women"),
        LIST_BY_4BLOCKS("listby4blocks"),
        LIST_BY_BLOCK("listbyblock"),
        LIST_BY_LINES("listbylines"),
        SORT("sort"),
        BRAND_FILTER("brandfilter"),
        CATEGORY_FILTER("categoryfilter"),
        FILTER("filter"),
        REORDER_ALARM("reorderalarm"),
        IMAGE_ZOOM("image_zoom"),
        SIZEGUIDE("sizeguide"),
        SELECT_COLOR("select_color"),
        SELECT_SIZE("select_size"),
        PRODUCT("product"),
        PRODUCT_BTN("product_btn"),
        MOVE("move"),
        PAUSE("pause"),
        CHAT("chat"),
        BACK("back"),
        LIKE("like"),
        CLICK_PLAY("click_play"),
        BRAND_CARD("brandcard"),
        BRAND_LIST_OPEN("brandlist_open"),
        BRAND_LIST_CLOSE("brandlist_close"),
        BRAND_LIST_SELECT("brandlist_select"),
        BRAND_SEARCH("brandsearch"),
        BRAND_SEARCH_CANCEL("brandsearch_cancel"),
        BRAND_LIST("brandlist"),
        BRAND_WISH_LIST("addtobrandwishlist"),
        BRAND_WISH_LIST_CANCEL("cancelbrandwishlist"),
        CATEGORY("category"),
        BRAND("brand"),
        MYPAGE("mypage"),
        TOP("top"),
        BEST_PRODUCT_TAB("best_product_tab"),
        BEST_REVIEW_TAB("best_review_tab"),
        SEARCH_RESULT_GALRIDOR("galridor"),
        SEARCH_RESULT_OUTLET("outlet"),
        /**
         * The semicolon closes the constant list; Kotlin requires it here because the enum body
         * continues with a companion object.
         */
        SEARCH_RESULT_IPJUM("ipjum");

        /**
         * Because the lookup sits in the companion, it is called as
         * Label.getSearchEventLableInfoByTabIndex without needing any Label instance.
         */
        companion object {
            /**
             * Maps search tab positions 0, 1 and 2 to the galridor, outlet and ipjum labels. Any
             * other index, including a negative one, falls back to galridor, so a label is always
             * returned.
             */
            fun getSearchEventLableInfoByTabIndex(tabIndex: Int): Label {
                return when (tabIndex) {
                    0 -> SEARCH_RESULT_GALRIDOR
                    1 -> SEARCH_RESULT_OUTLET
                    2 -> SEARCH_RESULT_IPJUM
                    else -> SEARCH_RESULT_GALRIDOR
                }
            }
        }
    }
}
