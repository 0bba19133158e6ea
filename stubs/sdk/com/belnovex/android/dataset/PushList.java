// Stand-in for the BelnoVex push SDK (vendor AAR, served by no registry): dataset.PushList,
// one kept push and the keys of the list BelnoVexManager.getPushList answers with.
package com.belnovex.android.dataset;

public class PushList {
    public static final String PUSHLIST = "pushList";
    public static final String MSGTAG = "msgTag";
    public static final String DATE = "date";
    public static final String TITLE = "title";
    public static final String CONTENT = "content";
    public static final String OPENED = "opened";
    public static final String MODE = "mode";
    public static final String LABELCODE = "labelCode";
    public static final String LINK = "link";

    public String msgTag;
    /** yyyyMMddHHmmss */
    public String date;
    public String title;
    public String content;
    /** "Y" once read, else "N". */
    public String opened;
    public String mode;
    public String labelCode;
    public String link;
}
