/*
 * Holds one purchase exactly as the game passed it. putTo writes it into a request's params. The
 * fields are public and mutable and are read directly elsewhere, e.g. IabApi reads third_goods_id
 * as the Google product id.
 */
package com.belvilio.sdk.entity;

import com.belvilio.sdk.util.RequestParamsMap;

/**
 * The fields of one purchase, as the game passed them to Unlock.pay.
 */
public class UnlockPayData {
	public String user_id;
	public String money;
	public String money_type;
	public String game_name;
	public String server_id;
	public String server_name;
	public String role_id;
	public String role_name;
	public String role_level;
	public String goods_id;
	public String goods_name;
	public String goods_desc;
	/**
	 * Used by IabApi as the Google billing product id.
	 */
	public String third_goods_id;
	public String third_goods_name;
	/**
	 * Passed to the portal unchanged in putTo.
	 */
	public String cp_trade_sn;
	public String ext_data;
	public boolean isGameCurrency;

	public UnlockPayData(String user_id, String money, String money_type, String game_name,
			String server_id, String server_name, String role_id, String role_name,
			String role_level, String goods_id, String goods_name, String goods_desc,
			String third_goods_id, String third_goods_name, String cp_trade_sn,
			String ext_data, boolean isGameCurrency) {
		// Stores each argument as given, with no checks, so null fields stay null.
		this.user_id = user_id;
		this.money = money;
		this.money_type = money_type;
		this.game_name = game_name;
		this.server_id = server_id;
		this.server_name = server_name;
		this.role_id = role_id;
		this.role_name = role_name;
		this.role_level = role_level;
		this.goods_id = goods_id;
		this.goods_name = goods_name;
		this.goods_desc = goods_desc;
		this.third_goods_id = third_goods_id;
		this.third_goods_name = third_goods_name;
		this.cp_trade_sn = cp_trade_sn;
		this.ext_data = ext_data;
		this.isGameCurrency = isGameCurrency;
	}

	/** Puts the purchase fields into params, under the names the portal reads. */
	public void putTo(RequestParamsMap params) {
		// Each key is the portal's name for the field. Values go in as the game passed them, in
		// the order written here.
		params.put("user_id", user_id);
		params.put("money", money);
		params.put("money_type", money_type);
		params.put("game_name", game_name);
		params.put("server_id", server_id);
		params.put("server_name", server_name);
		params.put("role_id", role_id);
		params.put("role_name", role_name);
		params.put("role_level", role_level);
		params.put("goods_id", goods_id);
		params.put("goods_name", goods_name);
		params.put("goods_desc", goods_desc);
		params.put("third_goods_id", third_goods_id);
		params.put("third_goods_name", third_goods_name);
		params.put("cp_trade_sn", cp_trade_sn);
		params.put("ext_data", ext_data);
		// Every order is sent with pay_type "google"; only the portal's answer, a pay_url or none,
		// decides between a third-party page and Google billing in IabApi.
		params.put("pay_type", "google");
	}
}
