/*
 * Turns a layout resource id and its inflated root view into the binding object for one of 41
 * layouts. A static SparseIntArray first maps each R.layout id to a local constant from 1 to 41.
 * getDataBinder then switches on that constant, requires the root view's tag to equal that
 * layout's "layout/<name>_0" string, and constructs the matching BindingImpl. Ids missing from the
 * table give null. getLayoutId goes the other way, from tag string to R.layout id, through
 * LayoutTagRegistry.layoutTags, and collectDependencies adds the base adapters mapper.
 */
package kr.co.pritavio.lgfashionshop.v28;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import api.InnerBrLookup;
import kr.co.pritavio.lgfashionshop.v28.databinding.AlarmInfoPopupLayoutBindingImpl;
import kr.co.pritavio.lgfashionshop.v28.databinding.BadgeBindingImpl;
import kr.co.pritavio.lgfashionshop.v28.databinding.DefaultToolBarBindingImpl;
import kr.co.pritavio.lgfashionshop.v28.databinding.ErrorViewBindingImpl;
import kr.co.pritavio.lgfashionshop.v28.databinding.FragmentAlarmListBindingImpl;
import kr.co.pritavio.lgfashionshop.v28.databinding.FragmentDebugServerSettingBindingImpl;
import kr.co.pritavio.lgfashionshop.v28.databinding.FragmentInnerWebviewBindingImpl;
import kr.co.pritavio.lgfashionshop.v28.databinding.FragmentLaboratorySettingBindingImpl;
import kr.co.pritavio.lgfashionshop.v28.databinding.FragmentMainBindingImpl;
import kr.co.pritavio.lgfashionshop.v28.databinding.FragmentPermissionBindingImpl;
import kr.co.pritavio.lgfashionshop.v28.databinding.FragmentSettingBindingImpl;
import kr.co.pritavio.lgfashionshop.v28.databinding.FragmentVodNetworkSettingBindingImpl;
import kr.co.pritavio.lgfashionshop.v28.databinding.FragmentWebviewBindingImpl;
import kr.co.pritavio.lgfashionshop.v28.databinding.FragmentWebviewPopupBindingImpl;
import kr.co.pritavio.lgfashionshop.v28.databinding.ItemAlarmlistDefaultBindingImpl;
import kr.co.pritavio.lgfashionshop.v28.databinding.ItemAlarmlistDelInfoBottomBindingImpl;
import kr.co.pritavio.lgfashionshop.v28.databinding.ItemAlarmlistDelInfoTopBindingImpl;
import kr.co.pritavio.lgfashionshop.v28.databinding.ItemBlankBindingImpl;
import kr.co.pritavio.lgfashionshop.v28.databinding.ItemPermissionSettingBindingImpl;
import kr.co.pritavio.lgfashionshop.v28.databinding.ItemSettingAlarmBindingImpl;
import kr.co.pritavio.lgfashionshop.v28.databinding.ItemSettingDebugServerBindingImpl;
import kr.co.pritavio.lgfashionshop.v28.databinding.ItemSettingLaboratoryBindingImpl;
import kr.co.pritavio.lgfashionshop.v28.databinding.ItemSettingLoginBindingImpl;
import kr.co.pritavio.lgfashionshop.v28.databinding.ItemSettingPermissionBindingImpl;
import kr.co.pritavio.lgfashionshop.v28.databinding.ItemSettingVersionInfoBindingImpl;
import kr.co.pritavio.lgfashionshop.v28.databinding.ItemSettingVodNetworkBindingImpl;
import kr.co.pritavio.lgfashionshop.v28.databinding.LayoutMileageToastBindingImpl;
import kr.co.pritavio.lgfashionshop.v28.databinding.LayoutToastBindingImpl;
import kr.co.pritavio.lgfashionshop.v28.databinding.Normal1button1linesPopupLayoutBindingImpl;
import kr.co.pritavio.lgfashionshop.v28.databinding.Normal2button1linesPopupLayoutBindingImpl;
import kr.co.pritavio.lgfashionshop.v28.databinding.Normal2button3linesPopupLayoutBindingImpl;
import kr.co.pritavio.lgfashionshop.v28.databinding.PopupPersonalAgreeBindingImpl;
import kr.co.pritavio.lgfashionshop.v28.databinding.PopupTokenLoginBindingImpl;
import kr.co.pritavio.lgfashionshop.v28.databinding.PopupVersionUpdateBindingImpl;
import kr.co.pritavio.lgfashionshop.v28.databinding.PopupVersionUpdateListBindingImpl;
import kr.co.pritavio.lgfashionshop.v28.databinding.PushReceiveRequestViewBindingImpl;
import kr.co.pritavio.lgfashionshop.v28.databinding.SettingBiometricInfoPopupLayoutBindingImpl;
import kr.co.pritavio.lgfashionshop.v28.databinding.SettingNotificationInfoPopupLayoutBindingImpl;
import kr.co.pritavio.lgfashionshop.v28.databinding.StoreReviewPopupLayoutBindingImpl;
import kr.co.pritavio.lgfashionshop.v28.databinding.VodFullscreenLayoutBindingImpl;
import kr.co.pritavio.lgfashionshop.v28.databinding.WishToastLayoutBindingImpl;

