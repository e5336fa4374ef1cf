/*
 * Stores app settings and session data in one private SharedPreferences file named app_config,
 * keyed by the string constants declared here. Typed setSPData and getSPData overloads each reopen
 * that file per call; the writers store one value with a synchronous commit, and the readers
 * return a value or the caller's default. setDefault uses the writers to put session, profile and
 * run-voice keys back to fixed starting values, and it also removes the push alias.
 */
package cn.com.belrelin.running.utils;

import android.content.Context;
import android.content.SharedPreferences;

import cn.com.belrelin.running.config.APPApplication;
import cn.jpush.android.api.JPushInterface;

public class SPUtil {

	/**
	 * The string value, not the field name, is the key actually stored, so SHOW_TIME saves under
	 * showTiem; changing a value leaves data saved under the old key unreachable.
	 */
	public static String FIRSTOPEN = "first_open";
	
	public static String IS_LOGIN = "is_login";
	public static String USER_ID = "user_id";

	public static String IS_PASSPORT = "IS_PASSPORT";
	public static String AD_DATA = "ad_data";
	public static String HAS_AD = "has_ad";

	public static String TOKEN = "TOKEN";
	public static String WEIGHT = "weight";
	public static String HEIGHT = "height";
	public static String SEX = "sex";

	public static String NICK_NAME = "nick_name";

	public static String FIRST_SHOW_WEIGHT_HEIGHT_ALERT = "first_show_weight_alert";
	public static String NICK_IMG = "NICK_IMG";
	public static String USER_MOBILE = "USER_MOBILE";
	public static String SPORT_DATA = "sport_data";
	public static String SPORTER_ID = "sporter_id";
	public static String IS_REAL = "IS_REAL";

	public static String BLOCK_GAP_TIME = "BLOCK_GAP_TIME";
	public static String BLOCK_GAP_FIRST = "BLOCK_GAP_FIRST";



	public static String FIRST_SHOW_HUAWEI_ALERT = "first_show_hw_alert";

	public static String SHOW_TIME = "showTiem";

	public static String RUN_REOCRD_DATE = "run_record_date";
	public static String USER_TYPE = "user_type";
	public static String USER_BIRTHDAY = "USER_BIRTHDAY";

