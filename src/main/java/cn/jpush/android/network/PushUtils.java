/*
 * Static helpers that check the host app's manifest setup, derive and persist a device identifier,
 * describe the device and its network, send broadcasts limited to the app's package, post ongoing
 * notifications, hold a wake lock, and test configured time windows. Every text constant comes
 * from the strings table, which the static initializer fills once and all methods read by index.
 * getDeviceIdentifier looks for an id in four places in turn: the a_2 store, the system settings
 * entry, then the external backup file, then a newly generated value; it writes whatever it finds
 * back to the other stores. checkComponents may register pushReceiver at runtime, and
 * unregisterPushReceiver later removes it. wakeLockStartTime is set by acquireWakeLock and read
 * and reset by releaseWakeLock.
 */
package cn.jpush.android.network;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.PowerManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import cn.jpush.android.api.InstrumentedActivity;
import cn.jpush.android.api.InstrumentedListActivity;
import cn.jpush.android.network.b_2;
import cn.jpush.android.network.c;
import cn.jpush.android.network.i;
import cn.jpush.android.network.k;
import cn.jpush.android.network.w;
import cn.jpush.android.service.AlarmReceiver;
import cn.jpush.android.service.DaemonService;
import cn.jpush.android.service.DownloadService;
import cn.jpush.android.service.PushReceiver;
import cn.jpush.android.service.PushService;
import cn.jpush.android.ui.PushActivity;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.security.auth.x500.X500Principal;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static members and is final, so it is never subclassed and all state is shared across
 * the process.
 */
public final class PushUtils {
    /**
     * Set only when checkComponents finds the receiver is not declared in the manifest and
     * registers it at runtime; unregisterPushReceiver uses it as its marker.
     */
    private static PushReceiver pushReceiver = null;
    /**
     * Lookup table of 139 decoded texts, indexed directly by every method, so entry positions must
     * not shift.
     */
    private static final String[] strings;
    /**
     * Values that isValidDeviceId rejects either as an exact match or as a prefix of a candidate
     * id.
     */
    private static List<String> ignoredPrefixes;
    /**
     * Subject that isSignedByExpectedCert compares against each signing certificate of the app.
     */
    private static final X500Principal expectedCertSubject;
    /**
     * Directory under the external storage root that writeIdFile creates before writing the id
     * file.
     */
    private static final String baseDirPath;
    private static final String uuidFilePath;
    /**
     * Backup location of the device id, written by writeIdFile and read by readIdFile.
     */
    private static final String idFilePath;
    // source of the last device id, set from the k constants
    public static int idSource;
    /**
     * Wall-clock time in milliseconds when the wake lock was last acquired; zero once released.
     */
    private static long wakeLockStartTime;
    /**
     * Permissions checkComponents requires; it appends the app's own permission before scanning,
     * and a missing entry fails the check.
     */
    private static final ArrayList<String> requiredPermissions;
    /**
     * Entries checked with hasPermission in checkComponents; a miss is only logged and never fails
     * the check.
     */
    private static final ArrayList<String> requiredActions;
    /**
     * Also checked with hasPermission but logged with an extra suffix, so their absence is treated
     * as optional.
     */
    private static final ArrayList<String> optionalActions;

    static {
        // All 139 slots are filled here before any other static field reads strings, which is why
        // the table is built first.
        String[] decoded = new String[139];
        for (int index = 0; index < decoded.length; index++) {
            decoded[index] = xorDecode(toDecodedChars(""));
        }
        strings = decoded;

        // The prefix list and the paths below are built at class load, so the storage root is the
        // one reported at first use of the class.
        ignoredPrefixes = new ArrayList<String>();
        ignoredPrefixes.add(xorDecode(toDecodedChars("")));
        ignoredPrefixes.add(xorDecode(toDecodedChars("")));
        ignoredPrefixes.add(xorDecode(toDecodedChars("")));
        ignoredPrefixes.add(xorDecode(toDecodedChars("")));

        // X500Principal parses strings[138] as a distinguished name when the class loads, so that
        // entry must hold a valid name.
        expectedCertSubject = new X500Principal(strings[138]);

        baseDirPath = Environment.getExternalStorageDirectory().getPath()
                + xorDecode(toDecodedChars(""));
        uuidFilePath = Environment.getExternalStorageDirectory().getPath()
                + xorDecode(toDecodedChars(""));
        idFilePath = Environment.getExternalStorageDirectory().getPath()
                + xorDecode(toDecodedChars(""));

        // Default source code before any lookup; getDeviceIdentifier overwrites it on each call.
        idSource = 1;
        wakeLockStartTime = 0L;

        // Two entries reuse strings[37] and strings[12], which other methods also read as
        // permission names, so these lists share those texts.
        requiredPermissions = new ArrayList<String>();
        requiredActions = new ArrayList<String>();
        requiredPermissions.add(xorDecode(toDecodedChars("")));
        requiredPermissions.add(xorDecode(toDecodedChars("")));
        // strings[37] is also the permission writeIdFile and readIdFile require, so the id file
        // and this check agree.
        requiredPermissions.add(strings[37]);
        requiredPermissions.add(xorDecode(toDecodedChars("")));
        requiredActions.add(xorDecode(toDecodedChars("")));
        requiredActions.add(xorDecode(toDecodedChars("")));
        optionalActions = new ArrayList<String>();
        optionalActions.add(xorDecode(toDecodedChars("")));
        optionalActions.add(xorDecode(toDecodedChars("")));
        optionalActions.add(xorDecode(toDecodedChars("")));
        optionalActions.add(strings[12]);
    }

    /**
     * An array of two or more chars is returned unchanged; a one-char array has its single char
     * XORed with 0x7e before it is returned.
     */
    private static char[] toDecodedChars(String encoded) {
        char[] encodedChars = encoded.toCharArray();
        int length;
        do {
            length = encodedChars.length;
            if (length >= 2) {
                return encodedChars;
            }
        } while (length == 0);
        encodedChars[0] = (char) (encodedChars[0] ^ 0x7e);
        return encodedChars;
    }

    /**
     * XORs each char with a key chosen by its position modulo 5 (0x13, 0x12, 0x41, 0x3a, 0x7e);
     * for example the char at index 7 uses key 0x41. The do-while touches index 0 before testing
     * length, so at least one char is expected. The array is changed in place and the result is
     * interned.
     */
    private static String xorDecode(char[] chars) {
        int i = 0;
        do {
            char xor = chars[i];
            switch (i % 5) {
                case 0:
                    xor = (char) (xor ^ 0x13);
                    break;
                case 1:
                    xor = (char) (xor ^ 0x12);
                    break;
                case 2:
                    xor = (char) (xor ^ 0x41);
                    break;
                case 3:
                    xor = (char) (xor ^ 0x3a);
                    break;
                default:
                    xor = (char) (xor ^ 0x7e);
            }
            chars[i] = xor;
            i++;
        } while (chars.length > i);
        // Interning makes equal decoded texts share one String instance.
        return new String(chars).intern();
    }

    /**
     * Resolves broadcast receivers in any package for the action with the app's package name as
     * category; true when at least one matches.
     */
    public static boolean hasActionReceiver(Context context, String action) {
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent(action);
        intent.addCategory(context.getPackageName());
        List<ResolveInfo> receivers = packageManager.queryBroadcastReceivers(intent, 0);
        return !receivers.isEmpty();
    }

    /**
     * Queries the explicit component for cCls; an empty result is logged as an error and returns
     * false.
     */
    private static boolean hasBroadcastReceiver(Context context,
            Class<?> cCls) {
        List<ResolveInfo> rInfoList = context.getPackageManager()
                .queryBroadcastReceivers(new Intent(context, cCls), 0);
        boolean bool = rInfoList.isEmpty();
        if (bool) {
            b_2.e(strings[2], strings[124]);
            bool = false;
        } else {
            bool = true;
        }
        return bool;
    }

    /**
     * Null context or empty name throws IllegalArgumentException instead of returning false. A
     * result of 0 is PackageManager.PERMISSION_GRANTED.
     */
    public static boolean hasPermission(Context context,
            String permission) {
        if ((context == null) || (TextUtils.isEmpty(permission))) {
            throw new IllegalArgumentException(strings[39]);
        }
        return (context.getPackageManager().checkPermission(permission,
                context.getPackageName()) == 0);
    }

