/*
 * Maps each root-view tag string of the form "layout/<name>_0" to that layout's R.layout id.
 * getLayoutId in DataBinderMapperImpl reads it, the reverse of the id-to-constant table there. The
 * map is filled once by the static initializer, which Java runs the first time the field is used.
 */
package kr.co.pritavio.lgfashionshop.v28;

import java.util.HashMap;

/**
 * Declared abstract and holding only a static map, so it is used through the class and never as an
 * instance.
 */
public abstract class LayoutTagRegistry {

    /**
     * A raw HashMap, so values come out as Object and readers cast them to Integer. It is sized
     * for the 41 puts below. It is public and mutable, and a put from elsewhere would change what
     * getLayoutId returns.
     */
    public static final HashMap layoutTags = new HashMap<>(41);

    static {
        // Each key must match, character for character, the literal that getDataBinder compares
        // the view tag against. The value is the resource id that INTERNAL_LAYOUT_ID_LOOKUP uses
        // as its key.
        layoutTags.put("layout/alarm_info_popup_layout_0", R.layout.alarm_info_popup_layout);
        layoutTags.put("layout/badge_0", R.layout.badge);
        layoutTags.put("layout/default_tool_bar_0", R.layout.default_tool_bar);
        layoutTags.put("layout/error_view_0", R.layout.error_view);
        layoutTags.put("layout/fragment_alarm_list_0", R.layout.fragment_alarm_list);
        layoutTags.put("layout/fragment_debug_server_setting_0", R.layout.fragment_debug_server_setting);
        layoutTags.put("layout/fragment_inner_webview_0", R.layout.fragment_inner_webview);
        layoutTags.put("layout/fragment_laboratory_setting_0", R.layout.fragment_laboratory_setting);
        layoutTags.put("layout/fragment_main_0", R.layout.fragment_main);
        layoutTags.put("layout/fragment_permission_0", R.layout.fragment_permission);
        layoutTags.put("layout/fragment_setting_0", R.layout.fragment_setting);
        layoutTags.put("layout/fragment_vod_network_setting_0", R.layout.fragment_vod_network_setting);
        layoutTags.put("layout/fragment_webview_0", R.layout.fragment_webview);
        layoutTags.put("layout/fragment_webview_popup_0", R.layout.fragment_webview_popup);
        layoutTags.put("layout/item_alarmlist_default_0", R.layout.item_alarmlist_default);
        layoutTags.put("layout/item_alarmlist_del_info_bottom_0", R.layout.item_alarmlist_del_info_bottom);
        layoutTags.put("layout/item_alarmlist_del_info_top_0", R.layout.item_alarmlist_del_info_top);
        layoutTags.put("layout/item_blank_0", R.layout.item_blank);
        layoutTags.put("layout/item_permission_setting_0", R.layout.item_permission_setting);
        layoutTags.put("layout/item_setting_alarm_0", R.layout.item_setting_alarm);
        layoutTags.put("layout/item_setting_debug_server_0", R.layout.item_setting_debug_server);
        layoutTags.put("layout/item_setting_laboratory_0", R.layout.item_setting_laboratory);
        layoutTags.put("layout/item_setting_login_0", R.layout.item_setting_login);
        layoutTags.put("layout/item_setting_permission_0", R.layout.item_setting_permission);
        layoutTags.put("layout/item_setting_version_info_0", R.layout.item_setting_version_info);
        layoutTags.put("layout/item_setting_vod_network_0", R.layout.item_setting_vod_network);
        layoutTags.put("layout/layout_mileage_toast_0", R.layout.layout_mileage_toast);
        layoutTags.put("layout/layout_toast_0", R.layout.layout_toast);
        layoutTags.put("layout/normal_1button_1lines_popup_layout_0", R.layout.normal_1button_1lines_popup_layout);
        layoutTags.put("layout/normal_2button_1lines_popup_layout_0", R.layout.normal_2button_1lines_popup_layout);
        layoutTags.put("layout/normal_2button_3lines_popup_layout_0", R.layout.normal_2button_3lines_popup_layout);
        layoutTags.put("layout/popup_personal_agree_0", R.layout.popup_personal_agree);
        layoutTags.put("layout/popup_token_login_0", R.layout.popup_token_login);
        layoutTags.put("layout/popup_version_update_0", R.layout.popup_version_update);
        layoutTags.put("layout/popup_version_update_list_0", R.layout.popup_version_update_list);
        layoutTags.put("layout/push_receive_request_view_0", R.layout.push_receive_request_view);
        layoutTags.put("layout/setting_biometric_info_popup_layout_0", R.layout.setting_biometric_info_popup_layout);
        layoutTags.put("layout/setting_notification_info_popup_layout_0", R.layout.setting_notification_info_popup_layout);
        layoutTags.put("layout/store_review_popup_layout_0", R.layout.store_review_popup_layout);
        layoutTags.put("layout/vod_fullscreen_layout_0", R.layout.vod_fullscreen_layout);
        // Each tag here pairs with one entry in INTERNAL_LAYOUT_ID_LOOKUP. A layout present here
        // but missing there would give a nonzero id from getLayoutId yet null from getDataBinder.
        layoutTags.put("layout/wish_toast_layout_0", R.layout.wish_toast_layout);
    }
}