	public static String IS_SET_PASSWORD = "IS_SET_PASSWORD";
	public static String SEND_EMAIL = "SEND_EMAIL";
	public static String SELECT_CITY_H5 = "SELECT_CITY_H5";
	public static String SELECT_CITY_CODE_H5 = "SELECT_CITY_CODE_H5";
	public static String AUTO_PAUSE = "auto_pause";
	public static String VOICE_ALERT = "voice_alert";
	public static String VOICE_RATE = "voice_rate";
	public static String VOICE_RATE_TYPE = "voice_rate_type";
	public static String ENABLE_SPEAK_TIME = "enable_speak_time";
	public static String ENABLE_SPEAK_DISTANCE = "enable_speak_distance";
	public static String ENABLE_SPEAK_PACE = "enable_speak_pace";
	public static String ENABLE_SPEAK_CALORIE = "enable_speak_calorie";
	public static String LAST_NUMBER= "last_number";
	public static String RUN_TYPE= "run_type";
	public static String SCHOOL_TASK_DATA = "school_task_data";
	public static String IS_Need_Resume= "is_need_resume";
	public static String IS_ENABLE_ERROR_ALERT= "is_enable_error_alert";
	public static String isIntegralDisplay= "isIntegralDisplay";
	public static String integralUrl= "integralUrl";
	/**
	 * Rewrites only the keys listed below: it clears the login flag, token, profile fields and
	 * user type, and re-arms both first-show alerts to true. It also turns the run voice prompts
	 * on with VOICE_RATE 1000 and error alerts off. Keys it does not touch, such as USER_ID,
	 * FIRSTOPEN and AD_DATA, keep their values.
	 */
	public static void setDefault(Context context){
			// The overload is picked from each literal's static type: "" goes to the String
			// writer, 0 and 1000 to the int writer, and true or false to the boolean writer. Later
			// reads must use the matching getSPData overload.
			setSPData(context,SPUtil.SEND_EMAIL,"");
			setSPData(context,SPUtil.IS_LOGIN,false);
			setSPData(context,SPUtil.IS_PASSPORT,0);
			setSPData(context,SPUtil.TOKEN,"");
			setSPData(context,SPUtil.WEIGHT,0);
			setSPData(context,SPUtil.HEIGHT,0);
			setSPData(context,SPUtil.NICK_NAME,"");
			setSPData(context,SPUtil.SEX,"");
			setSPData(context,SPUtil.NICK_IMG,"");
			setSPData(context,SPUtil.SHOW_TIME,0);
			setSPData(context,SPUtil.USER_TYPE,0);
			setSPData(context,SPUtil.RUN_TYPE,false);
			setSPData(context,SPUtil.SCHOOL_TASK_DATA,"");
			setSPData(context,SPUtil.IS_Need_Resume,false);
			setSPData(context,SPUtil.USER_BIRTHDAY,"");
			// IS_SET_PASSWORD and VOICE_RATE_TYPE are stored as strings here, so reading them
			// through the boolean or int getter makes SharedPreferences throw ClassCastException.
			setSPData(context,SPUtil.IS_SET_PASSWORD,"");
		setSPData(context,SPUtil.FIRST_SHOW_WEIGHT_HEIGHT_ALERT,true);
		setSPData(context,SPUtil.FIRST_SHOW_HUAWEI_ALERT,true);
		// Removes the push alias through the library using the application instance rather than
		// the passed context, with the fixed int 10001 as the second argument.
		JPushInterface.deleteAlias(APPApplication.getInstance(), 10001);
		setSPData(context,SPUtil.AUTO_PAUSE,true);
		setSPData(context,SPUtil.VOICE_ALERT,true);
		setSPData(context,SPUtil.VOICE_RATE,1000);
		setSPData(context,SPUtil.VOICE_RATE_TYPE,"0");
		setSPData(context,SPUtil.ENABLE_SPEAK_TIME,true);
		setSPData(context,SPUtil.ENABLE_SPEAK_DISTANCE,true);
		setSPData(context,SPUtil.ENABLE_SPEAK_PACE,true);
		setSPData(context,SPUtil.ENABLE_SPEAK_CALORIE,true);
		setSPData(context,SPUtil.IS_ENABLE_ERROR_ALERT,false);
	}

	/**
	 * Each writer reopens app_config, stores one value and calls commit, which writes
	 * synchronously on the calling thread; its boolean result is discarded.
	 */
	public static void setSPData(Context context, String key, String data) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"app_config", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString(key, data).commit();
	}

	public static void setSPData(Context context, String key, int data) {

		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"app_config", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putInt(key, data).commit();
	}

	/**
	 * Reaching this overload needs a long-typed argument such as 0L; a plain int literal resolves
	 * to the int writer and can then only be read back through the int getter.
	 */
	public static void setSPData(Context context, String key, long data) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"app_config", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putLong(key, data).commit();
	}

	public static void setSPData(Context context, String key, boolean data) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"app_config", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putBoolean(key, data).commit();
	}

	public static void setSPData(Context context, String key, float data) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"app_config", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putFloat(key, data).commit();
	}

	/**
	 * Each reader returns defaultData when the key is absent; a key stored under a different type
	 * throws ClassCastException instead of falling back to the default.
	 */
	public static String getSPData(Context context, String key,
			String defaultData) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"app_config", Context.MODE_PRIVATE);
		String data = sharedPreferences.getString(key, defaultData);
		return data;
	}

	public static boolean getSPData(Context context, String key,
			boolean defaultData) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"app_config", Context.MODE_PRIVATE);
		boolean data = sharedPreferences.getBoolean(key, defaultData);
		return data;
	}

	public static int getSPData(Context context, String key,
			int defaultData) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"app_config", Context.MODE_PRIVATE);
		int data = sharedPreferences.getInt(key, defaultData);
		return data;
	}

	public static long getSPData(Context context, String key,
			long defaultData) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"app_config", Context.MODE_PRIVATE);
		long data = sharedPreferences.getLong(key, defaultData);
		return data;
	}

	public static float getSPData(Context context, String key,
			float defaultData) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"app_config", Context.MODE_PRIVATE);
		float data = sharedPreferences.getFloat(key, defaultData);
		return data;
	}

}
