/*
 * Implements ServicePresenter with methods that return without acting, several after checking that
 * a callback was supplied. Private helpers read a named asset into one string and parse JSON text
 * with Gson into a single object or a list.
 */
package cn.pelmelix.presenter;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class AssetDataPresenter implements ServicePresenter {

	/**
	 * Receiver for results. The overridden methods here only test it for null.
	 */
	private Callback2 callback;
	private Context context;

	public AssetDataPresenter(Callback2 callback, Context context) {
		this.callback = callback;
		this.context = context;
	}

	/**
	 * Returns Gson's result. A parse exception is caught here and its message is logged under the
	 * tag "Parse Error".
	 */
	private static <T> T parseJson(String json, Class<T> typeOfT) {
		T t = null;
		try {
			Gson gson = new Gson();

			t = gson.fromJson(json, typeOfT);
		} catch (Exception e) {
			Log.e("Parse Error", e.getMessage().toString());
		}
		return t;
	}

	@Override
	public void loadHistory() {

		if (callback == null) {
			return;
		}
	}

	@Override
	public void onHistoryParsed(String historyJson) {

		if (callback == null) {
			return;
		}
	}

	@Override
	public void onRequestError(String dataStr) {
	}

	@Override
	public void dismissEvaluateDialog() {
	}

	@Override
	public void dismissCallPhoneDialog() {

		if (callback == null) {
			return;
		}
	}

	@Override
	public void onClose() {
		if (callback == null) {
			return;
		}
	}

	/**
	 * The result starts as an empty list, so an exception while parsing or casting leaves that
	 * empty list as the return value.
	 */
	private static <T> List<T> parseJsonList(String json, Class<T> typeOfT) {
		List<T> objects = new ArrayList<T>();
		try {
			Gson gson = new Gson();

			objects = (List<T>) gson.fromJson(json, typeOfT);
		} catch (Exception e) {
		}
		return objects;
	}

	@Override
	public void callPhone(String number) {
	}

	/**
	 * Reads the asset line by line and joins the lines with no separator, so line breaks are lost:
	 * a file holding "a", newline, "b" gives "ab". Any failure prints the stack trace and returns
	 * an empty string.
	 */
	private String readAsset(String filename) {
		try {
			AssetManager manager = context.getResources().getAssets();
			InputStreamReader in = new InputStreamReader(manager.open(filename));
			BufferedReader bufferedReader = new BufferedReader(in);
			String line;
			StringBuffer buffer = new StringBuffer();
			while ((line = bufferedReader.readLine()) != null) {
				buffer.append(line);
			}
			return buffer.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}
}