    /**
     * Looks the class up as a receiver declared in this package's manifest; a
     * NameNotFoundException means not declared. Flag 128 is GET_META_DATA and does not affect the
     * result.
     */
    public static boolean hasReceiver(Context context,
            String className) {
        PackageManager packageManager = context.getPackageManager();
        ComponentName componentName = new ComponentName(
                context.getPackageName(), className);
        try {
            packageManager.getReceiverInfo(componentName, 128);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return false;
    }

    /**
     * Limits resolution to the app's package with setPackage and then matches on the receiver's
     * class name, so another receiver for the same action does not count.
     */
    private static boolean hasReceiverNamed(Context context,
            String src, String action) {
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        List<ResolveInfo> rInfoList = packageManager
                .queryBroadcastReceivers(intent, 0);
        for (ResolveInfo ri : rInfoList) {
            ActivityInfo activityInfo = ri.activityInfo;
            if (activityInfo != null && activityInfo.name.equals(src)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Explicit-component query for a service class; an empty list logs strings[1] and returns
     * false.
     */
    private static boolean hasServiceComponent(Context cntx,
            Class<?> cls) {
        List<ResolveInfo> sInfoList = cntx.getPackageManager()
                .queryIntentServices(new Intent(cntx, cls), 0);
        boolean bool = sInfoList.isEmpty();
        if (bool) {
            b_2.e(strings[2], strings[1]);
            return false;
        }
        return true;
    }

    /**
     * The category is added only when withCategory is true, so the same action can be checked with
     * or without the package-name category.
     */
    private static boolean hasServiceForAction(Context context,
            String action, boolean withCategory) {
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent(action);
        if (withCategory) {
            intent.addCategory(context.getPackageName());
        }
        return (!packageManager.queryIntentServices(intent, 0)
                .isEmpty());
    }

    /**
     * Posts the notification only when isSignedByExpectedCert passes; otherwise the method does
     * nothing.
     */
    public static void showSignedNotification(Context context, String ticker, String msgId) {
        boolean check = isSignedByExpectedCert(context);
        if(check) {
            b_2.b();

            // Tapping the notification sends this broadcast to PushReceiver, carrying the flag
            // under strings[66] and msgId under strings[65].
            Intent intent = new Intent(context, PushReceiver.class);
            intent.setAction(strings[63]);
            intent.putExtra(strings[66], true);
            intent.putExtra(strings[65], msgId);

            // Request code 0 with FLAG_UPDATE_CURRENT means later calls reuse one PendingIntent
            // and replace its extras, so only the latest msgId is delivered.
            PendingIntent pendingIntent =
                    PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(strings[64]);

            // Starts at -1 so a failed package lookup falls through to the platform share icon
            // below.
            int applicationIcon = -1;
            try {
                PackageManager packageManager = context.getPackageManager();
                PackageInfo packageInfo =
                        packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_GIDS);
                applicationIcon = packageInfo.applicationInfo.icon;
            } catch (PackageManager.NameNotFoundException ignore) {
            }

            if (applicationIcon < 0) {
                applicationIcon = android.R.drawable.ic_menu_share;
            }

            String title = strings[68];
            String text = strings[67];
            long when = System.currentTimeMillis();

            Notification.Builder builder = new Notification.Builder(context.getApplicationContext());
            builder.setContentTitle(title)						//标题
                    .setContentText(text)						//内容
                    .setContentIntent(pendingIntent)			//意图
                    .setSmallIcon(applicationIcon)				//通知图标
                    .setTicker(ticker)							//显示状态栏的文字
                    .setWhen(when);

            // getNotification is the older name for build on Notification.Builder.
            Notification notification = builder.getNotification();

            // Assigning flags replaces the builder's flags: the notification cannot be swiped away
            // and shows as ongoing.
            notification.flags = Notification.FLAG_NO_CLEAR | Notification.FLAG_ONGOING_EVENT;
            if(notification != null) {
                // The id is the ticker's hash, so a second call with the same ticker replaces the
                // earlier notification.
                notificationManager.notify(ticker.hashCode(), notification);
            }
        }
    }

    /**
     * Resolves the activity for action strings[56] and category strings[40] inside this package,
     * loads its class by name and accepts it only if it extends one of the two instrumented
     * activity bases. Any failure, including no resolved activity, returns false.
     */
    private static boolean hasInstrumentedActivity(Context context) {
        try {
            Intent intent = new Intent(strings[56]);
            intent.setPackage(context.getPackageName());
            intent.addCategory(strings[40]);
            ActivityInfo activityInfo = context
                    .getPackageManager().resolveActivity(intent, 0).activityInfo;
            if (activityInfo != null) {
                Class<?> activityClass = Class.forName(activityInfo.name);
                if (activityClass != null) {
                    if ((InstrumentedActivity.class.isAssignableFrom(activityClass))
                            || (InstrumentedListActivity.class.isAssignableFrom(activityClass)))
                        return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Multiplies by display density and truncates; for example 10 dp at density 2.75 gives 27 px.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) (context.getResources().getDisplayMetrics().density * dp);
    }

    /**
     * The message object and flag go in as extras under strings[125] and strings[126], with the
     * app package as category so only this app's activity matches.
     */
    public static Intent createMessageIntent(Context context,
            cn.jpush.android.a.d message, boolean flag) {
        Intent intent = new Intent();
        intent.putExtra(strings[126], flag);
        intent.putExtra(strings[125], message);
        intent.setAction(strings[86]);
        intent.addCategory(context.getPackageName());
        // 335544320 is 0x14000000, FLAG_ACTIVITY_NEW_TASK combined with FLAG_ACTIVITY_CLEAR_TOP,
        // so the intent can start from a non-activity context and reuse an existing instance.
        intent.addFlags(335544320);
        return intent;
    }

    /**
     * Returns strings[137] when no metrics are available; otherwise the pixel width followed
     * directly by the height.
     */
    public static String getScreenResolution(Context context) {
        DisplayMetrics dMetrics = context.getResources().getDisplayMetrics();
        if (dMetrics == null) {
            return strings[137];
        }
        return dMetrics.widthPixels + "" + dMetrics.heightPixels;
    }

    /**
     * Joins OS release and SDK level, model, the id from v.a, device name, the key from a_2.A,
     * appId, a system-app flag and the screen size, each separated by strings[116]. The flag is 1
     * only when the APK path starts with strings[119].
     */
    public static String getDeviceInfoString(Context context, String appId) {
        String os = Build.VERSION.RELEASE + ""
                + Integer.toString(Build.VERSION.SDK_INT);
        String model = Build.MODEL;
        String deviceId = cn.jpush.android.service.v.a(context,
                strings[31], strings[35]);
        String device = Build.DEVICE;
        String apiKey = cn.jpush.android.a_2.A();
        if (i.a(apiKey)) {
            // A single space stands in for the key when i.a flags it, so the field stays present
            // between separators.
            apiKey = " ";
        }
        String resolution = getScreenResolution(context);
        StringBuilder sb = new StringBuilder();
        sb.append(os).append(strings[116]).append(model)
                .append(strings[116]).append(deviceId).append(strings[116])
                .append(device).append(strings[116]).append(apiKey)
                .append(strings[116]).append(appId)
                .append(strings[116]);
        boolean result;
        // The install path decides the flag: the strings[119] prefix gives true, the strings[118]
        // prefix or any other path gives false, and an i.a-flagged path also gives false.
        String appSourcedir = context.getApplicationInfo().sourceDir;
        if (i.a(appSourcedir)) {
            b_2.e();
            result = false;
        } else {
            StringBuilder strBuilder = new StringBuilder(strings[117]);
            strBuilder.append(appSourcedir);
            b_2.b();
            if (appSourcedir.startsWith(strings[119])) {
                result = true;
            } else if ((appSourcedir.startsWith(strings[118]))) {
                result = false;
            } else {
                b_2.c();
                result = false;
            }
        }
        sb.append(result ? 1 : 0).append(strings[116])
                .append(resolution);
        String resultDeviceInfoString = sb.toString();
        return resultDeviceInfoString;
    }

    /**
     * Same sources as getDeviceInfoString, plus the network type name, packed as a JSON object
     * keyed by strings[28] to strings[35]; a JSONException leaves the fields added so far.
     */
    public static String buildDeviceInfoJson(Context context, String id) {
        String osVersion = Build.VERSION.RELEASE + ""
                + Integer.toString(Build.VERSION.SDK_INT);

        String model = Build.MODEL;
        String deviceId = cn.jpush.android.service.v.a(context,
                strings[31], strings[35]);

        String device = Build.DEVICE;

        String apikey = cn.jpush.android.a_2.A();
        if (i.a(apikey)) {
            apikey = " ";
        }
        String networkType = getNetworkTypeName(context);

        JSONObject jsonString = new JSONObject();
        try {
            jsonString.put(strings[34], osVersion)
                    .put(strings[30], model)
                    .put(strings[35], deviceId)
                    .put(strings[33], device)
                    .put(strings[32], apikey)
                    .put(strings[29], networkType)
                    .put(strings[28], id);
        } catch (JSONException e) {
        }

        return jsonString.toString();
    }

    /**
     * No active network or no type name gives strings[135]; a null subtype gives just the type
     * name; otherwise type and subtype are joined.
     */
    public static String getNetworkTypeName(Context context) {
        String resultNetType;
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(strings[98]);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetInfo == null) {
            resultNetType = strings[135];
        } else {
            String typeName = activeNetInfo.getTypeName();
            String subtypeName = activeNetInfo.getSubtypeName();
            if (typeName == null) {
                resultNetType = strings[135];
            } else if (subtypeName == null) {
                resultNetType = typeName;
            } else {
                resultNetType = typeName +"" + subtypeName;
            }
        }
        return resultNetType;
    }

    /**
     * Empty when there is no active network; the type name is upper-cased with the default locale,
     * so the result can vary with the device language.
     */
    public static String getNetworkTypeUpper(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(strings[98]);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetInfo == null){
            return "";
        }
        String typeName = activeNetInfo.getTypeName();
        return typeName.toUpperCase(Locale.getDefault());
    }

    /**
     * Adds the key from a_2.z to the caller's bundle, so extras must be non-null and is changed by
     * this call. The broadcast has the app package as category and requires the receiver to hold
     * the permission formed by putting the package name into strings[27].
     */
    public static void sendPackageBroadcast(Context context, String action, Bundle extras) {
        Intent intent = new Intent(action);
        extras.putString(strings[23],
                cn.jpush.android.a_2.z());

        intent.putExtras(extras);
        String pkgName = context.getPackageName();

        intent.addCategory(pkgName);
        context.sendBroadcast(intent, String.format(strings[27], pkgName));
    }

    /**
     * When key or value is null the extra is skipped, but the broadcast is still sent with only
     * the key added by sendPackageBroadcast.
     */
    public static void sendBytesBroadcast(Context context, String action, String key, byte[] value) {
        Bundle extras = new Bundle();
        if ((key != null) && (value != null)) {
            extras.putSerializable(key, value);
        }
        sendPackageBroadcast(context, action, extras);
    }

    /**
     * Only a null key skips the extra; a null value is stored as a null string.
     */
    public static void sendStringBroadcast(Context context, String action, String key, String value) {
        Bundle bundle = new Bundle();
        if (key != null) {
            bundle.putString(key, value);
        }
        sendPackageBroadcast(context, action, bundle);
    }

    /**
     * Wraps the boolean in a JSON object under strings[49] and sends it as text under strings[46]
     * with action strings[50]; a JSON error is logged and nothing is sent.
     */
    public static void sendBooleanStatus(Context context,
            boolean param) {
        b_2.b(strings[2], strings[48]);
        try {
            Bundle bundle = new Bundle();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(strings[49], param);
            bundle.putString(strings[46],
                    jsonObject.toString());
            sendPackageBroadcast(context, strings[50],
                    bundle);
        } catch (JSONException jsonException) {
            StringBuilder strBuilder = new StringBuilder(strings[47]);
            strBuilder.append(jsonException.getMessage());
            b_2.d();
        }
    }

    /**
     * Returns null for null or empty content; otherwise content, type and the value of a_2.j under
     * keys strings[109], strings[108] and strings[110]. Any exception while filling also yields
     * null.
     */
    public static JSONObject buildContentJson(String type, String content) {
        JSONObject json;
        if (content != null && content.length() != 0) {
            json = new JSONObject();
            try {
                json.put(strings[109], content);
                json.put(strings[108], type);
                json.put(strings[110], cn.jpush.android.a_2.j());
            } catch (Exception e) {
                e.getMessage();
                b_2.e();
                json = null;
            }
        } else {
            json = null;
        }
        return json;
    }

    /**
     * Same layout as buildContentJson but with a JSONArray as content; an empty array counts as
     * empty and yields null.
     */
    public static JSONObject buildArrayContentJson(String type, JSONArray content) {
        JSONObject json;
        if (content != null && content.length() != 0) {
            json = new JSONObject();
            try {
                json.put(strings[109], content);
                json.put(strings[108], type);
                json.put(strings[110], cn.jpush.android.a_2.j());
            } catch (Exception e) {
                e.getMessage();
                b_2.e();
                json = null;
            }
        } else {
            json = null;
        }
        return json;
    }

    /**
     * Copies the message fields into extras of action strings[24], adds U only when message.e() is
     * true, and scopes both category and required permission to the target package message.m. Any
     * exception is logged and swallowed, so the follow-up g.a call is skipped when sending fails.
     */
    public static void sendMessageBroadcast(Context context, cn.jpush.android.a.d message) {
        try {
            Intent intent = new Intent(strings[24]);
            intent.putExtra(strings[23], message.n);
            intent.putExtra(strings[21], message.i_2);
            intent.putExtra(strings[20], message.j);
            intent.putExtra(strings[22], message.k);
            intent.putExtra(strings[25], message.l);
            intent.putExtra(strings[26], message.c_3);
            if (message.e()) {
                intent.putExtra(strings[19], message.U);
            }
            intent.addCategory(message.m);
            context.sendBroadcast(intent, String.format(strings[27], message.m));
            new StringBuilder(strings[18]).append(String.format(strings[27], message.m));
            b_2.c();
            // Runs only after sendBroadcast returns without throwing, passing message.c_3 and
            // 1018.
            cn.jpush.android.b.g.a(message.c_3, 1018, null, context);
        } catch (Exception e) {
            e.getMessage();
            b_2.e();
        }
    }

    /**
     * Same ongoing notification as showSignedNotification but without the signature check;
     * packageName and notificationType ride on the tap broadcast under strings[113] and
     * strings[108].
     */
    public static void showNotification(Context context, String msgText, String packageName, int notificationType) {
        Intent intent = new Intent(context, PushReceiver.class);
        intent.setAction(strings[63]);
        intent.putExtra(strings[66], true);
        intent.putExtra(strings[113], packageName);
        intent.putExtra(strings[108], notificationType);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationManager notificationManager =
                (NotificationManager)context.getSystemService(strings[64]);
        int icon = -1;
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_GIDS).applicationInfo;
            icon = applicationInfo.icon;
        } catch (PackageManager.NameNotFoundException e) {
        }
        if (icon < 0) {
            icon = android.R.drawable.ic_menu_share;
        }

		String title = strings[114];
		String text = strings[115];
		long time = System.currentTimeMillis();
		Notification.Builder builder = new Notification.Builder(context.getApplicationContext());
		builder.setContentTitle(title)						//标题
                .setContentText(text)				  		//内容
                .setContentIntent(pendingIntent)			//意图
                .setSmallIcon(icon)							//通知图标
                .setTicker(msgText)							//显示状态栏的文字
                .setWhen(time);

		Notification notification = builder.getNotification();

		// Replaces the builder's flags with no-clear and ongoing, so the user cannot dismiss it.
		notification.flags = Notification.FLAG_NO_CLEAR | Notification.FLAG_ONGOING_EVENT;

		if (notification != null)
			notificationManager.notify(msgText.hashCode(),notification);
    }

    /**
     * Skips everything when a_2.B() is true. Otherwise compares current identifiers with stored
     * ones: if the IMEI from this call or the one from a_2.C matches the strings[120] pattern or
     * is flagged by i.a, the pair of Android id and MAC goes to a_2.b; otherwise the IMEI and
     * Android id go to a_2.a. A false result from either resets state.
     */
    public static void checkDeviceIdChange(Context context) {
        if (cn.jpush.android.a_2.B()) {
            return;
        }
        String newDeviceId = getImeiOrDefault(context, "");

        String oldDeviceId = cn.jpush.android.a_2.C();

        String androidIdTmp = getAndroidId(context);

        if (i.a(androidIdTmp)) {
            androidIdTmp = "";
        }
        String macAddr;
        boolean needRegiste = true;
        if (isInvalidMac(newDeviceId) || isInvalidMac(oldDeviceId)) {
            // A single space replaces a MAC flagged by i.a, so a_2.b always receives a non-empty
            // value.
            macAddr = getMacAddressOrDefault(context, "");
            if (i.a(macAddr)) {
                macAddr = " ";
            }
            needRegiste = !cn.jpush.android.a_2.b(androidIdTmp,
                    macAddr);
        } else {
            needRegiste = !cn.jpush.android
                    .a_2.a(newDeviceId, androidIdTmp);
        }
        // On reset, a_2.u runs and both the settings entry and the backup file are overwritten
        // with an empty string.
        if (needRegiste) {
            b_2.b();
            cn.jpush.android.a_2.u();
            writeIdToSettings(context, "");
            writeIdFile(context, "");
        }
    }

    /**
     * Builds one c record per installed package (label, package name, version name, version code),
     * then turns each into a JSON object with keys strings[94] to strings[97]. A JSONException
     * stops the loop and returns the entries added so far.
     */
    public static JSONArray getInstalledAppsJson(Context context) {
        List<PackageInfo> pkgList = context.getPackageManager()
                .getInstalledPackages(0);
        ArrayList<c> result = new ArrayList<c>();
        for (int index = 0; index < pkgList.size(); index++) {
            PackageInfo packageInfo = pkgList.get(index);

            c newInfo = new c();
            // loadLabel is called for every package, so the method does package-manager work
            // proportional to the number of installed apps.
            newInfo.a = packageInfo.applicationInfo.loadLabel(
                    context.getPackageManager()).toString();
            newInfo.b = packageInfo.packageName;
            newInfo.c = packageInfo.versionName;
            newInfo.d = packageInfo.versionCode;
            result.add(newInfo);
        }
        JSONArray jsonResult = new JSONArray();
        try {
            for (c record : result) {
                JSONObject appJson = new JSONObject();
                appJson.put(strings[97], record.a);
                appJson.put(strings[95], record.b);
                appJson.put(strings[96], record.c);
                appJson.put(strings[94], record.d);
                jsonResult.put(appJson);
            }
        } catch (JSONException e) {
        }
        return jsonResult;
    }

    /**
     * Matches services in any package for action strings[52]; returns null when none resolve, and
     * otherwise a list holding only those that are both exported and enabled, which may be empty.
     */
    public static List<ComponentName> queryExportedServices(Context context) {
        b_2.b();
        ArrayList<ComponentName> components = new ArrayList<ComponentName>();
        PackageManager packageManager = context
                .getPackageManager();
        Intent intent = new Intent();
        intent.setAction(strings[52]);
        List<ResolveInfo> resolveInfos = packageManager.queryIntentServices(
                intent, 0);

        if ((resolveInfos == null) || (resolveInfos.size() == 0)) {
            components = null;
        } else {
            for (int index = 0; index < resolveInfos.size(); index++) {
                ServiceInfo serviceInfo = resolveInfos.get(index).serviceInfo;
                String serviceName = serviceInfo.name;
                String packageName = serviceInfo.packageName;
                if (serviceInfo.exported && serviceInfo.enabled) {
                    StringBuilder strBuilder = new StringBuilder(strings[51]);
                    strBuilder.append(packageName).append("").append(serviceName).append("");
                    b_2.b();
                    components.add(new ComponentName(packageName, serviceName));
                }
            }
        }
        return components;
    }

    /* 获取设备id */
    public static String getDeviceIdentifier(Context context) {
        // Tries sources in order and records the winner in idSource as the matching k constant
        // minus one; each hit from settings or the file is copied to the other store and to a_2.g.
        String deviceId = cn.jpush.android.a_2.y();

        if (!i.a(deviceId)) {
            idSource = k.d - 1;
        } else if (!i.a(deviceId = readIdFromSettings(context, deviceId))) {
            idSource = k.b - 1;

            writeIdFile(context, deviceId);
            cn.jpush.android.a_2.g(deviceId);
        } else if (!i.a(deviceId = readIdFile(context))) {
            // 如果设置中读不到，则从备份文件中读
            idSource = k.c - 1;

            writeIdToSettings(context, deviceId);
            cn.jpush.android.a_2.g(deviceId);
        } else {
            // Decides between generating a new id and using getFallbackDeviceId. Neither settings
            // permission nor writable mounted storage means fallback. Mounted storage with
            // permission never falls back. Settings permission alone falls back only when
            // ensureSettingsId fails.
            boolean isAppAcquiredPermission = hasPermission(context, strings[38]);
            boolean isExternalMounted = (hasPermission(context, strings[37]))
                    && (isExternalStorageMounted());

            boolean useFallback;
            if (isAppAcquiredPermission || isExternalMounted) {
                useFallback = !isExternalMounted && isAppAcquiredPermission
                        && !ensureSettingsId(context);
            } else {
                useFallback = true;
            }

            if (useFallback) {
                idSource = k.e - 1;
                deviceId = getFallbackDeviceId(context);
            } else {
                String imei = getImeiOrDefault(context, deviceId);
                String androidId = getAndroidId(context);
                String wifiMac = getMacAddressOrDefault(context, "");

                // A random UUID is mixed in, so two calls on the same hardware produce different
                // ids; the hash replaces the raw text unless i.a flags it.
                String tmpUUID = UUID.randomUUID().toString();
                StringBuilder sb = new StringBuilder();
                sb.append(imei).append(androidId).append(wifiMac)
                        .append(tmpUUID);
                String md5 = md5Hex(sb.toString());
                if (!i.a(md5)) {
                    tmpUUID = md5;
                }

                deviceId = tmpUUID;

                String saveIdInSettings = writeIdToSettings(context,
                        tmpUUID);
                String saveIdInFile = writeIdFile(context, tmpUUID);
                // Both writers return null on failure, so the new id is kept only if at least one
                // store accepted it; otherwise the fallback id is used and nothing is saved.
                if (i.a(saveIdInFile) && i.a(saveIdInSettings)) {
                    idSource = k.e - 1;

                    b_2.b();

                    deviceId = getFallbackDeviceId(context);
                } else {
                    StringBuilder strBuilder = new StringBuilder(strings[36]);
                    strBuilder.append(deviceId);
                    b_2.b();
                    cn.jpush.android.a_2.g(deviceId);

                    idSource = k.a - 1;
                }
            }
        }

        return deviceId;
    }

    /**
     * Skips values flagged by i.a; otherwise the id goes to the settings entry, the backup file
     * and a_2.g, ignoring whether each write succeeds.
     */
    public static void saveDeviceIdentifier(Context context, String deviceId) {
        if (!i.a(deviceId)) {
            writeIdToSettings(context, deviceId);
            writeIdFile(context, deviceId);
            cn.jpush.android.a_2.g(deviceId);
        }
    }

    /**
     * Hashes with the algorithm named in strings[55]. Each char is narrowed to its low 8 bits, so
     * chars above 255 lose their high byte before hashing. Any exception yields an empty string.
     */
    public static String md5Hex(String source) {
        try {

            MessageDigest messageDigest = MessageDigest
                    .getInstance(strings[55]);

            char[] chars = source.toCharArray();
            byte[] arrayOfByte = new byte[chars.length];
            for (int j = 0; j < chars.length; j++) {
                arrayOfByte[j] = (byte) chars[j];
            }

            arrayOfByte = messageDigest.digest(arrayOfByte);
            StringBuffer stringBuffer = new StringBuffer();
            for (int k = 0; k < arrayOfByte.length; k++) {
                // Masking with 0xFF turns a signed byte into 0 to 255; for example byte -1 becomes
                // 255 and prints as ff.
                int m = (0xFF & arrayOfByte[k]);
                if (m < 16) {
                    stringBuffer.append("");
                }

                stringBuffer.append(Integer.toHexString(m));
            }

            return stringBuffer.toString();
        } catch (Exception e) {
            b_2.b();
        }
        return "";
    }

    /**
     * Like md5Hex but hashes the given bytes directly, with no char narrowing.
     */
    public static String md5HexOfBytes(byte[] src) {
        try {

            MessageDigest messageDigest = MessageDigest
                    .getInstance(strings[55]);

            byte[] arrayOfByte = messageDigest.digest(src);

            StringBuffer stringBuffer = new StringBuffer();
            for (int k = 0; k < arrayOfByte.length; k++) {
                int m = (0xFF & arrayOfByte[k]);
                if (m < 16) {
                    stringBuffer.append("");
                }
                stringBuffer.append(Integer.toHexString(m));
            }

            return stringBuffer.toString();
        } catch (Exception e) {
            b_2.b();
        }
        return "";
    }

    /**
     * Encodes the text with the charset named in strings[54] before hashing; an unsupported
     * charset lands in the catch and returns an empty string.
     */
    public static String md5HexEncoded(String str) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(strings[55]);

            byte[] sourceBytes = str.getBytes(strings[54]);
            byte[] digestBytes = messageDigest.digest(sourceBytes);
            StringBuffer stringBuffer = new StringBuffer();
            for (int index = 0; index < digestBytes.length; index++) {
                int value = 0xFF & digestBytes[index];
                if (value < 16)
                    stringBuffer.append("");
                stringBuffer.append(Integer.toHexString(value));
            }
            return stringBuffer.toString();
        } catch (Exception e) {
            b_2.b();
        }
        return "";
    }

    /**
     * Splits on the strings[5] pattern and packs three numbers as major shifted left 16, minor
     * shifted left 8, plus patch. Parts 1, 2, 3 give 65536 + 512 + 3 = 66051. Fewer than three
     * parts or a non-numeric part throws.
     */
    public static int parseVersionCode(String version) {
        String[] parts = version.split(strings[5]);
        int high = (Integer.parseInt(parts[0]) << 16) + (Integer.parseInt(parts[1]) << 8);
        return Integer.parseInt(parts[2]) + high;
    }

    /**
     * Scans the file at strings[44] line by line; each line containing strings[45] adds a trimmed
     * tail to the buffer with no separator. A missing file gives an empty string, and an
     * IOException returns whatever was gathered.
     */
    public static String readMatchingFileValues() {
        StringBuffer buffer = new StringBuffer();
        if (new File(strings[44]).exists()) {
            try {
                BufferedReader reader = new BufferedReader(new FileReader(new File(strings[44])));
                while (true) {
                    String line = reader.readLine();
                    if (line == null) {
                        break;
                    }
                    if (line.contains(strings[45])) {
                        int indexOf = line.indexOf("");
                        if (indexOf >= 0 && indexOf < line.length() - 1) {
                            indexOf++;
                            buffer.append(line.substring(indexOf).trim());
                        }
                    }
                }
                reader.close();
            } catch (IOException e) {
            }
        }
        return buffer.toString();
    }

    /**
     * Walks interfaces and addresses in enumeration order and returns the first IPv4 address that
     * is not loopback; none found or an exception gives an empty string.
     */
    public static String getLocalIpAddress() {
        try {
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            while (networkInterfaces.hasMoreElements()) {
                Enumeration<InetAddress> inetAddresses = networkInterfaces.nextElement().getInetAddresses();
                while (inetAddresses.hasMoreElements()) {
                    InetAddress address = inetAddresses.nextElement();
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress().toString();
                    }
                }
            }
        } catch (Exception e) {
            b_2.d();
            e.printStackTrace();
        }
        return "";
    }

    /**
     * False when there is no active network, and also when one exists but is not connected yet.
     */
    public static boolean isNetworkConnected(Context context) {
        NetworkInfo activeNetInfo = ((ConnectivityManager) context.getSystemService(strings[98]))
                .getActiveNetworkInfo();
        return activeNetInfo != null && activeNetInfo.isConnected();
    }

    /**
     * Resolves this package's activity for action strings[56] and category strings[40], then names
     * that activity explicitly so exactly one component starts.
     */
    public static void launchMainActivity(Context context) {
        Intent intent = new Intent(strings[56]);
        String packageName = context.getPackageName();
        intent.setPackage(packageName);
        if (!i.a(null)) {
            intent.putExtra(strings[25], (String) null);
        }
        intent.addCategory(strings[40]);
        ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
        new StringBuilder(strings[57]).append(info.activityInfo.name);
        b_2.c();
        intent.setClassName(packageName, info.activityInfo.name);
        // 268435456 is FLAG_ACTIVITY_NEW_TASK, needed when the context is not an activity;
        // setFlags replaces any flags set earlier.
        intent.setFlags(268435456);
        context.startActivity(intent);
    }

    /**
     * Returns str on success and null when storage is not mounted, the strings[37] permission is
     * missing, the old file cannot be deleted, or creating or writing fails. The file is deleted
     * and recreated so it holds only the new id, written with the default charset.
     */
    private static String writeIdFile(Context context, String str) {
        if ((!isExternalStorageMounted())
                || (!hasPermission(context, strings[37])))
            return null;

        File baseDir = new File(baseDirPath);
        if (!baseDir.exists()) {
            try {
                baseDir.mkdir();
            } catch (Exception e) {
                b_2.i();
            }

        }

        File idFile = new File(idFilePath);
        if (idFile.exists()) {
            try {
                idFile.delete();
            } catch (SecurityException e) {
                return null;
            }

        }

        try {
            idFile.createNewFile();
        } catch (IOException e) {
            b_2.i();
            return null;
        }

        FileOutputStream out = null;
        try {
            out = new FileOutputStream(idFile);
            out.write(str.getBytes());
            out.flush();
            b_2.c();
        } catch (IOException e) {
            b_2.i();
            return null;
        } finally {
            if (out != null)
                try {
                    out.close();
                } catch (IOException ignore) {
                }

        }

        return str;
    }

    /**
     * Returns the first entry of the list that w.a reads from the file, or null when storage is
     * unavailable, the permission is missing, the file is absent or the list is empty.
     */
    private static String readIdFile(Context context) {
        String str = null;
        if ((isExternalStorageMounted())
                && (hasPermission(context, strings[37]))) {
            File idFile = new File(idFilePath);
            if (idFile.exists()) {
                try {
                    ArrayList<String> lines = w.a(
                            new FileInputStream(idFile));
                    if (lines.size() > 0) {
                        str = lines.get(0);
                        StringBuilder strBuilder = new StringBuilder(strings[62]);
                        strBuilder.append(str);
                        b_2.c();
                    }
                } catch (FileNotFoundException e) {
                    return null;
                }
            }
        } else {
            b_2.e();
        }

        return str;
    }

    /**
     * True for a value that i.a flags and for one fully matching the strings[120] pattern; callers
     * treat true as a reason to compare by Android id and MAC instead.
     */
    private static boolean isInvalidMac(String source) {
        if (i.a(source)) {
            b_2.b();
            return true;
        }
        Pattern pattern = Pattern.compile(strings[120]);
        Matcher matcher = pattern.matcher(source);
        boolean bool;
        if (matcher.matches()) {
            bool = true;
        } else {
            bool = false;
        }

        if (bool) {
            b_2.b();
        }

        return bool;
    }

    /**
     * Uses the sticky intent returned by registering a null receiver, so nothing stays registered.
     * The strings[58] extra is returned only when the strings[59] extra equals 2 or 5; any other
     * value gives -1.
     */
    public static int getBatteryPercent(Context context) {
        Intent batteryIntent = context.registerReceiver(null, new IntentFilter(
                strings[60]));
        int value = batteryIntent.getIntExtra(strings[59], -1);
        boolean bool;

        if ((value == 2) || (value == 5))
            bool = true;
        else
            bool = false;
        if ((bool)) {
            value = batteryIntent.getIntExtra(strings[58], -1);
        } else {
            value = -1;
        }
        return value;
    }

    /**
     * Opens the file with action strings[111] and MIME type strings[112]; NEW_TASK lets a
     * non-activity context start it.
     */
    public static void installApk(Context context, String path) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(strings[111]);
        intent.setDataAndType(Uri.fromFile(new File(path)),
                strings[112]);

        context.startActivity(intent);
    }

    /**
     * A null context throws. An empty package name is logged and returns false. The package's
     * launch intent is preferred; without one, the named activity is started explicitly with
     * category strings[40], and an empty activity name returns false. Any exception while starting
     * returns false.
     */
    public static boolean startTargetActivity(Context context, String packageName, String activity) {
        boolean result = false;
        if (context == null) {
            throw new IllegalArgumentException(strings[41]);
        }
        if (TextUtils.isEmpty(packageName)) {
            StringBuilder strBuilder = new StringBuilder(strings[42]);
            strBuilder.append(packageName);
            b_2.d();
        } else {
            Intent launchIntent = getLaunchIntent(context, packageName);
            try {
                if (launchIntent == null) {
                    if (TextUtils.isEmpty(activity)) {
                        b_2.b();
                        return false;
                    }
                    launchIntent = new Intent();
                    launchIntent.setClassName(packageName, activity);
                    launchIntent.addCategory(strings[40]);
                }
                launchIntent.setFlags(268435456);
                context.startActivity(launchIntent);
                result = true;
            } catch (Exception e) {
                b_2.g();
            }
        }
        return result;
    }

    /**
     * Null when the package is not installed or declares no launcher activity.
     */
    private static Intent getLaunchIntent(Context context, String packageName) {
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager.getPackageInfo(packageName,
                    PackageManager.GET_GIDS) != null) {
                return packageManager.getLaunchIntentForPackage(packageName);
            }
            return null;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return null;
    }

    public static boolean isPackageInstalled(Context context,
            String packageName) {
        try {
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return false;
    }

    /**
     * Releases the lock held through w.a().b() and logs how long it was held from
     * wakeLockStartTime, then resets that time to 0. A lock that is not held is only logged; a
     * RuntimeException during release is caught.
     */
    public static void releaseWakeLock() {
        PowerManager.WakeLock wakeLock = cn.jpush.android.service.w.a().b();
        if (wakeLock != null) {
            if (wakeLock.isHeld()) {
                try {
                    wakeLock.release();
                    long l = System.currentTimeMillis() - wakeLockStartTime;
                    wakeLockStartTime = 0L;
                    StringBuilder strBuilder = new StringBuilder(strings[121]);
                    strBuilder.append(l);
                    b_2.a();
                } catch (RuntimeException e) {
                    b_2.h();
                }
            } else {
                b_2.a();
            }
        }
    }

    /**
     * Creates a fresh partial wake lock tagged strings[122] on each call and passes it to w.a().a,
     * then acquires the lock that w.a().b() returns if it is not already held.
     */
    public static void acquireWakeLock(Context context) {
        PowerManager powerManager = (PowerManager) context
                .getSystemService(strings[123]);
        PowerManager.WakeLock wakeLock = powerManager.newWakeLock(
                PowerManager.PARTIAL_WAKE_LOCK, strings[122]);
        // Without reference counting, a single release frees the lock however many times it was
        // acquired.
        wakeLock.setReferenceCounted(false);
        cn.jpush.android.service.w.a().a(wakeLock);
        if (!cn.jpush.android.service.w.a().b().isHeld()) {
            cn.jpush.android.service.w.a().b().acquire();
            // Stamped only on a real acquire, so repeated calls do not move the start time used by
            // releaseWakeLock.
            wakeLockStartTime = System.currentTimeMillis();
        }
        b_2.a();
    }

    /**
     * Returns the value from a_2.h when i.a accepts it and isValidDeviceId passes; otherwise
     * resolves a new one and saves it through a_2.d, so later calls reuse it.
     */
    public static String getCachedDeviceId(Context context) {
        String cachedDeviceId = cn.jpush.android.a_2.h(context);
        if (i.a(cachedDeviceId) || (!isValidDeviceId(cachedDeviceId))) {
            cachedDeviceId = resolveDeviceId(context);
            cn.jpush.android.a_2.d(context, cachedDeviceId);
        }
        return cachedDeviceId;
    }

    /**
     * Returns defaultValue without the strings[12] permission, when the MAC is flagged by i.a, or
     * on any exception.
     */
    public static String getMacAddressOrDefault(Context context,
            String defaultValue) {
        String result = defaultValue;
        if (hasPermission(context, strings[12])) {
            try {
                String macAddress = ((WifiManager) context
                        .getSystemService(strings[11])).getConnectionInfo()
                        .getMacAddress();
                if (!i.a(macAddress))
                    result = macAddress;
            } catch (Exception e) {
                b_2.i();
            }
        }
        return result;
    }

    /**
     * With the strings[4] permission the telephony id is returned as is, which can still be null;
     * without it the caller's default is returned.
     */
    public static String getImeiOrDefault(Context context, String str) {
        if ((hasPermission(context, strings[4]))) {
            return ((TelephonyManager) context
                    .getSystemService(strings[3])).getDeviceId();
        } else {
            return str;
        }
    }

    /**
     * Reads the secure setting named by strings[16]; the platform may return null.
     */
    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(),
                strings[16]);
    }

    /**
     * Copies the strings[93] setting, or the IMEI when that is empty, back into the same setting.
     * Returns true if the write did not throw, ignoring putString's boolean result, so it works as
     * a test of write access to system settings.
     */
    private static boolean ensureSettingsId(Context context) {
        String settingsDeviceId = null;
        try {
            settingsDeviceId = Settings.System.getString(
                    context.getContentResolver(), strings[93]);

            if (TextUtils.isEmpty(settingsDeviceId)) {
                settingsDeviceId = getImeiOrDefault(context, "");
            }
            Settings.System.putString(context.getContentResolver(),
                    strings[93], settingsDeviceId);
        } catch (Exception e) {
            b_2.e();
            return false;
        }
        b_2.c();
        return true;
    }

    /**
     * Returns defaultId when the strings[38] permission is missing or reading throws; otherwise
     * whatever the setting holds, which may be null.
     */
    private static String readIdFromSettings(Context context, String defaultId) {
        String result = defaultId;
        if ((hasPermission(context, strings[38]))) {
            try {
                result = Settings.System.getString(
                        context.getContentResolver(), strings[43]);
            } catch (Exception e) {
                b_2.e();
            }
        }
        return result;
    }

    /**
     * Returns deviceId only when putString reports success; a missing permission, a false result
     * or an exception gives null, which getDeviceIdentifier reads as a failed write.
     */
    private static String writeIdToSettings(Context context, String deviceId) {
        String result = null;
        if ((hasPermission(context, strings[38]))) {
            try {
                if (Settings.System.putString(context.getContentResolver(),
                        strings[43], deviceId)) {
                    result = deviceId;
                } else {
                    result = null;
                }
            } catch (Exception e) {
                b_2.e();
            }
        }
        return result;
    }

    /**
     * Check the supplied device ID to make sure it passes basic validation
     *
     * @param deviceId
     *            The device ID to check
     * @return True if the device ID seems valid, false if not
     */
    private static boolean isValidDeviceId(String deviceId) {
        if (i.a(deviceId))
            return false;

        // Make sure the ID isn't too short
        if (deviceId.length() < 10)
            return false;

        // Because startsWith also covers exact equality, any id beginning with a listed value is
        // rejected.
        for (int index = 0; index < ignoredPrefixes.size(); ++index) {
            if (deviceId.equals(ignoredPrefixes.get(index))
                    || deviceId.startsWith(ignoredPrefixes.get(index))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Checks that the permission is defined on the device, not that it is granted; null or empty
     * input throws like hasPermission.
     */
    private static boolean isPermissionDefined(Context context,
            String permission) {
        if ((context == null) || (TextUtils.isEmpty(permission)))
            throw new IllegalArgumentException(strings[39]);
        PackageManager packageManager = context.getPackageManager();
        try {
            packageManager.getPermissionInfo(permission, 128);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return false;
    }

    /**
     * Tries in turn the IMEI, the Android id (skipping the value equal to strings[61] ignoring
     * case), a hash of Wi-Fi MAC plus model, and finally the stored or generated UUID; each
     * candidate must pass isValidDeviceId. An exception anywhere jumps straight to the UUID.
     */
    private static String resolveDeviceId(Context context) {
        String cachedDeviceId;
        try {
            cachedDeviceId = getImeiOrDefault(context, "");
            if (isValidDeviceId(cachedDeviceId)) {
                return cachedDeviceId;
            }
            cachedDeviceId = getAndroidId(context);
            if (!i.a(cachedDeviceId)) {

                if ((isValidDeviceId(cachedDeviceId))
                        && (!strings[61].equals(cachedDeviceId.toLowerCase(Locale.getDefault()))))
                    return cachedDeviceId;
            }
            cachedDeviceId = getWifiMacHash(context);

            if (!i.a(cachedDeviceId) && isValidDeviceId(cachedDeviceId)) {
                return cachedDeviceId;
            }

            cachedDeviceId = getOrCreateUuid(context);
            // getOrCreateUuid can return null, so it is turned into an empty string here, but not
            // in the catch below.
            return cachedDeviceId == null ? "" : cachedDeviceId;

        } catch (Exception e) {
            b_2.i();
            cachedDeviceId = getOrCreateUuid(context);
            return cachedDeviceId;
        }
    }

    /**
     * Hashes the MAC followed by Build.MODEL with md5Hex, so the same MAC on different models
     * gives different ids; null without the strings[12] permission, when the MAC is null or empty,
     * or on error.
     */
    private static String getWifiMacHash(Context context) {
        String result = null;
        if (!hasPermission(context, strings[12])) {
            return null;
        }
        try {
            WifiManager wifiManager = (WifiManager) context
                    .getSystemService(strings[11]);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            String macAddress = wifiInfo.getMacAddress();
            if ((macAddress != null) && (!macAddress.equals(""))) {
                StringBuilder strBuilder = new StringBuilder(strings[10]);
                strBuilder.append(macAddress);
                b_2.c();
                String source = macAddress + Build.MODEL;
                result = md5Hex(source);
            }
        } catch (Exception e) {
            b_2.i();
        }

        return result;
    }

    /**
     * Looks for the UUID in shared preferences first. With storage unmounted, a random UUID is
     * created and committed there. With storage mounted, a_2.g is tried, then the first line of
     * the UUID file, and last a new UUID that is saved via a_2.c and written to the file but not
     * to preferences.
     */
    private static String getOrCreateUuid(Context context) {
        String uuidString = null;
        b_2.b();
        SharedPreferences preferences = context.getSharedPreferences(strings[14], 0);
        uuidString = preferences.getString(strings[15], null);
        if (i.a(uuidString)) {
            if (!isExternalStorageMounted()) {
                preferences = context.getSharedPreferences(strings[14], 0);
                uuidString = preferences.getString(strings[15], null);
                if (uuidString == null) {
                    uuidString = UUID.randomUUID().toString();
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString(strings[15], uuidString);
                    editor.commit();
                }
            } else {
                uuidString = cn.jpush.android.a_2.g(context);
                if (uuidString == null) {
                    File uuidFile = new File(uuidFilePath);
                    if (uuidFile.exists()) {
                        try {
                            ArrayList<String> lines = w.a(
                                    new FileInputStream(uuidFile));
                            if (lines.size() > 0) {
                                uuidString = lines.get(0);
                                cn.jpush.android.a_2.c(context,
                                        uuidString);
                                StringBuilder strBuilder = new StringBuilder(
                                        strings[13]);
                                strBuilder.append(uuidString);
                                b_2.c();
                                return uuidString;
                            }
                        } catch (FileNotFoundException ignore) {

                        }
                    }
                    // Name-based UUID built from the current millisecond text, so two devices
                    // creating it in the same millisecond get the same value before i.b is
                    // applied.
                    uuidString = UUID
                            .nameUUIDFromBytes(
                                    ("" + System.currentTimeMillis())
                                            .getBytes()).toString();
                    uuidString = i.b(uuidString);
                    cn.jpush.android.a_2.c(context, uuidString);
                    try {
                        uuidFile.createNewFile();
                    } catch (IOException e) {
                        b_2.i();

                        // The new UUID is already saved via a_2.c, so it is returned even when the
                        // file cannot be created.
                        return uuidString;
                    }
                    FileOutputStream out = null;
                    try {
                        out = new FileOutputStream(uuidFile);
                        out.write(uuidString.getBytes());
                        out.flush();
                        b_2.c();
                    } catch (IOException e) {
                        b_2.i();
                    } finally {
                        if (out != null)
                            try {
                                out.close();
                            } catch (IOException ignore) {
                            }
                    }
                }
            }
        }
        return uuidString;
    }

    private static String readIdFileFallbackGuard() {
        return null;
    }

    /**
     * Parses each signing signature as a certificate of type strings[0] and returns true on the
     * first whose subject equals expectedCertSubject. No signatures, no match, or any exception
     * gives false.
     */
    public static boolean isSignedByExpectedCert(Context context)
    {
        try
        {
            PackageManager packageManager = context
                    .getPackageManager();
            PackageInfo packageInfo = packageManager
                    .getPackageInfo(context.getPackageName(),
                            PackageManager.GET_SIGNATURES);
            Signature[] signatures = packageInfo.signatures;
            CertificateFactory certFactory = CertificateFactory
                    .getInstance(strings[0]);
            for (int index = 0; index < signatures.length; index++)
            {
                ByteArrayInputStream signatureInputStream =
                        new ByteArrayInputStream(
                                signatures[index].toByteArray());
                X509Certificate cert = (X509Certificate) certFactory
                        .generateCertificate(signatureInputStream);
                boolean isSigned =
                        cert.getSubjectX500Principal().equals(expectedCertSubject);
                if (isSigned)
                {
                    return true;
                }
            }
        } catch (PackageManager.NameNotFoundException e)
        {
            return false;
        } catch (Exception e)
        {
            return false;
        }

        return false;
    }

    /**
     * Compares the storage state with strings[136]; any other state is logged and gives false.
     */
    public static boolean isExternalStorageMounted() {
        boolean bool = Environment.getExternalStorageState().equals(strings[136]);
        if (!bool) {
            b_2.b();
        }
        return bool;
    }

    /**
     * Checks required services, their actions, receivers, activities, the app's own permission and
     * the required permissions in a fixed chain; the first missing required piece logs an error
     * and clears checkPassed, which stops the deeper checks. Missing daemon parts only set b_2.m
     * to false. Afterwards the key from a_2.z and the instrumented activity are checked on every
     * path.
     */
    public static boolean checkComponents(Context context) {
        b_2.b(strings[2], strings[73]);
        boolean checkPassed = true;
        if (!(hasServiceComponent(context,
                PushService.class))) {
            b_2.e(strings[2], new StringBuilder(strings[81])
                    .append(PushService.class.getCanonicalName()).toString());
            checkPassed = false;
        } else if (!(hasServiceForAction(context,
                strings[83], false))) {
            b_2.e(strings[2], strings[70]);
            checkPassed = false;
        } else if (!(hasServiceForAction(context,
                strings[92], false))) {
            b_2.e(strings[2],
                    strings[76]);
            checkPassed = false;
        } else {
            // This branch only toggles b_2.m: true when both DaemonService and a service for
            // strings[52] with the package category exist.
            if (!(hasServiceComponent(context,
                    DaemonService.class))) {
                b_2.d(strings[2], new StringBuilder(strings[81])
                        .append(DaemonService.class.getCanonicalName()).toString());
                cn.jpush.android.b_2.m = false;
            } else if (!(hasServiceForAction(context,
                    strings[52], true)))
            {
                b_2.d(strings[2],
                        strings[78]);
                cn.jpush.android.b_2.m = false;
            } else {
                cn.jpush.android.b_2.m = true;
            }

            if (!(hasServiceComponent(context,
                    DownloadService.class))) {
                b_2.e(strings[2], new StringBuilder(strings[81])
                        .append(DownloadService.class.getCanonicalName()).toString());
                checkPassed = false;
            } else {
                if (hasBroadcastReceiver(context,
                        PushReceiver.class)) {
                    String strReceiverCanonicalName = PushReceiver.class
                            .getCanonicalName();
                    // Finding PushReceiver registered for strings[91] is only logged as a warning.
                    if (hasReceiverNamed(context,
                            strReceiverCanonicalName, strings[91])) {
                        b_2.d(strings[2],
                                strings[84]);
                    }
                    if (!(hasActionReceiver(context,
                            strings[74]))) {
                        b_2.e(strings[2],
                                strings[69]);
                        checkPassed = false;
                    } else {
                        Class<?> alarmReceiverCls = AlarmReceiver.class;
                        if (!(hasBroadcastReceiver(context,
                                alarmReceiverCls))) {
                            b_2.e(strings[2], new StringBuilder(strings[89])
                                    .append(alarmReceiverCls.getCanonicalName())
                                    .toString());
                            checkPassed = false;
                        } else {
                            boolean hasPushActivity;
                            boolean noActivity = context
                                    .getPackageManager()
                                    .queryIntentActivities(
                                            new Intent(context, PushActivity.class),
                                            0).isEmpty();
                            if (noActivity) {
                                b_2.e(strings[2], strings[80]);
                                hasPushActivity = false;
                            } else {
                                hasPushActivity = true;
                            }

                            if (!hasPushActivity) {
                                b_2.e(strings[2], new StringBuilder(strings[75])
                                        .append(PushActivity.class.getCanonicalName())
                                        .toString());
                                checkPassed = false;
                            } else {
                                Intent messageIntent = new Intent(strings[86]);
                                messageIntent.addCategory(context.getPackageName());
                                boolean hasAction = !context.getPackageManager()
                                        .queryIntentActivities(messageIntent, 0).isEmpty();
                                if (!hasAction) {
                                    b_2.e(strings[2],
                                            strings[87]);
                                    checkPassed = false;
                                } else {
                                    // The app must define the permission named by its package plus
                                    // strings[77]; sendPackageBroadcast requires receivers to hold
                                    // a permission formed from the package name.
                                    String ownPermission = context
                                            .getPackageName() + strings[77];
                                    boolean isDefined = isPermissionDefined(
                                            context,
                                            ownPermission);
                                    if (!isDefined) {
                                        b_2.e(strings[2],
                                                new StringBuilder(strings[90]).append(ownPermission).toString());
                                        checkPassed = false;
                                    } else {
                                        // The static list keeps this entry, so each later call
                                        // that reaches here appends it again and checks it once
                                        // more.
                                        requiredPermissions.add(ownPermission);

                                        String missingPermission = null;
                                        for (String perm : requiredPermissions) {
                                            if (!hasPermission(
                                                    context.getApplicationContext(),
                                                    perm)) {
                                                missingPermission = perm;
                                                break;
                                            }
                                        }
                                        if (missingPermission != null) {
                                            b_2.e(strings[2],
                                                    strings[71] + missingPermission);
                                            checkPassed = false;
                                        } else if ((isSignedByExpectedCert(context))
                                                && (!(hasPermission(
                                                context.getApplicationContext(),
                                                strings[38])))) {
                                            b_2.e(strings[2],
                                                    strings[85]);
                                            checkPassed = false;
                                        } else {
                                            for (String requiredAction : requiredActions) {
                                                if (!hasPermission(context.getApplicationContext(),
                                                        requiredAction)) {
                                                    b_2.d(strings[2],
                                                            strings[82] + requiredAction);
                                                }
                                            }

                                            for (String currentOptionalAction : optionalActions) {
                                                if (!hasPermission(context.getApplicationContext(),
                                                        currentOptionalAction)) {
                                                    b_2.d(strings[2],
                                                            strings[82]
                                                                    + currentOptionalAction
                                                                    + strings[72]);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // When PushReceiver is not declared, a single shared instance is registered at
                    // runtime for the actions it needs; this path is logged but does not fail the
                    // check.
                    b_2.e(strings[2], new StringBuilder(strings[89])
                            .append(PushReceiver.class.getCanonicalName())
                            .toString());
                    b_2.c();
                    if (pushReceiver == null) {
                        pushReceiver = new PushReceiver();
                    }
                    context.registerReceiver(pushReceiver, new IntentFilter(
                            strings[101]));
                    context.registerReceiver(pushReceiver, new IntentFilter(
                            strings[100]));

                    try {
                        IntentFilter packageFilter = new IntentFilter(
                                strings[103]);
                        // The two package filters get the strings[102] data scheme, since
                        // broadcasts that carry data only match filters listing their scheme.
                        packageFilter.addDataScheme(strings[102]);
                        IntentFilter secondPackageFilter = new IntentFilter(strings[99]);
                        secondPackageFilter.addDataScheme(strings[102]);
                        IntentFilter actionFilter = new IntentFilter(
                                strings[74]);
                        // Priority 1000 is the highest value ordered broadcast delivery normally
                        // honors, and the package category limits matches to this app.
                        actionFilter.setPriority(1000);
                        actionFilter.addCategory(context.getPackageName());
                        context.registerReceiver(pushReceiver, packageFilter);
                        context.registerReceiver(pushReceiver, secondPackageFilter);
                        context.registerReceiver(pushReceiver, actionFilter);
                    } catch (Exception e) {

                    }
                }
            }
        }

        // Checked on every path: a key flagged by i.a fails the whole check even when all
        // components exist.
        String configuredKey = cn.jpush.android.a_2.z();

        if (i.a(configuredKey)) {
            b_2.d(strings[2], strings[88]);
            checkPassed = false;
        }

        // The runtime instrumented-activity lookup runs only when b_2.k is false, and a miss just
        // logs a warning.
        boolean hasInstrumentedActivity = cn.jpush.android.b_2.k;

        if ((!hasInstrumentedActivity)
                && (!hasInstrumentedActivity(context))) {
            b_2.d(strings[2], strings[79]);
        }

        return checkPassed;
    }

    /**
     * Unregisters only an instance that checkComponents registered at runtime and only when
     * PushReceiver is not in the manifest; an unregister failure is logged.
     */
    public static void unregisterPushReceiver(Context context) {
        if ((pushReceiver != null) && (!(hasReceiver(context,
                PushReceiver.class.getCanonicalName()))))
            try {
                context.unregisterReceiver(pushReceiver);
            } catch (Exception e) {
                e.getMessage();
                b_2.e();
            }
    }

    /**
     * Empty config means always active. Otherwise the first part lists day digits and the second
     * an hour range split by strings[127]. A digit d matches when DAY_OF_WEEK equals d + 1, so 0
     * is Sunday and 1 is Monday; both end hours are inclusive, so 9 to 18 accepts 18:59. A parse
     * error returns true.
     */
    public static boolean isInActiveTimeWindow(Context context) {
        boolean  bool = true;
        try {
            String config = cn.jpush.android.a_2.f(context);
            if (i.a(config)) {
                b_2.c();
            } else {
                new StringBuilder(strings[128]).append(config);
                b_2.c();
                String[] parts = config.split("");
                String days = parts[0];
                String hours = parts[1];
                char[] dayChars = days.toCharArray();
                String[] hourRange = hours.split(strings[127]);
                Calendar calendar = Calendar.getInstance();
                // Calendar field 7 is DAY_OF_WEEK (Sunday is 1) and field 11 is HOUR_OF_DAY.
                int dayOfWeek = calendar.get(7);
                int hourOfDay = calendar.get(11);
                for (char day : dayChars) {
                    if (dayOfWeek == Integer.valueOf(String.valueOf(day)).intValue() + 1) {
                        int startHour = Integer.valueOf(hourRange[0]);
                        int endHour = Integer.valueOf(hourRange[1]);
                        if (hourOfDay >= startHour && hourOfDay <= endHour) {
                            return bool;
                        }
                    }
                }
                // Reached only when no day and hour pair matched.
                bool = false;
            }
        } catch (Exception e) {
        }
        return bool;
    }

    /**
     * Reads start and end hour and minute under strings[6] to strings[9]; a missing key defaults
     * to -1 and fails validation, giving false. A start hour after the end hour means the window
     * wraps past midnight. Example 22:30 to 06:15: 23:10 and 03:00 are inside, 06:10 is inside,
     * 06:20 is not.
     */
    public static boolean isInConfiguredTimeRange(Context context) {
        boolean inRange = false;
        String config = cn.jpush.android.a_2.e(context);
        if (!TextUtils.isEmpty(config)) {
            try {
                JSONObject json = new JSONObject(config);
                int startHour = json.optInt(strings[7], -1);
                int startMinute = json.optInt(strings[9], -1);
                int endHour = json.optInt(strings[6], -1);
                int endMinute = json.optInt(strings[8], -1);
                if (startHour >= 0 && startMinute >= 0 && endHour >= 0 && endMinute >= 0
                        && startMinute <= 59 && endMinute <= 59 && endHour <= 23 && startHour <= 23) {
                    Calendar calendar = Calendar.getInstance();
                    // Fields 11 and 12 are HOUR_OF_DAY and MINUTE.
                    int hour = calendar.get(11);
                    int minute = calendar.get(12);
                    if (startHour < endHour) {
                        if (hour > startHour && hour < endHour || hour == startHour && minute >= startMinute
                                || hour == endHour && minute <= endMinute) {
                            inRange = true;
                        }
                    } else if (startHour == endHour) {
                        if (hour == startHour && minute >= startMinute && minute <= endMinute) {
                            inRange = true;
                        }
                    } else if (startHour > endHour && (hour > startHour && hour <= 23
                            || hour >= 0 && hour < endHour
                            || hour == startHour && minute >= startMinute
                            || hour == endHour && minute <= endMinute)) {
                        inRange = true;
                    }
                }
            } catch (JSONException e) {
            }
        }
        return inRange;
    }

    /**
     * Prefers the static value b_2.f and falls back to the manifest meta-data under strings[17]
     * when i.a flags it; null when neither is present.
     */
    public static String getMetaDataValue(Context context) {
        String value = cn.jpush.android.b_2.f;
        if (i.a(value)) {
            PackageManager packageManager = context.getPackageManager();
            try {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 128);
                if (applicationInfo != null && applicationInfo.metaData != null) {
                    value = applicationInfo.metaData.getString(strings[17]);
                }
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        return value;
    }

    /**
     * No network gives strings[107]; type 1 (TYPE_WIFI) gives strings[11]. For type 0
     * (TYPE_MOBILE), GPRS, EDGE and CDMA map to strings[106]; UMTS, EVDO_0, EVDO_A, HSDPA and
     * EVDO_B to strings[104]; LTE to strings[105]. Any other type or subtype gives an empty
     * string.
     */
    public static String getNetworkClass(Context context) {
        NetworkInfo activeNetInfo = ((ConnectivityManager) context.getSystemService(strings[98]))
                .getActiveNetworkInfo();
        String result;
        if (activeNetInfo == null) {
            result = strings[107];
        } else if (activeNetInfo.getType() == 1) {
            result = strings[11];
        } else {
            if (activeNetInfo.getType() == 0) {
                int subtype = activeNetInfo.getSubtype();
                if (subtype == 4 || subtype == 1 || subtype == 2) {
                    return strings[106];
                }
                if (subtype == 3 || subtype == 8 || subtype == 6 || subtype == 5 || subtype == 12) {
                    return strings[104];
                }
                if (subtype == 13) {
                    return strings[105];
                }
            }
            result = "";
        }
        return result;
    }

    /**
     * Tries Android id, then Build.SERIAL (only from API 9), then the IMEI, each checked by
     * isValidDeviceId, and ends with a random UUID. The IMEI default of one space is shorter than
     * 10 chars, so without the phone permission the random UUID is used.
     */
    private static String getFallbackDeviceId(Context context) {
        String deviceId = getAndroidId(context);
        if (i.a(deviceId) || !isValidDeviceId(deviceId)) {
            if (Build.VERSION.SDK_INT >= 9) {
                deviceId = Build.SERIAL;
            } else {
                deviceId = null;
            }
            if (i.a(deviceId) || !isValidDeviceId(deviceId)) {
                deviceId = getImeiOrDefault(context, " ");
                if (i.a(deviceId) || !isValidDeviceId(deviceId)) {
                    deviceId = UUID.randomUUID().toString();
                }
            }
        }
        return deviceId;
    }
}
