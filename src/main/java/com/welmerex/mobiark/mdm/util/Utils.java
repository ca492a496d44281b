/*
 * Collects device facts for the mobile-management client and offers small helpers around them. The
 * facts are clock strings, RAM and storage sizes, network and radio state, telephony identifiers,
 * root detection through a shell, and a vendor guess from the app's signing certificate. The
 * helpers cover gzip decoding, file reading and writing, number parsing, character checks and an
 * app-private preference store. Every method is static and takes a Context when it needs a system
 * service. Some methods build on others: isSafeAvailable calls getDeviceVender, which reads
 * getIssuerInfo; isRoot feeds its commands to commandRun; getUDID hashes through md5, which uses
 * Hex2Chr.
 */
package com.welmerex.mobiark.mdm.util;

import android.app.ActivityManager;
import android.app.enterprise.EnterpriseDeviceManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.util.Log;

import com.welmerex.mobiark.mdm.os.Global;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.zip.GZIPInputStream;

import javax.security.auth.x500.X500Principal;

/**
 * Static helper collection; each method either queries an Android service through the supplied
 * Context or works only on its arguments and the file system.
 */
public class Utils {
    /**
     * Codes returned by getDeviceVender; UNKNOWN covers both an empty issuer string and an issuer
     * that contains none of the vendor keywords.
     */
    public static final int DEVICE_VENDOR_UNKNOWN = -1;
    public static final int DEVICE_VENDOR_SAMSUNG = 0;
    public static final int DEVICE_VENDOR_SONY = 1;
    public static final int DEVICE_VENDOR_LENOVO = 2;

    private Context mContext;

    /**
     * Get system time
     *
     * @param curTime the time in millis, or 0 for the current time
     * @return system time with format: yyyy-MM-dd HH:mm:ss
     */
    public static String getCurrentDateAndTime(long curTime) {
        String current;
        try {
            // Zero selects the current clock; any other value, negative included, is formatted as
            // given, so 0 gives "now" and 86400000 gives the day after the epoch in the default
            // time zone.
            long l = (curTime == 0) ? System.currentTimeMillis() : curTime;

            // A new formatter is built on each call because SimpleDateFormat is not thread-safe,
            // so no formatter instance is shared between callers.
            SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Calendar mCalendar = Calendar.getInstance();
            mCalendar.setTimeInMillis(l);
            current = sf.format(mCalendar.getTime());
        } catch (Exception e) {
            LogMDM.debugMessage("Utils.getCurrentDateAndTime(): " + e.getMessage());
            // Callers get an empty string rather than null when formatting fails, so they can
            // concatenate the result without a null check.
            current = "";
        }
        return current;

    }

    /**
     * Get system time
     *
     * @return system time with format: HHmm
     */
    public static String getCurrentTime() {
        String current;
        try {
            // 24-hour, zero-padded four-digit clock: 14:05 gives "1405" and 09:30 gives "0930", so
            // two results can be compared as strings.
            SimpleDateFormat sf = new SimpleDateFormat("HHmm");
            Calendar mCalendar = Calendar.getInstance();
            current = sf.format(mCalendar.getTime());
        } catch (Exception e) {
            LogMDM.debugMessage("Utils.getCurrentTime(): " + e.getMessage());
            current = "";
        }
        return current;

    }

    public static boolean isNeedCollect(String date, String time) {
        return true;
    }

    /**
     * gzip decode
     *
     * @return the decoded bytes, or null on failure
     */
    public static byte[] gzipDecode(byte[] bytes) {
        // Stays null when decoding throws an IOException, for example when the input does not
        // start with a gzip header, so null is the failure signal for callers.
        byte[] decodeBytes = null;

        GZIPInputStream gzis = null;
        ByteArrayInputStream bis = null;
        ByteArrayOutputStream baos = null;

        try {
            bis = new ByteArrayInputStream(bytes);
            gzis = new GZIPInputStream(bis);
            baos = new ByteArrayOutputStream();
            // The input is inflated 1024 bytes at a time until read returns -1, and the output
            // buffer grows to hold the whole decompressed payload.
            byte[] buf = new byte[1024];
            int num = -1;
            while ((num = gzis.read(buf, 0, buf.length)) != -1) {
                baos.write(buf, 0, num);
            }
            decodeBytes = baos.toByteArray();
        } catch (IOException e) {
            LogMDM.debugMessage("Utils.gzipDecode(): " + e.getMessage());
        }
        // Closing runs after both the success and the failure path; gzis and baos are null-checked
        // because the failure may occur before they are created.
        try {
            bis.close();
            if (gzis != null) {
                gzis.close();
            }
            if (baos != null) {
                baos.close();
            }
        } catch (IOException e) {
            LogMDM.debugMessage("Utils.gzipDecode(): " + e.getMessage());
        }

        return decodeBytes;
    }

