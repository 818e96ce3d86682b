/*
 * Wraps one private SharedPreferences file in a process-wide singleton. It offers typed put and
 * get helpers for long, int, String, boolean and float values, plus named accessors for the
 * rate-app flag, its cancel count and a suggested-app string. Every call reopens the file by name
 * through the stored Context, and every write uses commit, so the write is synchronous and done
 * when the method returns. Missing keys read back as 0, false or "" unless a default is given.
 */
package galtetro.unseenmessage.common;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefManager {
    /**
     * Every read and write uses this file name, so changing it leaves earlier stored values
     * unreachable.
     */
    private static final String JEMAND_PREFERENCES = "JEMAND_PREFERENCES";
    public static final String PRE_RATE_APP = "PRE_RATE_APP";
    public static final String PRE_RATE_APP_CANCEL_COUNT = "PRE_RATE_APP_CANCEL_COUNT";
    public static final String PRE_SUGGESTED_APP = "PRE_SUGGESTED_APP";

    private static SharedPrefManager instance = null;
    private Context context;

    private SharedPrefManager() {
    }

    /**
     * Lazily creates the single instance. The Context passed on the first call is the one kept,
     * and arguments from later calls are ignored.
     */
    public static SharedPrefManager getInstance(Context context) {
        if (instance == null) {
            instance = new SharedPrefManager();
            instance.context = context;
        }
        return instance;
    }

    public boolean getRateStatus(){
        return getBooleanValue(PRE_RATE_APP);
    }

    public void setRateStatus(boolean status){
        putBooleanValue(PRE_RATE_APP, status);
    }

    /**
     * Reads 0 until a cancel count has been stored.
     */
    public int getRateCancelCount(){
        return getIntValue(PRE_RATE_APP_CANCEL_COUNT);
    }

    public void setRateCancelCount(int count){
        putIntValue(PRE_RATE_APP_CANCEL_COUNT, count);
    }

    public String getSuggestedApp(){
        return getStringValue(PRE_SUGGESTED_APP);
    }

    public void setSuggestedApp(String suggestedApp){
        putStringValue(PRE_SUGGESTED_APP, suggestedApp);
    }

    /**
     * Removes every key in the file, including the rate flag, the cancel count and any key written
     * through the generic helpers.
     */
    public void clearAllData() {
        SharedPreferences pref = context.getSharedPreferences(JEMAND_PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.clear();
        // commit blocks the calling thread until the change is written.
        editor.commit();
    }

    public void putLongValue(String key, long n) {
        SharedPreferences pref = context.getSharedPreferences(JEMAND_PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putLong(key, n);
        editor.commit();
    }

    public long getLongValue(String key) {
        SharedPreferences pref = context.getSharedPreferences(JEMAND_PREFERENCES, Context.MODE_PRIVATE);
        return pref.getLong(key, 0);
    }


    public void putIntValue(String key, int n) {
        SharedPreferences pref = context.getSharedPreferences(JEMAND_PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(key, n);
        editor.commit();
    }

    public int getIntValue(String key) {
        SharedPreferences pref = context.getSharedPreferences(JEMAND_PREFERENCES, Context.MODE_PRIVATE);
        return pref.getInt(key, 0);
    }

    public void putStringValue(String key, String str_value) {
        SharedPreferences pref = context.getSharedPreferences(JEMAND_PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(key, str_value);
        editor.commit();
    }

    public String getStringValue(String key) {
        SharedPreferences pref = context.getSharedPreferences(JEMAND_PREFERENCES, Context.MODE_PRIVATE);
        // A missing key reads as ""; use the overload below to choose another default.
        return pref.getString(key, "");
    }

    public String getStringValue(String key, String defaultValue) {
        SharedPreferences pref = context.getSharedPreferences(JEMAND_PREFERENCES, Context.MODE_PRIVATE);
        return pref.getString(key, defaultValue);
    }

    /**
     * b_value must not be null: putBoolean takes a primitive, so unboxing null throws
     * NullPointerException.
     */
    public void putBooleanValue(String key, Boolean b_value) {
        SharedPreferences pref = context.getSharedPreferences(JEMAND_PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(key, b_value);
        editor.commit();
    }

    public boolean getBooleanValue(String key) {
        SharedPreferences pref = context.getSharedPreferences(JEMAND_PREFERENCES, Context.MODE_PRIVATE);
        return pref.getBoolean(key, false);
    }

    /**
     * Same lookup as getBooleanValue, except that a missing key reads as true.
     */
    public boolean getBooleanValueDefaultTrue(String key) {
        SharedPreferences pref = context.getSharedPreferences(JEMAND_PREFERENCES, Context.MODE_PRIVATE);
        return pref.getBoolean(key, true);
    }

    public void putFloatValue(String key, float n) {
        SharedPreferences pref = context.getSharedPreferences(JEMAND_PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putFloat(key, n);
        editor.commit();
    }

    public float getFloatValue(String key) {
        SharedPreferences pref = context.getSharedPreferences(JEMAND_PREFERENCES, Context.MODE_PRIVATE);
        return pref.getFloat(key, 0);
    }
}