/**
 * Each override answers one kind of lookup for the data binding library. Both static tables it
 * reads are filled by static initializers, which Java runs when each class is first used, so no
 * method can see a half-filled table.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids start at 1 rather than 0 because SparseIntArray.get returns 0 for a missing key, so
   * 0 has to mean "not one of these layouts" in the checks below.
   */
  private static final int LAYOUT_ALARMINFOPOPUPLAYOUT = 1;

  private static final int LAYOUT_BADGE = 2;

  private static final int LAYOUT_DEFAULTTOOLBAR = 3;

  private static final int LAYOUT_ERRORVIEW = 4;

  private static final int LAYOUT_FRAGMENTALARMLIST = 5;

  private static final int LAYOUT_FRAGMENTDEBUGSERVERSETTING = 6;

  private static final int LAYOUT_FRAGMENTINNERWEBVIEW = 7;

  private static final int LAYOUT_FRAGMENTLABORATORYSETTING = 8;

  private static final int LAYOUT_FRAGMENTMAIN = 9;

  private static final int LAYOUT_FRAGMENTPERMISSION = 10;

  private static final int LAYOUT_FRAGMENTSETTING = 11;

  private static final int LAYOUT_FRAGMENTVODNETWORKSETTING = 12;

  private static final int LAYOUT_FRAGMENTWEBVIEW = 13;

  private static final int LAYOUT_FRAGMENTWEBVIEWPOPUP = 14;

  private static final int LAYOUT_ITEMALARMLISTDEFAULT = 15;

  private static final int LAYOUT_ITEMALARMLISTDELINFOBOTTOM = 16;

  private static final int LAYOUT_ITEMALARMLISTDELINFOTOP = 17;

  private static final int LAYOUT_ITEMBLANK = 18;

  private static final int LAYOUT_ITEMPERMISSIONSETTING = 19;

  private static final int LAYOUT_ITEMSETTINGALARM = 20;

  private static final int LAYOUT_ITEMSETTINGDEBUGSERVER = 21;

  private static final int LAYOUT_ITEMSETTINGLABORATORY = 22;

  private static final int LAYOUT_ITEMSETTINGLOGIN = 23;

  private static final int LAYOUT_ITEMSETTINGPERMISSION = 24;

  private static final int LAYOUT_ITEMSETTINGVERSIONINFO = 25;

  private static final int LAYOUT_ITEMSETTINGVODNETWORK = 26;

  private static final int LAYOUT_LAYOUTMILEAGETOAST = 27;

  private static final int LAYOUT_LAYOUTTOAST = 28;

  private static final int LAYOUT_NORMAL1BUTTON1LINESPOPUPLAYOUT = 29;

  private static final int LAYOUT_NORMAL2BUTTON1LINESPOPUPLAYOUT = 30;

  private static final int LAYOUT_NORMAL2BUTTON3LINESPOPUPLAYOUT = 31;

  private static final int LAYOUT_POPUPPERSONALAGREE = 32;

  private static final int LAYOUT_POPUPTOKENLOGIN = 33;

  private static final int LAYOUT_POPUPVERSIONUPDATE = 34;

  private static final int LAYOUT_POPUPVERSIONUPDATELIST = 35;

  private static final int LAYOUT_PUSHRECEIVEREQUESTVIEW = 36;

  private static final int LAYOUT_SETTINGBIOMETRICINFOPOPUPLAYOUT = 37;

  private static final int LAYOUT_SETTINGNOTIFICATIONINFOPOPUPLAYOUT = 38;

  private static final int LAYOUT_STOREREVIEWPOPUPLAYOUT = 39;

  private static final int LAYOUT_VODFULLSCREENLAYOUT = 40;

  /**
   * 41 is both the highest local id and the number of puts into INTERNAL_LAYOUT_ID_LOOKUP. A new
   * layout taking 42 would need a put, a case in getDataBinder and a tag entry in
   * LayoutTagRegistry.
   */
  private static final int LAYOUT_WISHTOASTLAYOUT = 41;

  /**
   * Keys are R.layout resource ids and values are the local constants above, sized for the 41 puts
   * in the static block. The field is public and mutable, so a put from elsewhere would change
   * which layouts getDataBinder recognises.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(41);

  static {
    // Each put pairs one layout resource with its local constant. A resource id with no put here
    // reads back as 0 and is treated as unknown, so getDataBinder returns null for it without
    // looking at the view.
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.pritavio.lgfashionshop.v28.R.layout.alarm_info_popup_layout, LAYOUT_ALARMINFOPOPUPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.pritavio.lgfashionshop.v28.R.layout.badge, LAYOUT_BADGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.pritavio.lgfashionshop.v28.R.layout.default_tool_bar, LAYOUT_DEFAULTTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.pritavio.lgfashionshop.v28.R.layout.error_view, LAYOUT_ERRORVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.pritavio.lgfashionshop.v28.R.layout.fragment_alarm_list, LAYOUT_FRAGMENTALARMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.pritavio.lgfashionshop.v28.R.layout.fragment_debug_server_setting, LAYOUT_FRAGMENTDEBUGSERVERSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.pritavio.lgfashionshop.v28.R.layout.fragment_inner_webview, LAYOUT_FRAGMENTINNERWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.pritavio.lgfashionshop.v28.R.layout.fragment_laboratory_setting, LAYOUT_FRAGMENTLABORATORYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.pritavio.lgfashionshop.v28.R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.pritavio.lgfashionshop.v28.R.layout.fragment_permission, LAYOUT_FRAGMENTPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.pritavio.lgfashionshop.v28.R.layout.fragment_setting, LAYOUT_FRAGMENTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.pritavio.lgfashionshop.v28.R.layout.fragment_vod_network_setting, LAYOUT_FRAGMENTVODNETWORKSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.pritavio.lgfashionshop.v28.R.layout.fragment_webview, LAYOUT_FRAGMENTWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.pritavio.lgfashionshop.v28.R.layout.fragment_webview_popup, LAYOUT_FRAGMENTWEBVIEWPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.pritavio.lgfashionshop.v28.R.layout.item_alarmlist_default, LAYOUT_ITEMALARMLISTDEFAULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.pritavio.lgfashionshop.v28.R.layout.item_alarmlist_del_info_bottom, LAYOUT_ITEMALARMLISTDELINFOBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.pritavio.lgfashionshop.v28.R.layout.item_alarmlist_del_info_top, LAYOUT_ITEMALARMLISTDELINFOTOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.pritavio.lgfashionshop.v28.R.layout.item_blank, LAYOUT_ITEMBLANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.pritavio.lgfashionshop.v28.R.layout.item_permission_setting, LAYOUT_ITEMPERMISSIONSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.pritavio.lgfashionshop.v28.R.layout.item_setting_alarm, LAYOUT_ITEMSETTINGALARM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.pritavio.lgfashionshop.v28.R.layout.item_setting_debug_server, LAYOUT_ITEMSETTINGDEBUGSERVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.pritavio.lgfashionshop.v28.R.layout.item_setting_laboratory, LAYOUT_ITEMSETTINGLABORATORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.pritavio.lgfashionshop.v28.R.layout.item_setting_login, LAYOUT_ITEMSETTINGLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.pritavio.lgfashionshop.v28.R.layout.item_setting_permission, LAYOUT_ITEMSETTINGPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.pritavio.lgfashionshop.v28.R.layout.item_setting_version_info, LAYOUT_ITEMSETTINGVERSIONINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.pritavio.lgfashionshop.v28.R.layout.item_setting_vod_network, LAYOUT_ITEMSETTINGVODNETWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.pritavio.lgfashionshop.v28.R.layout.layout_mileage_toast, LAYOUT_LAYOUTMILEAGETOAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.pritavio.lgfashionshop.v28.R.layout.layout_toast, LAYOUT_LAYOUTTOAST);
    // Resource names keep their digits in the constant names, with the underscores dropped, so
    // normal_1button_1lines_popup_layout pairs with NORMAL1BUTTON1LINESPOPUPLAYOUT, which is 29.
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.pritavio.lgfashionshop.v28.R.layout.normal_1button_1lines_popup_layout, LAYOUT_NORMAL1BUTTON1LINESPOPUPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.pritavio.lgfashionshop.v28.R.layout.normal_2button_1lines_popup_layout, LAYOUT_NORMAL2BUTTON1LINESPOPUPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.pritavio.lgfashionshop.v28.R.layout.normal_2button_3lines_popup_layout, LAYOUT_NORMAL2BUTTON3LINESPOPUPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.pritavio.lgfashionshop.v28.R.layout.popup_personal_agree, LAYOUT_POPUPPERSONALAGREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.pritavio.lgfashionshop.v28.R.layout.popup_token_login, LAYOUT_POPUPTOKENLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.pritavio.lgfashionshop.v28.R.layout.popup_version_update, LAYOUT_POPUPVERSIONUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.pritavio.lgfashionshop.v28.R.layout.popup_version_update_list, LAYOUT_POPUPVERSIONUPDATELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.pritavio.lgfashionshop.v28.R.layout.push_receive_request_view, LAYOUT_PUSHRECEIVEREQUESTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.pritavio.lgfashionshop.v28.R.layout.setting_biometric_info_popup_layout, LAYOUT_SETTINGBIOMETRICINFOPOPUPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.pritavio.lgfashionshop.v28.R.layout.setting_notification_info_popup_layout, LAYOUT_SETTINGNOTIFICATIONINFOPOPUPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.pritavio.lgfashionshop.v28.R.layout.store_review_popup_layout, LAYOUT_STOREREVIEWPOPUPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.pritavio.lgfashionshop.v28.R.layout.vod_fullscreen_layout, LAYOUT_VODFULLSCREENLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(kr.co.pritavio.lgfashionshop.v28.R.layout.wish_toast_layout, LAYOUT_WISHTOASTLAYOUT);
  }

  /**
   * Resolves a single root view to its binding. The layout id is translated to a local constant,
   * the view's tag must be present and equal that layout's "layout/<name>_0" string, and the
   * BindingImpl is built from the given component and view. For each of the 41 local ids the
   * switch either returns or throws, so null comes back only for ids the table does not hold.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: layoutId = R.layout.badge yields 2, while a layout id that was never put into the
    // table yields 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The view is not read for unknown ids, so an untagged view passed with an unknown id returns
    // null instead of throwing.
    if(localizedLayoutId > 0) {
      // Only the root view's tag is read; no child view is inspected in this method.
      final Object tag = view.getTag();
      // This runs before the switch, so a known layout whose view has no tag fails with
      // RuntimeException rather than with the IllegalArgumentException thrown by the cases.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case returns or throws, so the final return null is reached from inside this block
      // only if localizedLayoutId matches none of the 41 constants.
      switch(localizedLayoutId) {
        case  LAYOUT_ALARMINFOPOPUPLAYOUT: {
          // equals is called on the literal, so a tag that is not a String just fails the
          // comparison and reaches the throw, with the tag's toString in the message.
          if ("layout/alarm_info_popup_layout_0".equals(tag)) {
            // The constructor receives exactly the component and view passed in; component is not
            // checked for null at this level.
            return new AlarmInfoPopupLayoutBindingImpl(component, view);
          }
          // Example: a view tagged "layout/alarm_info_popup_layout_1" ends up here, because only
          // the _0 suffix is accepted for this layout.
          throw new IllegalArgumentException("The tag for alarm_info_popup_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_BADGE: {
          // Trace: R.layout.badge maps to 2, lands in this case, and with tag "layout/badge_0"
          // returns a new BadgeBindingImpl. With any other tag the next line throws.
          if ("layout/badge_0".equals(tag)) {
            return new BadgeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for badge is invalid. Received: " + tag);
        }
        case  LAYOUT_DEFAULTTOOLBAR: {
          if ("layout/default_tool_bar_0".equals(tag)) {
            return new DefaultToolBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for default_tool_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_ERRORVIEW: {
          if ("layout/error_view_0".equals(tag)) {
            return new ErrorViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for error_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTALARMLIST: {
          if ("layout/fragment_alarm_list_0".equals(tag)) {
            return new FragmentAlarmListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_alarm_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEBUGSERVERSETTING: {
          if ("layout/fragment_debug_server_setting_0".equals(tag)) {
            return new FragmentDebugServerSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_debug_server_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINNERWEBVIEW: {
          if ("layout/fragment_inner_webview_0".equals(tag)) {
            return new FragmentInnerWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_inner_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLABORATORYSETTING: {
          if ("layout/fragment_laboratory_setting_0".equals(tag)) {
            return new FragmentLaboratorySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_laboratory_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAIN: {
          if ("layout/fragment_main_0".equals(tag)) {
            return new FragmentMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPERMISSION: {
          if ("layout/fragment_permission_0".equals(tag)) {
            return new FragmentPermissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTING: {
          if ("layout/fragment_setting_0".equals(tag)) {
            return new FragmentSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVODNETWORKSETTING: {
          if ("layout/fragment_vod_network_setting_0".equals(tag)) {
            return new FragmentVodNetworkSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_vod_network_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWEBVIEW: {
          if ("layout/fragment_webview_0".equals(tag)) {
            return new FragmentWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWEBVIEWPOPUP: {
          if ("layout/fragment_webview_popup_0".equals(tag)) {
            return new FragmentWebviewPopupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_webview_popup is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMALARMLISTDEFAULT: {
          if ("layout/item_alarmlist_default_0".equals(tag)) {
            return new ItemAlarmlistDefaultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_alarmlist_default is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMALARMLISTDELINFOBOTTOM: {
          if ("layout/item_alarmlist_del_info_bottom_0".equals(tag)) {
            return new ItemAlarmlistDelInfoBottomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_alarmlist_del_info_bottom is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMALARMLISTDELINFOTOP: {
          if ("layout/item_alarmlist_del_info_top_0".equals(tag)) {
            return new ItemAlarmlistDelInfoTopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_alarmlist_del_info_top is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBLANK: {
          if ("layout/item_blank_0".equals(tag)) {
            return new ItemBlankBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_blank is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPERMISSIONSETTING: {
          if ("layout/item_permission_setting_0".equals(tag)) {
            return new ItemPermissionSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_permission_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSETTINGALARM: {
          if ("layout/item_setting_alarm_0".equals(tag)) {
            return new ItemSettingAlarmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_setting_alarm is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSETTINGDEBUGSERVER: {
          if ("layout/item_setting_debug_server_0".equals(tag)) {
            return new ItemSettingDebugServerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_setting_debug_server is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSETTINGLABORATORY: {
          if ("layout/item_setting_laboratory_0".equals(tag)) {
            return new ItemSettingLaboratoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_setting_laboratory is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSETTINGLOGIN: {
          if ("layout/item_setting_login_0".equals(tag)) {
            return new ItemSettingLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_setting_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSETTINGPERMISSION: {
          if ("layout/item_setting_permission_0".equals(tag)) {
            return new ItemSettingPermissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_setting_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSETTINGVERSIONINFO: {
          if ("layout/item_setting_version_info_0".equals(tag)) {
            return new ItemSettingVersionInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_setting_version_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSETTINGVODNETWORK: {
          if ("layout/item_setting_vod_network_0".equals(tag)) {
            return new ItemSettingVodNetworkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_setting_vod_network is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMILEAGETOAST: {
          if ("layout/layout_mileage_toast_0".equals(tag)) {
            return new LayoutMileageToastBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_mileage_toast is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTOAST: {
          if ("layout/layout_toast_0".equals(tag)) {
            return new LayoutToastBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_toast is invalid. Received: " + tag);
        }
        case  LAYOUT_NORMAL1BUTTON1LINESPOPUPLAYOUT: {
          if ("layout/normal_1button_1lines_popup_layout_0".equals(tag)) {
            return new Normal1button1linesPopupLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for normal_1button_1lines_popup_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_NORMAL2BUTTON1LINESPOPUPLAYOUT: {
          if ("layout/normal_2button_1lines_popup_layout_0".equals(tag)) {
            return new Normal2button1linesPopupLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for normal_2button_1lines_popup_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_NORMAL2BUTTON3LINESPOPUPLAYOUT: {
          if ("layout/normal_2button_3lines_popup_layout_0".equals(tag)) {
            return new Normal2button3linesPopupLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for normal_2button_3lines_popup_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPPERSONALAGREE: {
          if ("layout/popup_personal_agree_0".equals(tag)) {
            return new PopupPersonalAgreeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_personal_agree is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPTOKENLOGIN: {
          if ("layout/popup_token_login_0".equals(tag)) {
            return new PopupTokenLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_token_login is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPVERSIONUPDATE: {
          if ("layout/popup_version_update_0".equals(tag)) {
            return new PopupVersionUpdateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_version_update is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPVERSIONUPDATELIST: {
          if ("layout/popup_version_update_list_0".equals(tag)) {
            return new PopupVersionUpdateListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_version_update_list is invalid. Received: " + tag);
        }
        case  LAYOUT_PUSHRECEIVEREQUESTVIEW: {
          if ("layout/push_receive_request_view_0".equals(tag)) {
            return new PushReceiveRequestViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for push_receive_request_view is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGBIOMETRICINFOPOPUPLAYOUT: {
          if ("layout/setting_biometric_info_popup_layout_0".equals(tag)) {
            return new SettingBiometricInfoPopupLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for setting_biometric_info_popup_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGNOTIFICATIONINFOPOPUPLAYOUT: {
          if ("layout/setting_notification_info_popup_layout_0".equals(tag)) {
            return new SettingNotificationInfoPopupLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for setting_notification_info_popup_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_STOREREVIEWPOPUPLAYOUT: {
          if ("layout/store_review_popup_layout_0".equals(tag)) {
            return new StoreReviewPopupLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for store_review_popup_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_VODFULLSCREENLAYOUT: {
          if ("layout/vod_fullscreen_layout_0".equals(tag)) {
            return new VodFullscreenLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vod_fullscreen_layout is invalid. Received: " + tag);
        }
        // Last of the 41 cases. A layout put into INTERNAL_LAYOUT_ID_LOOKUP without a case here
        // would fall out of the switch and get null instead of a binding.
        case  LAYOUT_WISHTOASTLAYOUT: {
          if ("layout/wish_toast_layout_0".equals(tag)) {
            return new WishToastLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wish_toast_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached when layoutId is absent from INTERNAL_LAYOUT_ID_LOOKUP, since every matched case has
    // already returned or thrown.
    return null;
  }

  /**
   * Variant for a layout given as several root views. A null or empty array gives null at once.
   * For a known layout id the first view must carry a tag, otherwise RuntimeException. Nothing
   * after that check constructs a binding, so every path that does not throw ends in null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked first so that views[0] below cannot index past the end of an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is examined. A null element at that index would throw NullPointerException
      // on getTag.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root tag string to its R.layout id. Both null and an unregistered tag
   * give 0, the same "no layout" value that INTERNAL_LAYOUT_ID_LOOKUP.get uses for unknown ids.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // layoutTags is a raw HashMap, so get returns Object and needs the cast. Every value put there
    // is an R.layout int autoboxed to Integer, so the cast holds for each registered entry.
    Integer tmpVal = (Integer) LayoutTagRegistry.layoutTags.get(tag);
    // Example: "layout/badge_0" returns R.layout.badge. "layout/badge_1" is not a key, so tmpVal
    // is null and 0 is returned rather than unboxing null.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Looks up the name for a BR field id in InnerBrLookup.brIdToString. The cast
    // assumes that map holds only String values, and whatever it returns for an id is passed
    // straight through unchanged.
    String tmpVal = (String) InnerBrLookup.brIdToString.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list on each call, holding one newly constructed mapper from
   * androidx.databinding.library.baseAdapters. Capacity 1 matches that single add.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