    /**
     * write data into file
     *
     * @param path : the full file path
     * @param msg  : the data
     * @return true if the data was written, otherwise false
     */
    public static boolean writeFile(String path, byte[] msg) {
        boolean write_status = false;

        // A null or empty path returns false before the file system is touched.
        if ((path == null) || (path.length() <= 0)) {
            return write_status;
        }

        try {
            File tfile = new File(path);
            // The file is deleted and recreated so it ends up holding exactly msg. A failure after
            // createNewFile leaves the new, possibly empty, file in place and returns false.
            if (tfile.exists()) {
                tfile.delete();
            }
            tfile.createNewFile();
            //write the info into file
            FileOutputStream stream = new FileOutputStream(tfile);
            stream.write(msg);
            stream.flush();
            stream.close();
            write_status = true;

        } catch (Exception e) {
            LogMDM.debugMessage("Utils.writeFile(): " + e.getMessage());
        }

        return write_status;
    }

    /**
     * Get RAM information for GB
     *
     * @return available RAM/Total RAM
     */
    public static String getRamMemory(Context context) {
        // Index 0 holds the total and index 1 the available amount, both in GB with two decimals.
        String[] ramInfo = new String[2];

        // Format with two decimals.
        DecimalFormat df = new DecimalFormat("#0.00");

        // The first line holds the total memory, unit for: kB.
        String file_path = "/proc/meminfo";

        try {
            FileReader fr = new FileReader(file_path);
            BufferedReader reader = new BufferedReader(fr, 8192);

            // Read and pick up the total memory.
            ramInfo[0] = df.format(Double.valueOf(reader.readLine().split("\\s+")[1]) / (1024.0D * 1024.0D));

            reader.close();
        } catch (IOException e) {
            // If reading fails, ramInfo[0] stays null and string concatenation turns it into
            // "null" in the returned text.
            LogMDM.debugMessage("Utils.getRamMemory(): " + e.getMessage());
        }

        // Available memory comes from ActivityManager in bytes, while the total comes from /proc
        // in kB, which is why the two use different divisors.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);

        //mi.availMem; available RAM for byte
        ramInfo[1] = df.format(mi.availMem / (1024 * 1024 * 1024.0));
        // Available comes first, then total, for example "1.52/3.70".
        return ramInfo[1] + "/" + ramInfo[0];
    }

    /**
     * Get ROM information for GB
     *
     * @return available ROM/Total ROM
     */
    public static String getRomMemroy() {
        String[] romInfo = new String[2];

        DecimalFormat df = new DecimalFormat("#0.00");
        // Access to ROM root directory.
        File path = Environment.getDataDirectory();

        // Calculated statistics of data directory space.
        StatFs stat = new StatFs(path.getPath());

        // The int block values are widened to long here, so the products below are computed in
        // long arithmetic and large partitions do not overflow int.
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        long availableBlocks = stat.getAvailableBlocks();

        // Convert bytes to GB.
        romInfo[0] = df.format(totalBlocks * blockSize / (1024 * 1024 * 1024.0));
        // The divisor contains a double literal, so fractions survive: 2,000,000 blocks of 4096
        // bytes give 8,192,000,000 bytes, which formats as "7.63".
        romInfo[1] = df.format(availableBlocks * blockSize / (1024 * 1024 * 1024.0));
        return romInfo[1] + "/" + romInfo[0];
    }

