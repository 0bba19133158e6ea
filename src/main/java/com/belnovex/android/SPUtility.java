/*
 * Keeps a single shared instance that wraps the app's default SharedPreferences and an XML
 * registry file on external storage. In that file, each package node holds APP entries keyed by an
 * app key, with IDX, TOKEN, MODEL, OS and SDK children. getInstance must run first, because it
 * binds prefs and the static appContext that getAppName reads. For the XML, xmlFile must be set
 * through initXmlFile or getXmlFile before loadXmlDocument parses it. saveAppToXml then creates
 * the file, appends an entry or updates one through updateXmlApp, and writeXml persists the tree
 * that getXmlValue and removeAppFromXml also read. The remaining static helpers format dates, undo
 * entity and tag escapes, and describe the locale, time zone and OS.
 */
package com.belnovex.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Xml;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;
import org.xmlpull.v1.XmlSerializer;

public class SPUtility {

    /**
     * Resolved once at class load; the leading dot hides the folder, and the trailing slash lets
     * configFilePath be built by plain concatenation.
     */
    public static final String storageDir = Environment.getExternalStorageDirectory().getAbsolutePath()
            + "/.BelnoVex/";
    public static final String configFilePath = storageDir + "belnoVex.xml";

    /**
     * Overwritten on every getInstance call, so static helpers such as getAppName use whichever
     * context was passed most recently.
     */
    public static Context appContext;
    /**
     * Created on the first getInstance call only; prefs stay bound to that first context's default
     * preferences, and later contexts do not rebind them.
     */
    public static SPUtility instance;
    public SharedPreferences prefs;
    /**
     * Stays null until initXmlFile or getXmlFile sets it; loadXmlDocument reads its length, so a
     * null here makes loading return null.
     */
    public File xmlFile;

    /**
     * Returns the same object on every call; only the first call creates it and loads its
     * preferences, while every call replaces appContext.
     */
    public static SPUtility getInstance (Context context) {
        appContext = context;
        if (instance == null) {
            instance = new SPUtility();
            instance.prefs = PreferenceManager.getDefaultSharedPreferences(context);
        }
        return instance;
    }

    /**
     * Yields "" instead of null for a missing key, so callers like getDeviceTags only need an
     * emptiness check.
     */
    public final String getPrefString (String key) {

        return prefs.getString(key, "");
    }

    /**
     * Chooses the typed setter by runtime class: Integer uses putInt, Boolean uses putBoolean, and
     * anything else is cast to String. commit() writes synchronously, so the value is stored
     * before this method returns.
     */
    public final void savePref (String key, Object value) {
        // A blank key or a null value is silently ignored, so this method cannot clear an entry;
        // removePref does that.
        if (key == null || key.trim().equals("")) return;
        if (value == null) return;
        if (value instanceof Integer)
            prefs.edit().putInt(key, (Integer) value).commit();
        else if (value instanceof Boolean)
            prefs.edit().putBoolean(key, (Boolean) value).commit();
        else prefs.edit().putString(key, (String) value).commit();
    }

    public final void removePref (String key) {
        prefs.edit().remove(key).commit();
        // Logs whether the key is still present after the synchronous commit, which should print
        // false.
        GCMConstants.showLog("saving pref " + prefs.contains(key));
    }

