package com.bratavia.control.app.new2.vo;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.StatFs;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.bratavia.control.app.new2.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.text.Collator;
import java.text.DecimalFormat;
import java.util.Comparator;
import java.util.HashMap;

/**
 * @brief 		  공통적으로 자주사용되는 String 함수 클래
 */
public class StringUtil {
	public static String serviceOptimizerFlag;
	public static String serviceOptimizerIntevalTime;
	public static String serviceOptimizerLimitMemory;

	/**
	 * @brief money format format ##,###,###,###...
	 */
	public static String moneyFormatStr(String str) {
		// Throws NumberFormatException for non-numeric text; null or "" gives "".
		double money = 0;
		String rtnStr = "";

		if (str != null && !"".equals(str)) { // str 이 null 이 아니면
			money = Double.parseDouble(str);
			// Only the grouping separator matters in this pattern, e.g. "1234567" becomes
			// "1,234,567" (separator per default locale).
			DecimalFormat df = new DecimalFormat("#,###,###,###,###,###");
			rtnStr = df.format(money);
		}
		return rtnStr;
	}

	/**
	 * @brief money format int of format ##,###,###,###...
	 */
	public static String moneyFormatint(int i) {
		double money = 0;
		String rtnStr = "";
		money = i;
		DecimalFormat df = new DecimalFormat("#,###,###,###,###,###");
		rtnStr = df.format(money);
		return rtnStr;
	}

	/**
	 * @brief Strips leading and trailing whitespace; null becomes "".
	 */
	public static String trim(String string) {
		String rString = "";
		if (string == null)
			return rString; // return value

		char[] val = string.toCharArray();

		// Same rule as String.trim: every char at or below a space counts as whitespace, control
		// chars included.
		int st = 0;
		int len = val.length;

		while ((st < len) && (val[st] <= ' ')) {
			st++;
		}
		while ((st < len) && (val[len - 1] <= ' ')) {
			len--;
		}

		if ((st > 0) || (len < val.length)) {
			return string.substring(st, len);
		}

		return string;
	}

	/**
	 * @brief Formats a byte size as KB/MB with thousands separators.
	 */
	public static String FormatSize(long size) {
		// Integer division truncates, e.g. 1536 gives "1KB" and 5,000,000 gives "4MB"; values stop
		// at MB, so a 3 GB size prints "2,861MB".
		String suffix = null;

		if (size >= 1024) {
			suffix = "KB";
			size /= 1024;
			if (size >= 1024) {
				suffix = "MB";
				size /= 1024;
			}
		}

		StringBuilder resultBuffer = new StringBuilder(Long.toString(size));

		// Commas are inserted right to left every three digits, e.g. "1234567" becomes
		// "1,234,567"; negative sizes are never divided and may get a comma after the minus sign.
		int commaOffset = resultBuffer.length() - 3;
		while (commaOffset > 0) {
			resultBuffer.insert(commaOffset, ',');
			commaOffset -= 3;
		}

		if (suffix != null)
			resultBuffer.append(suffix);
		return resultBuffer.toString();
	}

	/**
	 * @brief Divides a byte size down to KB or MB, without a unit suffix.
	 */
	public static String gettSize(long size) {
		// Same truncating steps as FormatSize but no suffix, so callers cannot tell KB from MB in
		// the result.
		if (size >= 1024) {
			size /= 1024;
			if (size >= 1024) {
				size /= 1024;
			}
		}
		return Long.toString(size);
	}

	/**
	 * @brief 1024 units to return unit
	 */
	public static String getByteToGigaFormatSize(final long size) {
		// Below 1024 the raw number is returned with no unit, e.g. 500 gives "500".
		String rtnNum = String.valueOf(size);

		float tempSize = size;

		if (tempSize >= 1024) {
			String suffix = "KB";
			tempSize /= 1024;

			if (tempSize >= 1024) {
				suffix = "MB";
				tempSize /= 1024;
				rtnNum = String.valueOf(tempSize);
				// MB and GB use "####.00", e.g. 1,572,864 bytes gives "1.50MB"; the GB step
				// overwrites the MB text.
				rtnNum = String.valueOf(fixPrecision(
						Double.parseDouble(rtnNum), "####.00"))
						+ suffix;

				if (tempSize >= 1024) {
					suffix = "GB";
					tempSize /= 1024;
					rtnNum = String.valueOf(tempSize);
					rtnNum = String.valueOf(fixPrecision(
							Double.parseDouble(rtnNum), "####.00"))
							+ suffix;
				}
			} else {
				// KB goes through the string fixPrecision with 1 place, e.g. 1536 gives "1.5" then
				// "1.5KB".
				rtnNum = String.valueOf(StringUtil.fixPrecision(
						String.valueOf(tempSize), 1)) + suffix;
			}
		}
		return rtnNum;
	}

