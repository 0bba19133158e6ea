/*
 * Holds the numeric ids of data binding variables, with 0 standing for all properties.
 * PopupVersionUpdateBindingImpl, for example, accepts 4 as isForceUpdate and 9 as message in
 * setVariable and raises the same ids through notifyPropertyChanged.
 */
package kr.co.pritavio.lgfashionshop.v28;

/**
 * Variable ids, assigned alphabetically. The Impl classes use the numbers directly.
 */
public class BR {
  public static final int _all = 0;

  public static final int date = 1;

  public static final int fragment = 2;

  public static final int isEditMode = 3;

  public static final int isForceUpdate = 4;

  public static final int isLike = 5;

  public static final int isOver500 = 6;

  public static final int isRead = 7;

  public static final int isTwoButton = 8;

  public static final int message = 9;

  public static final int mileage = 10;

  public static final int msgId = 11;

  public static final int showMileage = 12;
}