    public final boolean getPrefBoolean (String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public final boolean hasPref (String key) {
        return prefs.contains(key);
    }

    /**
     * Parses with one pattern and re-renders with another, both in the default locale. For
     * example, "HHmm" to "HH:mm" turns "0930" into "09:30". Unparseable input gives "".
     */
    public static String formatDate (String formatIn, String formatOut, String input) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(formatIn);
            Date getDate = format.parse(input);
            SimpleDateFormat format2 = new SimpleDateFormat(formatOut);
            return format2.format(getDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String unescapeHtml(String str) {
        // Null or empty input is returned unchanged. replaceAll takes regex patterns, but none
        // here contain metacharacters, so they match literally. In the "<bs>" replacement, the
        // Java literal becomes the regex replacement text of two backslashes, which emits one
        // backslash.
        if (TextUtils.isEmpty(str)) return str;
        return str.replaceAll("&amp;", "&")
                .replaceAll("&lt;", "<")
                .replaceAll("&gt;", ">")
                .replaceAll("&quot;", "\"")
                .replaceAll("&#039;", "\'")
                .replaceAll("<br>", "\n")
                .replaceAll("<bs>", "\\\\")
                .replaceAll("<quat>", "\"");
    }

    public void initXmlFile (Context context) {
        // Does nothing unless BelnoVexManager.f() is true. mkdir creates only one level, and that
        // level sits directly under the external storage root.
        if (!BelnoVexManager.f()) return;
        File file = new File(storageDir);
        if (!file.exists()) file.mkdir();
        xmlFile = new File(configFilePath);
    }

    /**
     * Reads a value for the given app key from the XML file.
     * "PACKAGE" returns the package node name; mode 3 returns the app key if present,
     * mode 4 returns the text of the given child tag.
     */
    public String getXmlValue (Context context, String appKey, String tagName, int mode) {
        // Starts as "" and is returned as-is when nothing matches. A mode other than 3 or 4 never
        // matches, and a "PACKAGE" tag is checked before mode is looked at.
        String value = "";
        if (!BelnoVexManager.f()) return "";
        String packageName = getPackageNodeName(context);
        Document xmlDoc = loadXmlDocument();
        if (xmlDoc == null) return "";
        try {
            // Only the first element whose name equals the package name is searched.
            Node node = xmlDoc.getElementsByTagName(packageName).item(0);
            if (tagName.equals("PACKAGE")) {
                if (node != null) {
                    value = node.getNodeName();
                }
            } else if (node != null && packageName.equals(node.getNodeName())) {
                NodeList appNodes = node.getChildNodes();
                for (int i = 0; i < appNodes.getLength(); i++) {
                    Node appNode = appNodes.item(i);
                    if ("APP".equals(appNode.getNodeName())) {
                        // Outside mode 3, each APP child is scanned. The break leaves only the
                        // inner loop and continue moves to the next APP, so if two APP entries
                        // share a key, the later one's text wins.
                        if (mode != 3) {
                            NodeList appNodeChilds = appNode.getChildNodes();
                            for (int j = 0; j < appNodeChilds.getLength(); j++) {
                                Node child = appNodeChilds.item(j);
                                if (child.getTextContent() != null && tagName.equals(child.getNodeName()) && mode == 4
                                        && appKey.equals(appNode.getAttributes().getNamedItem("key").getNodeValue())) {
                                    value = child.getTextContent();
                                    break;
                                }
                            }
                            continue;
                        }
                        // In mode 3 the returned string is the key itself, so a non-empty result
                        // acts as a "this app key is registered" test.
                        if (appNode.getAttributes() != null
                                && appKey.equals(appNode.getAttributes().getNamedItem("key").getNodeValue())) {
                            return appNode.getAttributes().getNamedItem("key").getNodeValue();
                        }
                    }
                }
            }
            return value;
        } catch (NullPointerException e) {
            e.printStackTrace();
            return value;
        }
    }

    /**
     * Removes only the first APP whose key matches and writes the file right away; if nothing
     * matches, the file is left untouched.
     */
    public void removeAppFromXml (Context context, String appKey) {
        if (!BelnoVexManager.f()) return;
        String packageName = getPackageNodeName(context);
        Document xmlDoc = loadXmlDocument();
        if (xmlDoc == null) return;
        try {
            Node node = xmlDoc.getElementsByTagName(packageName).item(0);
            if (node != null && packageName.equals(node.getNodeName())) {
                NodeList appNodes = node.getChildNodes();
                for (int i = 0; i < appNodes.getLength(); i++) {
                    Node app = appNodes.item(i);
                    if ("APP".equals(app.getNodeName())) {
                        if (app.getAttributes() != null && appKey.equals(
                                app.getAttributes().getNamedItem("key").getNodeValue())) {
                            app.getParentNode().removeChild(app);
                            writeXml(xmlDoc, xmlFile);
                            break;
                        }
                    }
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates or updates the APP entry for appKey in three cases. If the file is missing or empty,
     * the whole document is serialized from scratch. If the package node exists, the entry is
     * updated or appended. Otherwise a new package node is added under the root element. Device
     * model, OS name and SDK release are captured fresh on every call.
     */
    public void saveAppToXml (Context context, String appKey, String idx, String token) {

        try {
            if (!BelnoVexManager.f ()) return;
            String packageName = getPackageNodeName(context);
            String deviceModel = getDeviceModel();
            String androidVersionName = getAndroidVersionName ();
            String osVersion = getOsVersion();
            File file = getXmlFile();
            // A file that does not exist also reports length 0, so both missing and empty files
            // take the build-from-scratch path.
            if (!file.isFile() || file.length() == 0) {
                file.createNewFile();
                FileOutputStream os = new FileOutputStream(file);
                XmlSerializer serializer = Xml.newSerializer();
                StringWriter writer = new StringWriter();
                serializer.setOutput(writer);
                // Passing null as the encoding leaves the encoding out of the XML declaration; the
                // standalone flag is written as true.
                serializer.startDocument(null, Boolean.valueOf(true));
                serializer.setFeature("http://xmlpull.org/v1/doc/features.html#indent-output", true);

                serializer.startTag(null, "belnovex");
                // The package name becomes an element name; the dots in package names are allowed
                // in XML names.
                serializer.startTag(null, packageName);

                serializer.startTag(null, "APP");
                serializer.attribute("", "key", appKey);

                serializer.startTag(null, "IDX");
                serializer.text(idx);
                serializer.endTag(null, "IDX");

                serializer.startTag(null, "TOKEN");
                serializer.text(token);
                serializer.endTag(null, "TOKEN");

                serializer.startTag(null, "MODEL");
                serializer.text(deviceModel);
                serializer.endTag(null, "MODEL");

                serializer.startTag(null, "OS");
                serializer.text(androidVersionName);
                serializer.endTag(null, "OS");

                serializer.startTag(null, "SDK");
                serializer.text(osVersion);
                serializer.endTag(null, "SDK");
                serializer.endTag(null, "APP");

                serializer.endTag(null, packageName);

                serializer.endTag(null, "belnovex");
                serializer.endDocument();
                serializer.flush();

                // writting xml data to file
                os.write(writer.toString().getBytes());
                os.close();

            } else {
                // Reads through the xmlFile field, which getXmlFile just set to the same object as
                // file. If parsing fails this is null, the next line throws, and the outer catch
                // skips the write entirely.
                Document xmlDoc = loadXmlDocument();
                Node pNode = xmlDoc.getElementsByTagName(packageName).item(0);
                if (pNode != null && packageName.equals(pNode.getNodeName())) {
                    // Only a node with no children at all, including whitespace text, takes this
                    // branch. An indented package node has whitespace text children, so it goes to
                    // the update path, which appends the same structure when no key matches.
                    if (pNode.getChildNodes().getLength() == 0) {
                        // empty package node: add the app entry
                        NodeList packageList = xmlDoc.getDocumentElement()
                                .getElementsByTagName(packageName);
                        Element app = xmlDoc.createElement("APP");
                        app.setAttribute("key", appKey);

                        Node idx_new = xmlDoc.createElement("IDX");
                        idx_new.appendChild(xmlDoc.createTextNode(idx));

                        Node token_new = xmlDoc.createElement("TOKEN");
                        token_new.appendChild(xmlDoc.createTextNode(token));

                        Node model = xmlDoc.createElement("MODEL");
                        model.appendChild(xmlDoc.createTextNode(deviceModel));

                        Node os = xmlDoc.createElement("OS");
                        os.appendChild(xmlDoc.createTextNode(androidVersionName));

                        Node sdk = xmlDoc.createElement("SDK");
                        sdk.appendChild(xmlDoc.createTextNode(osVersion));

                        app.appendChild(idx_new);
                        app.appendChild(token_new);
                        app.appendChild(model);
                        app.appendChild(os);
                        app.appendChild(sdk);
                        // The first match under the root is the same element as pNode, so the new
                        // APP becomes its last child.
                        packageList.item(0).appendChild(app);
                        // file and xmlFile refer to the same File here. The return skips the
                        // shared write at the end of the method.
                        writeXml(xmlDoc, file);
                        return;
                    }
                    try {
                        // On true, only existing children were changed in place. On false, a fresh
                        // APP is appended, which also happens when an APP without a key attribute
                        // makes updateXmlApp catch its own exception.
                        boolean bIsUpdated = updateXmlApp(packageName, appKey, idx, token,
                                deviceModel, androidVersionName, osVersion, xmlDoc);
                        if (!bIsUpdated) {
                            NodeList packageList = xmlDoc.getDocumentElement()
                                    .getElementsByTagName(packageName);
                            Element app = xmlDoc.createElement("APP");
                            app.setAttribute("key", appKey);

                            Node idx_new = xmlDoc.createElement("IDX");
                            idx_new.appendChild(xmlDoc.createTextNode(idx));

                            Node token_new = xmlDoc.createElement("TOKEN");
                            token_new.appendChild(xmlDoc.createTextNode(token));

                            Node model = xmlDoc.createElement("MODEL");
                            model.appendChild(xmlDoc.createTextNode(deviceModel));

                            Node os = xmlDoc.createElement("OS");
                            os.appendChild(xmlDoc.createTextNode(androidVersionName));

                            Node sdk = xmlDoc.createElement("SDK");
                            sdk.appendChild(xmlDoc.createTextNode(osVersion));

                            app.appendChild(idx_new);
                            app.appendChild(token_new);
                            app.appendChild(model);
                            app.appendChild(os);
                            app.appendChild(sdk);
                            packageList.item(0).appendChild(app);
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                } else {
                    // In files this class creates, the document element is "belnovex".
                    Node belnovex = xmlDoc.getDocumentElement();
                    Node packageName_new = xmlDoc.createElement(packageName);
                    Element app = xmlDoc.createElement("APP");
                    app.setAttribute("key", appKey);

                    Node idx_new = xmlDoc.createElement("IDX");
                    idx_new.appendChild(xmlDoc.createTextNode(idx));

                    Node token_new = xmlDoc.createElement("TOKEN");
                    token_new.appendChild(xmlDoc.createTextNode(token));

                    Node model = xmlDoc.createElement("MODEL");
                    model.appendChild(xmlDoc.createTextNode(deviceModel));

                    Node os = xmlDoc.createElement("OS");
                    os.appendChild(xmlDoc.createTextNode(androidVersionName));

                    Node sdk = xmlDoc.createElement("SDK");
                    sdk.appendChild(xmlDoc.createTextNode(osVersion));

                    app.appendChild(idx_new);
                    app.appendChild(token_new);
                    app.appendChild(model);
                    app.appendChild(os);
                    app.appendChild(sdk);

                    packageName_new.appendChild(app);
                    belnovex.appendChild(packageName_new);
                }
                // Writes once for both the update path and the new-package path.
                writeXml(xmlDoc, xmlFile);
            }

        } catch (IOException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rewrites, in memory, the child texts of the first APP whose key matches and returns true;
     * the caller must call writeXml to persist them. Only children that already exist are updated,
     * so an APP without, say, an SDK child gains none. Any APP without a key attribute causes an
     * exception that yields false.
     */
    public boolean updateXmlApp (String packageName, String appKey, String idx, String token
            , String deviceModel, String osName, String osVer, Document xmlDoc) {
        try {
            Node node = xmlDoc.getElementsByTagName(packageName).item(0);
            if (node != null && packageName.equals(node.getNodeName())) {
                NodeList appNodes = node.getChildNodes();
                for (int i = 0; i < appNodes.getLength(); i++) {
                    Node appNode = appNodes.item(i);
                    if ("APP".equals(appNode.getNodeName())) {
                        if (appNode.getAttributes() != null) {
                            GCMConstants.showLog("check xml appkey : "
                                    + appNode.getAttributes().getNamedItem("key").getNodeValue());
                            if (appNode.getAttributes().getNamedItem("key").getNodeValue().equals(
                                    appKey)) {
                                NodeList appNodeChilds = appNode.getChildNodes();
                                for (int j = 0; j < appNodeChilds.getLength(); j++) {
                                    Node app = appNodeChilds.item(j);
                                    if ("IDX".equals(app.getNodeName())) {
                                        app.setTextContent(idx);
                                    } else if ("TOKEN".equals(app.getNodeName())) {
                                        app.setTextContent(token);
                                    } else if ("MODEL".equals(app.getNodeName())) {
                                        app.setTextContent(deviceModel);
                                    } else if ("OS".equals(app.getNodeName())) {
                                        app.setTextContent(osName);
                                    } else if ("SDK".equals(app.getNodeName())) {
                                        app.setTextContent(osVer);
                                    }
                                }
                                return true;
                            }
                        }
                    }
                }
            }
            return false;

        } catch (NullPointerException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Lazily points at configFilePath without checking that the file exists; saveAppToXml relies
     * on this to make loadXmlDocument usable.
     */
    public File getXmlFile () {

        if (xmlFile == null) {
            xmlFile = new File(configFilePath);
        }
        return xmlFile;
    }

    /**
     * Writes the given document to the given file.
     */
    public void writeXml (Document doc, File xmlFile) {
        try {
            // writing xml data to file
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            DOMSource source = new DOMSource(doc);
            StreamResult result = new StreamResult(xmlFile);
            transformer.transform(source, result);

        } catch (TransformerConfigurationException tfce) {
            tfce.printStackTrace();
        } catch (TransformerException tfe) {
            tfe.printStackTrace();
        }
    }

    /**
     * Returns null for a missing or zero-length file and for any configuration, parse or I/O
     * error, logging only the last three. The outer Throwable catch also turns a null xmlFile into
     * a null result.
     */
    public Document loadXmlDocument() {
        try {
            Document xmlDoc = null;
            DocumentBuilderFactory xmlFactory;
            try {
                xmlFactory = DocumentBuilderFactory.newInstance();
                // the file lives on shared storage; refuse DOCTYPEs where the parser supports it
                try {
                    xmlFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                } catch (ParserConfigurationException ignored) {
                }
                DocumentBuilder builder = xmlFactory.newDocumentBuilder();


                if (xmlFile.length() == 0) {
                    return null;
                }
                xmlDoc = builder.parse(xmlFile);
            } catch (ParserConfigurationException e) {
                GCMConstants.showLog(e.toString());
            } catch (SAXException e) {
                GCMConstants.showLog(e.toString());
            } catch (IOException e) {
                GCMConstants.showLog(e.toString());
            }
            return xmlDoc;

        } catch (Throwable e) {

        }
        return null;
    }

    /**
     * Splits the comma-separated DEVICE_TAG preference into a mutable list. For example, "a,b,"
     * gives [a, b] because split drops trailing empty parts, and "a, b" keeps the leading space in
     * " b".
     */
    public ArrayList getDeviceTags () {
        ArrayList tagArray;
        String strTag = getPrefString("DEVICE_TAG");
        if (TextUtils.isEmpty(strTag)) {
            tagArray = new ArrayList();
        } else {
            tagArray = new ArrayList(Arrays.asList(strTag.split(",")));
        }
        return tagArray;
    }

    public String getDeviceModel () {
        return Build.MODEL;
    }

    /**
     * Requires appContext to be set through getInstance. If the package lookup fails, it falls
     * back to the label from the context's own ApplicationInfo.
     */
    public static String getAppName () {
        String Name;
        try {
            final PackageManager pm = appContext.getPackageManager ();
            Name = pm.getApplicationLabel(pm.getApplicationInfo(appContext.getPackageName (), 0)).toString();
        } catch (PackageManager.NameNotFoundException e) {
            Name = appContext.getApplicationInfo().loadLabel(appContext.getPackageManager()).toString();
        }
        return Name;
    }

    /**
     * Compares the default locale's country with "cd_2" for two-letter codes or "cd_3" for
     * three-letter codes, and returns the cd_num of the last matching entry. It returns -1 when
     * nothing matches, the country is empty or has another length, or the list throws. optInt
     * yields 0 when a matching entry lacks cd_num.
     */
    public static int getCountryCode () {
        String spotCd = "";
        JSONObject jsonObject = null;
        int cd_num = -1;
        int cd_num2 = -1;
        try {
            spotCd = Locale.getDefault().getCountry();
            JSONArray list = BelnoVexCountryCode.a();
            if (spotCd.trim().length() == 2) {
                for (int i = 0; i < list.length(); i++) {
                    jsonObject = (JSONObject) list.get(i);
                    if (spotCd.trim().equals(jsonObject.optString("cd_2"))) {
                        cd_num2 = jsonObject.optInt("cd_num");
                    }
                }
                cd_num = cd_num2;
            } else if (spotCd.trim().length() == 3) {
                for (int i = 0; i < list.length(); i++) {
                    jsonObject = (JSONObject) list.get(i);
                    if (spotCd.trim().equals(jsonObject.optString("cd_3"))) {
                        cd_num2 = jsonObject.optInt("cd_num");
                    }
                }
                cd_num = cd_num2;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return cd_num;
    }

    /**
     * Substitutes the literal "null" so the value can always serve as an XML element name.
     */
    public String getPackageNodeName (Context context) {
        String ret = context.getPackageName();
        if (ret == null) {
            ret = "null";
        }
        return ret;
    }

    /**
     * The offset is taken at the current instant, so it includes daylight saving time. For
     * example, UTC+05:30 gives 19800000 ms divided by 60000, which is 330. Integer division
     * truncates negative offsets toward zero.
     */
    public static int getTimeZoneOffsetMinutes () {
        TimeZone tz = TimeZone.getDefault();//returns current default timezone
        Calendar cal = Calendar.getInstance(tz);
        long milliseconds = cal.getTimeInMillis();//epoch time
        return tz.getOffset(milliseconds) / (60 * 1000);
    }

    /**
     * Finds the VERSION_CODES constant whose value equals SDK_INT and prefixes its name, so
     * SDK_INT 30 gives "R(API level 30)". getInt ignores its object argument for static fields. An
     * exception from any field resets the result to the unknown form, even after a match.
     */
    public static String getAndroidVersionName () {
        String codeName = "unknown(API level " + Build.VERSION.SDK_INT + ")";

        try {
            Field[] fields = Build.VERSION_CODES.class.getFields ();
            for (Field field : fields) {
                int fieldValue = field.getInt(new Object());
                if (fieldValue == Build.VERSION.SDK_INT) {
                    codeName = field.getName() + "(API level " + Build.VERSION.SDK_INT + ")";
                }
            }
        } catch (Exception e) {
            // catching exception so that it doesn't fail because of fields.
            codeName = "unknown(API level " + Build.VERSION.SDK_INT + ")";
        }
        if (TextUtils.isEmpty(codeName)) {
            codeName = "unknown(API level " + Build.VERSION.SDK_INT + ")";
        }

        return codeName;
    }

    public String getOsVersion () {

        return Build.VERSION.RELEASE;
    }

    /**
     * Returns false for null or empty input, or when any listed string occurs as a literal
     * substring (contains does not use regex); otherwise it returns true. For example, "it's" is
     * rejected for the apostrophe and "a&b" for the ampersand.
     */
    public boolean isSafeInput (String str) {
        if (TextUtils.isEmpty(str)) return false;
        ArrayList<String> matches = new ArrayList<>();
        matches.add("\\<!--");
        matches.add("\\-->");
        matches.add("\"");
        matches.add("'");
        matches.add("  //sValid = sValid.replaceAll(\"\\%)");
        matches.add("\\/\\*");
        matches.add("\\*/");
        matches.add("\\%00");
        matches.add("&");
        for (String checkStr : matches) {
            if (str.contains(checkStr)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Uses literal replace rather than regex, so the "\\" literal inserts a single backslash,
     * matching the last three steps of unescapeHtml. A null msg throws.
     */
    public static String restoreSpecialTags (String msg) {
        msg = msg.replace("<br>", "\n");
        msg = msg.replace("<bs>", "\\");
        msg = msg.replace("<quat>", "\"");
        return msg;
    }

}
