/* Stand-in for the Funplus SDK, which no registry serves: FunplusAccountType. */
package com.funplus.sdk.account;

public enum FunplusAccountType { QQ, WeChat, Express }
