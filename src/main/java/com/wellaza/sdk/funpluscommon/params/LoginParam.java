/*
 * Holds a timestamp, display name and auth flag, set by setters and later written into a string
 * parameter map.
 */
package com.wellaza.sdk.funpluscommon.params;

import com.wellaza.sdk.core.param.BaseLoginParams;

import java.util.HashMap;

public class LoginParam extends BaseLoginParams{
	private String ts = null;
	private int isAuth = 0;
	private String displayName = null;
	public void setTs(String ts){
		this.ts = ts;
	}
	public void setDisplayName(String displayName){
		this.displayName = displayName;
	}
	public void setIsAuth(int isAuth){
		this.isAuth = isAuth;
	}
	/**
	 * Adds to the passed map and returns it; unset ts or displayName are stored as null, and
	 * isAuth defaults to "0".
	 */
	protected HashMap<String, String> addExtraParams(HashMap<String, String> data) {
		data.put("ts", ts);
		data.put("displayName", displayName);
		data.put("isAuth",String.valueOf(isAuth));
		return data;
	}
}
