/*
 * Holds the server endpoint URLs as static strings and reads the app's version code, version name
 * and display name through a Context.
 */
package miletra.view.tools;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import miletra.view.R;

/**
 * Endpoint URLs and helpers that read version information for the package "miletra.view".
 */
public class Apturl {
	private static final String TAG = "Config";

	/**
	 * Only UPDATE_DATA is final; the other URLs are public static fields that any code can
	 * reassign.
	 */
	public static final String UPDATE_DATA = "http://app.service.example/heart/api/appbanben/phone.php?do=getAppInfo&appid=44";
	public static String Url_C = "http://app.service.example/heart/api/jingzhui/article.php?do=kepulist";// 科普知识
	/**
	 * Ends with "type=", so callers append the type value.
	 */
	public static String URl_yszx = "http://app.service.example/heart/api/jingzhui/article.php?do=yszxlist&type=";

	public static String Url_bao = "http://app.service.example/heart/api/jingzhui/article.php?do=baojianlist";
	public static String url_an = "http://app.service.example/heart/api/jingzhui/article.php?do=anmolist";// 按摩疗法
	public static String url_wei = "http://app.service.example/heart/api/jingzhui/article.php?do=weichuanglist";// 微创疗法
	public static String url_bao = "http://app.service.example/heart/api/jingzhui/article.php?do=baoshoulist";// 保守疗法
	public static String Url_zixun = "http://app.service.example/heart/api/jingzhui/zixun.php";// 在线咨询
	/**
	 * As written it already carries page=1, so it asks for the first page.
	 */
	public static String Url_shou="http://app.service.example/heart/api/jingzhui/article.php?do=shoushulist&page=1";

	/**
	 * Looks up the fixed package name "miletra.view" rather than the context's own package, and
	 * returns -1 if that package is not found.
	 */
	public static int getVerCode(Context context) {
		int verCode = -1;
		try {
			verCode = context.getPackageManager().getPackageInfo(
					"miletra.view", 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			Log.e(TAG, e.getMessage());
		}
		return verCode;
	}

	/**
	 * Returns an empty string when the package is not found.
	 */
	public static String getVerName(Context context) {
		String verName = "";
		try {
			verName = context.getPackageManager().getPackageInfo(
					"miletra.view", 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			Log.e(TAG, e.getMessage());
		}
		return verName;
	}

	public static String getAppName(Context context) {
		// Holds the app_name string resource, not a version name.
		String verName = context.getResources().getText(R.string.app_name)
				.toString();
		return verName;
	}
}