	/**
	 * @brief external memory available status
	 */
	public static boolean IsExternalMemoryAvailable() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	/**
	 * @brief total internal storage size in bytes
	 */
	public static long GetTotalInternalMemorySize() {
		File path = Environment.getDataDirectory();
		StatFs stat = new StatFs(path.getPath());
		// Block size times count; both are ints on this StatFs API, widened to long before
		// multiplying.
		long blockSize = stat.getBlockSize();
		long totalBlocks = stat.getBlockCount();
		return totalBlocks * blockSize;
	}

	/**
	 * @brief available internal storage size in bytes
	 */
	@SuppressWarnings("deprecation")
	public static long GetAvailableInternalMemorySize() {
		File path = Environment.getDataDirectory();
		StatFs stat = new StatFs(path.getPath());
		long blockSize = stat.getBlockSize();
		long availableBlocks = stat.getAvailableBlocks();
		return availableBlocks * blockSize;
	}

	/**
	 * @brief total external storage size in bytes, -1 if not mounted
	 */
	public static long GetTotalExternalMemorySize() {
		if (IsExternalMemoryAvailable()) {
			File path = Environment.getExternalStorageDirectory();
			StatFs stat = new StatFs(path.getPath());
			long blockSize = stat.getBlockSize();
			long totalBlocks = stat.getBlockCount();
			return totalBlocks * blockSize;
		} else {
			// -1 signals unmounted storage, unlike getMemoryInfo which stores 0 in that case.
			return -1;
		}
	}

	/**
	 * @brief available external storage size in bytes, -1 if not mounted
	 */
	@SuppressWarnings("deprecation")
	public static long GetAvailableExternalMemorySize() {
		if (IsExternalMemoryAvailable()) {
			File path = Environment.getExternalStorageDirectory();
			StatFs stat = new StatFs(path.getPath());
			long blockSize = stat.getBlockSize();
			long availableBlocks = stat.getAvailableBlocks();
			return availableBlocks * blockSize;
		} else {
			return -1;
		}
	}

	/**
	 * @brief memory information
	 */
	public static HashMap<String, Long> getMemoryInfo() {
		HashMap<String, Long> hm = new HashMap<String, Long>();
		hm.put("Total_Internal_MemorySize", GetTotalInternalMemorySize());
		hm.put("Available_Internal_MemorySize",
				GetAvailableInternalMemorySize());
		// Total and available are read twice, so the used value may not match the separately
		// stored totals if storage changes in between.
		hm.put("Used_Internal_MemorySize", GetTotalInternalMemorySize()
				- GetAvailableInternalMemorySize());

		if (StringUtil.IsExternalMemoryAvailable()) {
			hm.put("Total_External_MemorySize", GetTotalExternalMemorySize());
			hm.put("Available_External_MemorySize",
					GetAvailableExternalMemorySize());
			hm.put("Used_External_MemorySize", GetTotalExternalMemorySize()
					- GetAvailableExternalMemorySize());

		} else {
			hm.put("Total_External_MemorySize", 0l);
			hm.put("Available_External_MemorySize", 0l);
			hm.put("Used_External_MemorySize", 0l);
		}

		return hm;
	}