    /**
     * Get SD card information for GB
     *
     * @return available SD card/Total SD card
     */
    public static String getSDCardMemory() {
        String[] sdCardInfo = new String[2];
        DecimalFormat df = new DecimalFormat("#0.00");
        // When external storage is not mounted, both array slots stay null and the method returns
        // "null/null".
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            //Access to SDCard root directory.
            File sdcardDir = Environment.getExternalStorageDirectory();

            StatFs sf = new StatFs(sdcardDir.getPath());

            // Held as long so that the size times count products below cannot overflow int on
            // large cards.
            long bSize = sf.getBlockSize();
            long bCount = sf.getBlockCount();
            long availBlocks = sf.getAvailableBlocks();

            // Convert bytes to GB.
            sdCardInfo[0] = df.format(bSize * bCount / (1024 * 1024 * 1024.0));
            sdCardInfo[1] = df.format(bSize * availBlocks / (1024 * 1024 * 1024.0));
        }
        return sdCardInfo[1] + "/" + sdCardInfo[0];
    }

    /**
     * Detecting GPS open or not
     *
     * @return if open, return true, otherwise false
     */
    public static boolean isGpsOpen(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is checked; network-based location does not count as open.
        return locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
    }

    /**
     * detect data connection or not
     *
     * @param context
     * @return
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            // Returns true as soon as any network reports CONNECTED; a null manager or a null
            // array falls through to false.
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * detect wifi enable or not
     *
     * @param context
     * @return
     */

    public static boolean isWifiConnect(Context context) {
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // A null NetworkInfo, as on a device without Wi-Fi, yields false instead of throwing.
        return (mWifi != null && mWifi.isConnected()) ? true : false;
    }

    /**
     * detect mobile enable or not
     *
     * @param context
     * @return
     */
    public static boolean isNetworkConnect(Context context) {
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mMobile = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // Same pattern as isWifiConnect, applied to the mobile data network type.
        return (mMobile != null && mMobile.isConnected()) ? true : false;
    }

    /**
     * detecting bluetooth open or not
     *
     * @param context
     * @return
     */
    public static boolean isBluetoothOpen(Context context) {
        BluetoothAdapter mAdapter = BluetoothAdapter.getDefaultAdapter();
        // getDefaultAdapter returns null on hardware without Bluetooth, which yields false.
        return (mAdapter != null && mAdapter.isEnabled()) ? true : false;
    }

    /**
     * get the wifi BSSID of device
     *
     * @param context
     * @return
     */
    public static String getBSSID(Context context) {
        WifiManager mWifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo mWifiInfo = mWifiManager.getConnectionInfo();
        // A null WifiInfo gives an empty string; getBSSID itself may still return null when the
        // device is not associated with an access point.
        return (mWifiInfo == null) ? "" : mWifiInfo.getBSSID();
    }

    /**
     * get the cell id
     *
     * @param context
     * @return
     */
    public static String getCellid(Context context) {
        StringBuffer sf = new StringBuffer();
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Asks the radio to refresh its cell location before the cached value is read.
        CellLocation.requestLocationUpdate();
        CellLocation cellLocation = manager.getCellLocation();
        // GSM yields "cid#lac", for example cid 12345 and lac 678 give "12345#678"; CDMA yields
        // "baseStationId#networkId". Any other or null location type gives an empty string.
        if (cellLocation instanceof GsmCellLocation) {
            GsmCellLocation gsm = (GsmCellLocation) cellLocation;
            sf.append(gsm.getCid()).append("#").append(gsm.getLac());
        } else if (cellLocation instanceof CdmaCellLocation) {
            CdmaCellLocation cdma = (CdmaCellLocation) cellLocation;
            sf.append(cdma.getBaseStationId())
                    .append("#")
                    .append(cdma.getNetworkId());
        }
        return sf.toString();
    }

    /**
     * get the APN name (extra info) of the active network
     *
     * @param context
     * @return
     */
    public static String getAPN(Context context) {
        String apnname;
        ConnectivityManager conManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = conManager.getActiveNetworkInfo();
        if (ni == null) {
            apnname = "";
        } else {
            // Extra info often arrives quoted, as a Wi-Fi SSID does; one leading and one trailing
            // quote are stripped, so "\"internet\"" becomes internet.
            apnname = ni.getExtraInfo();
            if (apnname != null) {
                if (apnname.startsWith("\"")) {
                    apnname = apnname.substring(1);
                }
                if (apnname.endsWith("\"")) {
                    apnname = apnname.substring(0, apnname.length() - 1);
                }
            } else {
                apnname = "";
            }
        }
        return apnname;
    }

    /**
     * @param s
     * @param defaultVal
     * @return parse string to int
     */
    public static int parseToInt(String s, int defaultVal) {
        // Null and empty input return the default directly. Surrounding whitespace is trimmed, so
        // " 42 " parses to 42, while "abc" or the out-of-range "3000000000" also return the
        // default.
        if (s == null || s.length() == 0) return defaultVal;
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            LogMDM.debugMessage("Utils.parseToInt(): " + e.getMessage());
            return defaultVal;
        }

    }

    /**
     * parse string to long
     *
     * @param s
     * @param defaultVal
     * @return
     */
    public static long parseToLong(String s, long defaultVal) {
        // Same rules as parseToInt over the long range, so "3000000000" parses here but "1e3"
        // still returns the default.
        if (s == null || s.length() == 0) return defaultVal;
        try {
            return Long.parseLong(s.trim());
        } catch (Exception e) {
            LogMDM.debugMessage("Utils.parseToLong(): " + e.getMessage());
            return defaultVal;
        }
    }

    /**
     * save the status of components
     *
     * @param context
     * @param key     :the component name+column
     * @param value   :the value of component
     */
    public static void savePreference(Context context, String key, String value) {
        // Every preference helper opens the same private store named after the package, so a key
        // saved here is visible to getPreference and removePreference.
        String PREFS_NAME = context.getApplicationInfo().packageName;
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        // commit writes synchronously and blocks the caller until the value is persisted; its
        // boolean result is not checked.
        editor.commit();
    }

    /**
     * Longs share the key space with strings; reading a key through the getter of the other type
     * makes SharedPreferences throw ClassCastException.
     */
    public static void savePreferenceLong(Context context, String key, long value) {
        String PREFS_NAME = context.getApplicationInfo().packageName;
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    /**
     * get status of components
     *
     * @param context : the context
     * @param key     :the component name+column
     * @param value   :the default value of component
     * @return the component status
     */
    public static String getPreference(Context context, String key, String value) {
        String PREFS_NAME = context.getApplicationInfo().packageName;
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // The passed value is returned only when the key is absent from the store.
        String res = settings.getString(key, value);
        return res;
    }

    public static long getPreferenceLong(Context context, String key, long value) {
        String PREFS_NAME = context.getApplicationInfo().packageName;
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Returns the passed value when the key is absent; a key saved as a string throws
        // ClassCastException here.
        long res = settings.getLong(key, value);
        return res;
    }

    public static void removePreference(Context context, String key) {
        String PREFS_NAME = context.getApplicationInfo().packageName;
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        // Removing a key that is not stored is a no-op but still commits.
        editor.remove(key);
        editor.commit();
    }

    /**
     * device is root or not
     *
     * @param context
     * @return
     */
    public static boolean isRoot(Context context) {

        String sys = System.getenv("PATH");
        ArrayList<String> commands = new ArrayList<String>();
        // One "ls -l <dir>/su" command is built per PATH entry; PATH "/sbin:/system/bin" produces
        // two commands.
        String[] path = sys.split(":");
        for (int i = 0; i < path.length; i++) {
            String commod = "ls -l " + path[i] + "/su";
            commands.add(commod);
        }

        ArrayList<String> res = commandRun("/system/bin/sh", commands);
        String response = "";
        // Output lines are joined without separators, so the search below runs over one long
        // string.
        for (int i = 0; i < res.size(); i++) {
            response += res.get(i);
        }
        // Only a listing that contains this exact setuid mode, owner, group and column spacing
        // counts as rooted.
        String root = "-rwsr-sr-x root     root";
        boolean isRoot = response.contains(root);
        return isRoot;
    }

    /**
     * @param shell
     * @param commands
     * @return run specified commands and collect the output
     */
    public static ArrayList<String> commandRun(String shell, ArrayList<String> commands) {
        Process process = null;
        ArrayList<String> output = new ArrayList<String>();

        try {
            // A single shell process runs every command, fed through its standard input rather
            // than as separate exec calls.
            process = Runtime.getRuntime().exec(shell);
            BufferedOutputStream shellInput = new BufferedOutputStream(process.getOutputStream());
            BufferedReader shellOutput = new BufferedReader(new InputStreamReader(process.getInputStream()));

            String line;
            for (String command : commands) {
                LogMDM.i("command: " + command);
                // "2>&1" merges error output into standard output, so messages such as a missing
                // file are collected too and the pipe carries all output.
                shellInput.write((command + " 2>&1\n").getBytes());
            }
            // "exit" ends the shell so the output stream reaches its end
            shellInput.write("exit\n".getBytes());
            // Without the flush, the buffered commands might never reach the shell and readLine
            // would wait indefinitely.
            shellInput.flush();
            while ((line = shellOutput.readLine()) != null) {
                output.add(line);
            }

            // Runs after the output reaches end of stream. If anything throws, the lines read so
            // far are still returned, and the process is always destroyed in the finally block.
            process.waitFor();
        } catch (Exception e) {
            LogMDM.debugMessage("Utils.commandRun(): " + e.getMessage());
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        return output;
    }

    /**
     * get the dataroaming state of device
     *
     * @param context
     * @return the data roaming setting, or null if it is not set
     */
    public static String dataroaming(Context context) {
        // Reads through Settings.System using the DATA_ROAMING key name and returns the raw stored
        // string, or null when nothing is stored.
        String dataroamingState = Settings.System.getString(context.getContentResolver(), Settings.Secure.DATA_ROAMING);
        return dataroamingState;
    }

    public static String getWifiMac(Context context) {
        WifiManager mWifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = mWifi.getConnectionInfo();
        // A null WifiInfo gives an empty string; otherwise the address text comes straight from
        // the platform.
        return (wifiInfo != null) ? wifiInfo.getMacAddress() : "";
    }

    public static String getBluetoothMac(Context context) {
        String s = "";
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Above API 17 the adapter is fetched from the Bluetooth system service by reflection,
        // replacing the default adapter. Any reflection failure keeps the default adapter, while a
        // null result from the service leads to an empty address.
        if (Build.VERSION.SDK_INT > 17) {
            try {
                Class<?> managerClass = Class.forName("android.bluetooth.BluetoothManager");
                Method method = managerClass.getMethod("getAdapter");
                adapter = (BluetoothAdapter) method.invoke(context.getSystemService(Context.BLUETOOTH_SERVICE));
                if (adapter != null) {
                    LogMDM.debugMessage("Bluetooth getAddress = " + adapter.getAddress());
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }

        }
        // The return inside finally means any exception from getAddress ends in the initial empty
        // string, and no exception escapes this method.
        try {
            if (adapter != null) s = adapter.getAddress();
        } catch (Exception e) {
            LogMDM.debugMessage("Utils.getBluetoothMac(): " + e.getMessage());
        } finally {
            return s;
        }
    }

    public static String getUDID(Context context) {
        TelephonyManager telMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // A null or empty device id gives an empty string; otherwise the id is hashed into 32 hex
        // characters and upper-cased.
        if (null == telMgr.getDeviceId() || telMgr.getDeviceId().length() == 0)
            return "";
        String UDID = md5(telMgr.getDeviceId());
        return (UDID==null ? "" : UDID.toUpperCase());
    }

    // get the device serial number
    public static String getSerialnumber(Context context) {
        // A single space is returned when the API level is 11 or lower, when no SERIAL field is
        // declared, or when an exception occurs.
        String s = " ";
        try {
            if (Build.VERSION.SDK_INT > 11) {
                Log.d("mobileark", "getSerialnumber" + "==" + Build.VERSION.SDK_INT + "  ds=11");


                ArrayList<String> al = new ArrayList<>();
                // Build.SERIAL is returned only if Build declares a field with that name;
                // otherwise the loop ends and the single-space default is returned.
                Field[] fields = Build.class.getDeclaredFields();
                for (int idx = 0; idx < fields.length; idx++) {
                    Field f = fields[idx];
                    if (f.getName().equals("SERIAL")) {
                        return Build.SERIAL;
                    }
                }
            }

        } catch (Exception e) {

        }
        return s;
    }

    public static char Hex2Chr(byte digit) {
        char[] ch = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        // Masking keeps the low nibble, so any byte, negative included, indexes 0..15; 0xAB maps
        // to 'b'.
        digit &= 0xf;
        return ch[digit];
    }

    public static String md5(String str) {
        MessageDigest md5;
        String newstr = new String();
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            LogMDM.debugMessage("Utils.md5(): " + e.getMessage());
            // If the MD5 algorithm is unavailable, an empty string is returned.
            return newstr;
        }
        // getBytes uses the platform default charset, so the same text can hash differently under
        // a different default charset.
        byte[] result = md5.digest(str.getBytes());
        for (int i = 0; i < result.length; i++) {
            byte ch = result[i];
            // The unsigned shift and mask isolate the high nibble before the low one is appended:
            // byte 0x3F gives "3f", and byte -1 gives (0xFFFFFFFF >>> 4) & 0xF = 15, which is 'f'.
            newstr += Hex2Chr((byte) ((ch >>> 4) & 0xF));
            newstr += Hex2Chr(ch);
        }

        return newstr;
    }

    public static String getCellulartechnology(Context context) {
        String networktype;
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netinfo = manager.getActiveNetworkInfo();
        if (netinfo == null) networktype = "";
        else {
            int type = netinfo.getType();
            int subtype = netinfo.getSubtype();
            // Wi-Fi gives "WIFI". Mobile subtypes 1 to 15 follow the TelephonyManager network type
            // numbering, so subtype 13 gives "LTE"; 0 gives "UNKNOWN", and other subtypes or other
            // connection types give an empty string.
            if (type == ConnectivityManager.TYPE_WIFI) {
                networktype = "WIFI";
            } else if (type == ConnectivityManager.TYPE_MOBILE) {
                switch (subtype) {
                    case 1:
                        networktype = "GPRS";
                        break;
                    case 2:
                        networktype = "EDGE";
                        break;
                    case 3:
                        networktype = "UMTS";
                        break;
                    case 4:
                        networktype = "CDMA";
                        break;
                    case 5:
                        networktype = "EVDO_0";
                        break;
                    case 6:
                        networktype = "EVDO_A";
                        break;
                    case 7:
                        networktype = "1xRTT";
                        break;
                    case 8:
                        networktype = "HSDPA";
                        break;
                    case 9:
                        networktype = "HSUPA";
                        break;
                    case 10:
                        networktype = "HSPA";
                        break;
                    case 11:
                        networktype = "IDEN";
                        break;
                    case 12:
                        networktype = "EVDO_B";
                        break;
                    case 13:
                        networktype = "LTE";
                        break;
                    case 14:
                        networktype = "EHRPD";
                        break;
                    case 15:
                        networktype = "HSPAP";
                        break;
                    case 0:
                        networktype = "UNKNOWN";
                        break;
                    default:
                        networktype = "";
                        break;
                }
            } else {
                networktype = "";
            }

        }
        return networktype;
    }

    /**
     * get the cellular phone number
     */
    public static String getPhonenumber(Context context) {
        TelephonyManager telMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // The platform may return null or an empty string when the SIM does not store a number;
        // the value is passed through unchanged.
        return telMgr.getLine1Number();
    }

    /**
     * get the mobile operator from the IMSI prefix
     */
    public static String getMobileoperator(Context context) {
        String mobileoperator = "";
        TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String imsi = telManager.getSubscriberId();
        if (null != imsi) {


            // The operator name is chosen by matching fixed IMSI prefixes against string literals;
            // a null IMSI or one without a listed prefix gives an empty string.
            if (imsi.startsWith("46000") || imsi.startsWith("46002")) {
                mobileoperator = "中国移动";
            } else if (imsi.startsWith("46001")) {
                mobileoperator = "中国联通";
            } else if (imsi.startsWith("46003")) {
                mobileoperator = "中国电信";
            }
        }

        return mobileoperator;
    }

    /**
     * get the IMSI
     */
    public static String getImsi(Context context) {
        TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String imsi = telManager.getSubscriberId();
        // A null IMSI, for example with no SIM present, is normalised to an empty string.
        imsi=(imsi==null ? "" : imsi);
        return imsi;
    }

    /**
     * get the identifier form resources
     *
     * @param context
     * @param tag     : the identifier name
     * @return
     */
    public static int getResourcesIdentifier(Context context, String tag) {
        int code = 0;

        if (tag == null || tag.trim().length() <= 0)
            return 0;

        // The tag needs exactly three dot-separated parts: the second is the resource type and the
        // third the name, and the first is ignored. "R.drawable.icon" looks up "icon" of type
        // "drawable", and 0 means no match.
        String sp[] = tag.split("\\.");

        if (sp == null || sp.length != 3)
            return code;

        code = context.getResources().getIdentifier(sp[2], sp[1], context.getApplicationInfo().packageName);

        return code;
    }

    /**
     * determine if all characters in a String are numeric
     *
     * @param str
     * @return
     */
    public static boolean isAllDigit(String str) {
        // An empty string returns true because the loop never runs; Character.isDigit also accepts
        // non-ASCII digits.
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * determine if have a numeric character in a String
     *
     * @param str
     * @return
     */
    public static boolean isHaveDigit(String str) {
        // An empty string returns false.
        for (int i = 0; i < str.length(); i++) {
            if (Character.isDigit(str.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * determine if have a letter character in a String
     *
     * @param str
     * @return
     */
    public static boolean isHaveLetter(String str) {
        // Character.isLetter accepts letters from any script, not only ASCII.
        for (int i = 0; i < str.length(); i++) {
            if (Character.isLetter(str.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * determine if have a special character in a String
     *
     * @param string
     * @return
     */
    public static boolean isHaveSpeCharacters(String string) {
        // Each match strips a run of CJK ideographs, ASCII letters, digits, hyphens, underscores
        // and whitespace; anything left over counts as special. "ab_1" reduces to "" and gives
        // false, while "a@b" leaves "@" and gives true.
        String regex = "[\\u4E00-\\u9FA5]*[a-z]*[A-Z]*\\d*-*_*\\s*";
        return string.replaceAll(regex, "").length() != 0;
    }


    public static int getSystemApiLevel(Context context) {
        return Build.VERSION.SDK_INT;
    }

    public static String getOSversion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * @category get the application's certificate issuer information
     * @param mContext
     * @param mPackageName
     * @return
     */
    public final static String getIssuerInfo(Context mContext, String mPackageName){
        String result="";
        // A null context returns an empty string before any lookup.
        if(mContext==null) return result;

        if(mPackageName == null || mPackageName.trim().length() == 0) {
            // A blank package name falls back to this app's own package.
            mPackageName = mContext.getPackageName();
        }
        PackageInfo packageinfo = null;

        try {
            packageinfo = mContext.getPackageManager().getPackageInfo(mPackageName, PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }

        // A package that is not found leaves packageinfo null, so the empty string is returned.
        if (packageinfo == null || !packageinfo.packageName.equals(mPackageName))
            return result;
        try
        {
            // Only the first signature is parsed; a package without signatures returns the empty
            // string.
            if (packageinfo.signatures == null || packageinfo.signatures[0] == null)
                return result;

            CertificateFactory certFactory = CertificateFactory.getInstance("X.509");
            X509Certificate cert = (X509Certificate)  certFactory.
                    generateCertificate(
                            new ByteArrayInputStream(
                                    packageinfo.signatures[0].toByteArray()));

            if(cert!=null){
                X500Principal issuer = cert.getIssuerX500Principal();
                // getName returns the issuer in RFC 2253 form, a comma-separated list of
                // attribute=value pairs.
                if(issuer!=null) result=issuer.getName();
            }

        } catch (Exception e) {
            LogMDM.debugMessage("Utils.getIssuerInfo(): " + e.getMessage());
        }
        return result;
    }

    /**
     * @category detect the device vender
     * @param mContext
     * @return
     */
    public final static int getDeviceVender(Context mContext){

        int vendor=DEVICE_VENDOR_UNKNOWN;

        // Passing null makes getIssuerInfo examine this app's own signing certificate.
        String issuer=getIssuerInfo(mContext, null);

        if(issuer !=null && issuer.trim().length()> 0){
            // The issuer is lower-cased so the match ignores case; keywords are tested in the
            // order of the constants, so an issuer holding two of them gets the earlier constant.
            issuer=issuer.toLowerCase();
            if (issuer.contains("samsung")) {
                vendor=DEVICE_VENDOR_SAMSUNG;
            }
            else if (issuer.contains("sony")) {
                vendor=DEVICE_VENDOR_SONY;
            }
            else if (issuer.contains("lenovo")) {
                vendor=DEVICE_VENDOR_LENOVO;
            }
        }
        return vendor;
    }

    /**
     * @category detect whether the Samsung EnterpriseDeviceManager is available (API level 17 and above)
     * @param mContext
     * @return
     * */
    public final static boolean isSafeAvailable(Context mContext){

        boolean  isAvailable=false;
        // The "enterprise_policy" service is requested only for the SAMSUNG vendor code at API 17
        // or above; availability means a non-null service, and any exception leaves false.
        if(getDeviceVender(mContext)==DEVICE_VENDOR_SAMSUNG){
            if (android.os.Build.VERSION.SDK_INT >= 17) {
                try {
                    EnterpriseDeviceManager edm =(EnterpriseDeviceManager) mContext.getSystemService(
                            "enterprise_policy");

                    if(edm != null) isAvailable=true;
                    else isAvailable=false;

                } catch (Exception e) {
                   LogMDM.debugMessage("isSafeAvailable(): Samsung  "+e.getMessage());
                }
            }

        }
        LogMDM.debugMessage("isSafeAvailable(): Samsung  "+isAvailable);
        return isAvailable;
    }

    public static void saveAsFileWriter(String creID,String type,String content,String otherName,String password) {
        String rootPath = Global.getFileRootPath() +"/" +  "certificate/";
        File certifiacate = new File(rootPath);
        if(!certifiacate.exists()){
            // mkdir creates only the final directory, so the path from Global.getFileRootPath must
            // already exist.
            certifiacate.mkdir();
        }

        // The file name has the form otherName####creID.type: "vpn", "7" and "p12" give
        // "vpn####7.p12".
        String name = otherName+"####"+creID+"."+type;
        String file = rootPath + name;
        try {
            // Comparing canonical paths rejects names that resolve outside the certificate folder.
            // An otherName of "../x" resolves into the parent folder, so the method returns
            // without writing.
            String basePath = certifiacate.getCanonicalPath() + File.separator;
            if (!new File(file).getCanonicalPath().startsWith(basePath)) {
                LogMDM.debugMessage("Utils.saveAsFileWriter(): file name outside certificate folder");
                return;
            }
        } catch (IOException ex) {
            ex.printStackTrace();
            return;
        }
        FileWriter fwriter = null;
        try {
            // FileWriter overwrites any existing file and encodes the content with the platform
            // default charset.
            fwriter = new FileWriter(file);
            fwriter.write(content);
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            try {
                if (fwriter != null) {
                    fwriter.flush();
                    fwriter.close();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }


    public static byte[] getBytesFromFile(File f){

        // A null file returns null, and so does any IOException while opening or reading.
        if(f ==null) return null;

        try {
            FileInputStream stream = new FileInputStream(f);
            // The file is copied in 1000-byte reads until read returns -1, so files of any length
            // are read completely.
            ByteArrayOutputStream out = new ByteArrayOutputStream(1000);
            byte[] b = new byte[1000];

            int n;

            while((n = stream.read(b)) != -1)

                out.write(b, 0, n);

            stream.close();
            out.close();
            return out.toByteArray();
        } catch (IOException e) {
        }

        return null;
    }

    /** 
     * delete a file, or a directory with all its contents 
     *  
     * @param file file or directory 
     */  
    public static void delete(File file) {  
        // Deletes depth-first: children go before their directory because File.delete fails on a
        // directory that is not empty. A path that does not exist is neither a file nor a
        // directory, so nothing happens.
        if (file.isFile()) { 
            file.delete();  
            return ; 
        } 
        if(file.isDirectory()){  
            File[] childFiles = file.listFiles();   
            if (childFiles == null || childFiles.length == 0) {  
                  file.delete();   
                  return;
            } 
            for (int i = 0; i < childFiles.length; i++) { 
                delete(childFiles[i]);  
            }
            file.delete();  
        } 
    }


    public static boolean isPad(Context context) {
        // Screen size classes are ordered small < normal < large < xlarge, so large and xlarge
        // screens count as a pad.
        return ((context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE);
    }

    public static String getSplitLastString(String path) {
        // Splits on the literal marker and returns the text after its first occurrence.
        // "/a/clientdownload/app.apk" gives "/app.apk", and input with no marker or nothing after
        // it gives an empty string.
        String[] strs = path.split("clientdownload");
        return strs.length >= 2 ? (strs[1] != null ? strs[1] : "") : "";

    }
}
