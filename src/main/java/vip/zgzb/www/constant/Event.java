/*
 * Enum constants compare by identity. Their ordinals follow declaration order, so inserting or
 * moving a constant shifts the ordinal of every later one, while name() stays tied to the
 * spelling.
 */
package vip.zgzb.www.constant;

/**
 * 通知的枚举值
 */
public enum Event 
{
	IMAGE_LOADER_SUCCESS,      // 图片加载成功后通知使用的key

	LOGIN_SUCCESS,             // 登陆成功后通知使用的key
	LOGIN_SUCCESS_INFORM_WEB,             // 登陆成功通知h5
	LOCATION_SUCCESS,          // 定位成功通知key

	LOCATION_FAIL,             // 定位失败通知key

	LOGIN_OUT,                 // 登录过期

	COMMENT_SUCCESS,       // 评论成功后发送改通知

	REPORT_AUTHENTION_ADDTESS_SUCCESS,        // 上报权限该地址成功

	CHANGE_SHOP_CART_NUMBER,
	PROTOCOL_LAUNCH_REDIRECT,
	UPGRADE_APP,
	GOTO_HOME_PAGE,
	MESSAGE_DATA,
	GOTOMINE,
	MINE_RED_DOT,
	MINE_RED_DOT_DISMISS,
	TCEVENT_RECOMMEND,
	WX_SHARE_SUCCESS,	//微信分享成功
	REFRESH_HOME_PAGE,	//刷新首页


}