	/**
	 * @brief RAM usage
	 */
	public static HashMap<String, String> getRamTotUsage() {
		String totalLine = "";
		String freeLine = "";
		String buffersLine = "";
		String cachedLine = "";
		String swapCachedLine = "";
		String[] totalFields;
		String[] freeFields;
		String[] buffersFields;
		String[] cachedFields;
		String[] swapCachedFields;
		Runtime runtime = Runtime.getRuntime();
		HashMap<String, String> hm = new HashMap<String, String>();

		try {
			// Assumes the first /proc/meminfo lines are, in order, total, free, buffers, cached and
			// swap-cached, each "Name: N kB", with a MemAvailable line after free skipped where the
			// kernel has one; any other layout throws and the map comes back empty or partial.
			String[] cmd = { "/system/bin/sh", "-c", "cat /proc/meminfo" };

			Process process = runtime.exec(cmd);

			BufferedReader buffer = new BufferedReader(
					new InputStreamReader(process.getInputStream()));

			totalLine = buffer.readLine();
			totalFields = totalLine.split(":");
			totalFields = totalFields[1].split("kB");
			freeLine = buffer.readLine();
			freeFields = freeLine.split(":");
			freeFields = freeFields[1].split("kB");
			buffersLine = buffer.readLine();
			if (buffersLine.startsWith("MemAvailable")) {
				buffersLine = buffer.readLine();
			}
			buffersFields = buffersLine.split(":");
			buffersFields = buffersFields[1].split("kB");
			cachedLine = buffer.readLine();
			cachedFields = cachedLine.split(":");
			cachedFields = cachedFields[1].split("kB");
			swapCachedLine = buffer.readLine();
			swapCachedFields = swapCachedLine.split(":");
			swapCachedFields = swapCachedFields[1].split("kB");
			int total_mem = Integer.parseInt(totalFields[0].trim());
			int free_mem = Integer.parseInt(freeFields[0].trim());
			int buffer_mem = Integer.parseInt(buffersFields[0].trim());
			int cached_mem = Integer.parseInt(cachedFields[0].trim());
			int SwapCached = Integer.parseInt(swapCachedFields[0].trim());
			buffer.close();
			process.destroy();
			// All values are kB; e.g. total 2,000,000 minus free 500,000, buffers 100,000, cached
			// 600,000 and swap-cached 0 gives used 800,000.
			int used_mem = total_mem - free_mem - buffer_mem - cached_mem
					- SwapCached;

			hm.put("RAM_TOT_MEMORY", Integer.toString(total_mem));
			hm.put("RAM_FREE_MEMORY", Integer.toString(free_mem));
			hm.put("RAM_BUFFERS_MEMORY", Integer.toString(buffer_mem));
			hm.put("RAM_CACHED_MEMORY", Integer.toString(cached_mem));
			hm.put("RAM_SWAPCACHED_MEMORY", Integer.toString(SwapCached));
			hm.put("RAM_USE_MEMORY", Integer.toString(used_mem));
			hm.put("RAM_FREE_TOT_MEMORY", Integer.toString(free_mem + buffer_mem
					+ cached_mem + SwapCached));

		} catch (Exception e) {
			e.printStackTrace();
		}
		return hm;
	}

	/**
	 * @brief RAM usage test; prints the dumpsys meminfo output
	 */
	public static HashMap<String, String> getTestUsage() {
		Runtime runtime = Runtime.getRuntime();
		HashMap<String, String> hm = new HashMap<String, String>();
		System.out.println("-------getTestUsage()");

		try {
			// Output is only printed; the returned map is always empty.
			String cmd = "dumpsys meminfo";

			Process process = runtime.exec(cmd);

			BufferedReader buffer = new BufferedReader(
					new InputStreamReader(process.getInputStream()));

			String line = "";
			System.out.println("start-------getTestUsage()");

			while ((line = buffer.readLine()) != null) {
				System.out.println(line);
			}
			buffer.close();
			process.destroy();
			System.out.println("end-------getTestUsage()");

		} catch (Exception e) {
			e.printStackTrace();
		}
		return hm;
	}

