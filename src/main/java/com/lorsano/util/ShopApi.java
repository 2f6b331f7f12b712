/*
 * Builds signed requests to the shop API and sends them with OkHttpUtils. One is a GET for random
 * home goods, handled by RandomGoodsCallback. The other is a POST that creates a payment, handled
 * by PaymentCallback; it reads the stored member id and token from PreferenceStore and includes
 * the device's Wi-Fi address. The remaining helpers query WifiManager and ConnectivityManager.
 */
package com.lorsano.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.GridView;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 购物及支付接口
 */
public class ShopApi {

	/**
	 * 获取首页随机商品列表
	 */
	public static void loadRandomGoods(Context context, GridView gridView) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("method", "cerp.order.getRandGoods");
		// The sign is computed before it is added, so it covers every other parameter but not
		// itself.
		params.put("sign", CommonUtil.signParams(params));
		OkHttpUtils
			.get()
			.url("http://shop.example/index.php/api")
			.params(params)
			.build()
			.execute(new RandomGoodsCallback(gridView, context));
	}

	/**
	 * 支付
	 */
	public static void createPayment(Context context, final String orderSn, final String money, final String paymentTid) {

		// Either value is the empty string when not yet stored, since getString without a default
		// returns "".
		String memberId = PreferenceStore.getInstance(context).getString("member_id");
		String accessToken = PreferenceStore.getInstance(context).getString("accesstoken");

		Map<String, String> params = new HashMap<String, String>();
		params.put("method", "b2c.payment.create");
		params.put("member_id", memberId);
		params.put("accesstoken", accessToken);
		params.put("order_bn", orderSn);
		// The order number is reused as order_bn, payment_id and trade_no, and money fills both
		// money and cur_money.
		params.put("payment_id", orderSn);
		params.put("money", money);
		params.put("cur_money", money);
		params.put("pay_type", "online");
		params.put("paymethod", "b2c.payment.create");
		params.put("payment_tid", paymentTid);
		// Both times are the current Unix time in seconds, taken by two separate calls.
		params.put("t_begin", String.valueOf(System.currentTimeMillis() / 1000L));
		params.put("t_end", String.valueOf(System.currentTimeMillis() / 1000L));
		params.put("ip", getLocalIp(context));
		params.put("trade_no", orderSn);

		params.put("sign", CommonUtil.signParams(params));
		OkHttpUtils.post().url("http://shop.example/index.php/api")
				.params(params)
				.build()
				.execute(new PaymentCallback(context, orderSn, money, paymentTid));
	}

	// 获取Ip
	public static String getLocalIp(Context context) {
		WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		int ipAddress = wifiInfo.getIpAddress();
		// The address int holds the first octet in its lowest byte: 0x0101A8C0 becomes
		// 192.168.1.1.
		String ip = (ipAddress & 0xFF) + "." + ((ipAddress >> 8) & 0xFF) + "." + ((ipAddress >> 16) & 0xFF) + "."
				+ (ipAddress >> 24 & 0xFF);
		// When Wi-Fi is not connected, the string "127" is returned instead of the address.
		ip = isWifiConnected(context) ? ip : "127";
		return ip;
	}
	// 判断wifi是否连接
	public static boolean isWifiConnected(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		return wifiNetworkInfo.isConnected();
	}

	// 网络连接判断
	public static boolean isNetworkConnected(Context context) {

		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm != null) { 
			NetworkInfo[] info = cm.getAllNetworkInfo();
			if (info != null) {
				for (NetworkInfo network : info) {
					// Returns true on the first connected network; a missing manager or list
					// counts as not connected.
					if (network.getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		}
		return false;
	}

}