	/**
	 * @brief cpu usage; prints the idle share of the total cpu time
	 */
	public static void getCpuTotUsage() {
		String temp = "";

		Runtime runtime = Runtime.getRuntime();
		try {
			String[] cmd = { "/system/bin/sh", "-c", "cat /proc/stat" };

			Process process = runtime.exec(cmd);

			BufferedReader buffer = new BufferedReader(
					new InputStreamReader(process.getInputStream()));

			temp = buffer.readLine();
			buffer.close();
			process.destroy();
			// Splits on single spaces; the "cpu" line has two spaces after its label, so index 1
			// is empty and user time is index 2.
			String[] temp_splite = temp.split("[ ]");

			float user = Float.parseFloat(temp_splite[2]);
			float nice = Float.parseFloat(temp_splite[3]);
			float system = Float.parseFloat(temp_splite[4]);
			float idle = Float.parseFloat(temp_splite[5]);
			// Percent of idle time since boot, e.g. user 100, nice 0, system 100, idle 800 gives
			// 80; it is only printed.
			float idle_percent = (100 * idle) / (user + nice + system + idle);

			System.out.println("temp------------>" + temp);
			System.out.println("total_cpu------------>" + idle_percent);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * @brief Pads the fractional part of a numeric string with zeros, or
	 *        cuts it to the given number of places when it is longer.
	 * @param aSrc
	 *            the original number
	 * @param aPrecisionSize
	 *            number of decimal places
	 */
	public static String fixPrecision(String aSrc, int aPrecisionSize) {
		// the argument check
		if (aSrc == null) {
			return null;
		}

		String result = aSrc;

		// len - index - 1 counts the fraction digits, e.g. "1.5" gives 1.
		int index = aSrc.lastIndexOf(".");

		if (index >= 0) {
			final int len = aSrc.length();

			// Pads only when the wanted places exceed that count: "1.5" with 3 becomes "1.500";
			// otherwise the fraction is cut to that many places, so "1.55" with 1 becomes "1.5"
			// and with 0 becomes "1".
			if (aPrecisionSize > len - index - 1) {
				for (int i = len - index; i <= aPrecisionSize; i++) {
					result += '0';
				}
			} else {
				result = result.substring(0, aPrecisionSize > 0 ? index + 1 + aPrecisionSize : index);
			}
		} else {
			// no decimal point: append one followed by zeros
			if (aPrecisionSize > 0) {
				result += '.';
				for (int i = 0; i < aPrecisionSize; i++) {
					result += '0';
				}
			}
		}

		return result;
	}

	/**
	 * @brief Formats a number with the given DecimalFormat pattern; returns
	 *        null when the pattern is null or empty.
	 * @param aSrc
	 *            the number
	 * @param aFormat
	 *            DecimalFormat pattern
	 */
	public static String fixPrecision(double aSrc, String aFormat) {
		String result = null;

		// Returns null for a null or empty pattern; callers that wrap it in String.valueOf get the
		// text "null".
		if (aFormat != null && !aFormat.equals("")) {
			DecimalFormat newFormat = new DecimalFormat(aFormat);
			result = newFormat.format(aSrc);
		}

		return result;
	}

	/**
	 * @brief null 이면 빈 문자열을 돌려준다
	 */
	public static String nvl(String str) {
		if (str == null) {
			return "";
		} else {
			return str;
		}
	}

	/**
	 * @brief null or "null" becomes "0"
	 */
	public static String nvlIfZero(String str) {
		// Also maps the literal text "null", as produced by concatenating a null value.
		if (str == null || str.equals("null")) {
			return "0";
		} else {
			return str;
		}

	}

	public static String getServiceOptimizerFlag() {
		return serviceOptimizerFlag;
	}

	public static void setServiceOptimizerFlag(String serviceOptimizerFlag) {
		StringUtil.serviceOptimizerFlag = serviceOptimizerFlag;
	}

	/**
	 * @brief interval time
	 */
	public static String getServiceOptimizerIntevalTime() {
		return serviceOptimizerIntevalTime;
	}

	public static void setServiceOptimizerIntevalTime(
			String serviceOptimizerIntevalTime) {
		StringUtil.serviceOptimizerIntevalTime = serviceOptimizerIntevalTime;
	}

	/**
	 * @brief limit Memory
	 */
	public static String getServiceOptimizerLimitMemory() {
		return serviceOptimizerLimitMemory;
	}

	public static void setServiceOptimizerLimitMemory(
			String serviceOptimizerLimitMemory) {
		StringUtil.serviceOptimizerLimitMemory = serviceOptimizerLimitMemory;
	}

	/**
	 * Sorts by extCache, largest first; equal values compare as 0.
	 */
	public static final Comparator<SysListVO> myComparatorCashDesc = new Comparator<SysListVO>() {
		private final Collator collator = Collator.getInstance();

		public int compare(SysListVO object1, SysListVO object2) {

			if (object1.getExtCache() < object2.getExtCache()) {
				return 1;
			} else if (object1.getExtCache() > object2.getExtCache()) {
				return -1;
			} else {
				return 0;
			}
		}
	};

	/**
	 * Sorts by pss, largest first, with equal values compared as 0 like the cache comparator.
	 */
	public static final Comparator<SysListVO> myComparatorPssDesc = new Comparator<SysListVO>() {
		private final Collator collator = Collator.getInstance();

		public int compare(SysListVO object1, SysListVO object2) {

			if (object1.getPss() < object2.getPss()) {
				return 1;
			} else if (object1.getPss() > object2.getPss()) {
				return -1;
			} else {
				return 0;
			}
		}
	};

	public static final Comparator<SysListVO> myComparatorWhiteListDesc = new Comparator<SysListVO>() {
		private final Collator collator = Collator.getInstance();

		public int compare(SysListVO object1, SysListVO object2) {
			// Arguments are swapped, so this orders whitelist values in descending collation order.
			return collator.compare(object2.getWhiteListApp(),
					object1.getWhiteListApp());
		}
	};

	public static final Comparator<SysListVO> myComparatorNameAsc = new Comparator<SysListVO>() {
		private final Collator collator = Collator.getInstance();

		public int compare(SysListVO object1, SysListVO object2) {
			// Ascending locale collation of names; Collator.compare throws on
			// null names.
			return collator.compare(object1.getName(), object2.getName());
		}
	};

	public static final Comparator<SysListVO> myComparatorStausDesc = new Comparator<SysListVO>() {
		private final Collator collator = Collator.getInstance();

		public int compare(SysListVO object1, SysListVO object2) {
			// Swapped arguments give descending importance order.
			return collator.compare(object2.getImportance(),
					object1.getImportance());
		}
	};

	/**
	 * Each key, such as a package name, is both the preferences file name and the key inside it; a
	 * missing value yields "".
	 */
	public static String getPreferences(Context context, String key)
			throws Exception {
		// 기본 설정값을 불러 온다. 설정값이 없으면 빈 문자열을 리턴한다.

		SharedPreferences preferences = context.getSharedPreferences(key,
				Context.MODE_PRIVATE);
		return preferences.getString(key, "");
	}

	public static void savePreferences(Context context, String key,
			String value) throws Exception {
		SharedPreferences preferences = context.getSharedPreferences(key,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(key, value);
		editor.commit();
	}

	public static void deletePreferences(Context context, String key)
			throws Exception {
		SharedPreferences preferences = context.getSharedPreferences(key,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.remove(key);
		editor.commit();
	}

	public static void saveRotPreferences(Context context, String writePkgName,
			String rotationVal) throws Exception {
		// Rotation is kept in a separate file and key with a "_ROT" suffix, so it does not
		// overwrite the value saved by savePreferences for the same package.
		SharedPreferences preferences = context.getSharedPreferences(writePkgName
				+ "_ROT", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(writePkgName + "_ROT", rotationVal); // 전달값도 쓰기
		editor.commit();
	}

	/**
	 * Writes the same file and key as savePreferences, so the two replace each other.
	 */
	public static void saveNotiPopPreferences(Context context,
			String writePkgName, String rotationVal) throws Exception {
		SharedPreferences preferences = context.getSharedPreferences(writePkgName,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(writePkgName, rotationVal); // 전달값도 쓰기
		editor.commit();
	}

	/**
	 * @brief random number from 1 to 5
	 */
	public static int randomNumber() {
		double random = Math.random();
		// Math.random is in [0,1), so times 5 truncates to 0..4 and the result is 1..5 inclusive.
		return (int) (random * 5) + 1;
	}
	
	public static Animation animatZoomCenterToCenter(Context c){
		Animation ani = AnimationUtils.loadAnimation(c, R.anim.zoom_from_center);
		// RESTART only takes effect if the animation resource sets a repeat count.
		ani.setRepeatMode(Animation.RESTART);
		return ani;
	}
	public static Animation animatZoomRightToCenter(Context c){
		Animation ani = AnimationUtils.loadAnimation(c, R.anim.zoom_from_right);
		ani.setRepeatMode(Animation.RESTART);
		return ani;
	}

	public static Animation animatZoomLeftToCenter(Context c){
		Animation ani = AnimationUtils.loadAnimation(c, R.anim.zoom_from_left);
		ani.setRepeatMode(Animation.RESTART);
		return ani;
	}

	public static Animation animatZoomBottomToCenter(Context c){
		Animation ani = AnimationUtils.loadAnimation(c, R.anim.zoom_from_bottom);
		ani.setRepeatMode(Animation.RESTART);
		return ani;
	}
	
	public static Animation animatZoomTopToCenter(Context c){
		Animation ani = AnimationUtils.loadAnimation(c, R.anim.zoom_from_top);
		ani.setRepeatMode(Animation.RESTART);
		return ani;
	}
}
