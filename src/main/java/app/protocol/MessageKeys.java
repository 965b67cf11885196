/*
 * Holds the message type keys used by the app's protocol. They cover the connection test and
 * login, the goods list, exchange orders and exchange records, in-app purchase orders, callbacks
 * and notification acknowledgements, and subscription orders and callbacks. They also include the
 * prefixes that mark notification and response types, and the notifications for updates to user
 * info, exchanges, purchases and subscriptions. Each value is static final, so
 * StringDecoder.oneManPlayWoman runs once when the class is initialized. An exception from it
 * would surface as an ExceptionInInitializerError on first use of the class.
 */
package app.protocol;

import codec.StringDecoder;

public class MessageKeys {

	/** 连接测试 */
	public static final String CONN_HANDLER_TEST =  StringDecoder.oneManPlayWoman(new byte[]{}, "");

	/** 用户登录 */
	public static final String CONN_HANDLER_LOGIN = StringDecoder.oneManPlayWoman(new byte[]{}, "");

	/** 获取购物商品列表 */
	public static final String USER_HANDLER_GOODS_LIST = StringDecoder.oneManPlayWoman(new byte[]{
	},"");
	/** 兑换商品下订单 */
	public static final String USER_HANDLER_EXCHANGE_ORDER = StringDecoder.oneManPlayWoman(new byte[]{}, "");

	/** 获取兑换记录 */
	public static final String USER_HANDLER_EXCHANGE_LIST = StringDecoder.oneManPlayWoman(new byte[]{}, "");

	/** 内购下订单 */
	public static final String USER_HANDLER_IAP_ORDER = StringDecoder.oneManPlayWoman(new byte[]{
	},"");

	/** 内购完成回调 */
	public static final String USER_HANDLER_IAP_CALLBACK = StringDecoder.oneManPlayWoman(new byte[]{}, "");

	/** 内购确认通知应答 */
	public static final String USER_HANDLER_IAP_NOTIFY_ACK = StringDecoder.oneManPlayWoman(new byte[]{}, "");

	/** 订阅服务下订单 */
	public static final String USER_HANDLER_SUBSCRIBE_ORDER = StringDecoder.oneManPlayWoman(new byte[]{}, "");

	/** 订阅服务完成回调 */
	public static final String USER_HANDLER_SUBSCRIBE_CALLBACK = StringDecoder.oneManPlayWoman(new byte[]{}, "");

	/** 通知类型前缀 */
	public static final String NOTIFY_PREFIX = StringDecoder.oneManPlayWoman(new byte[]{}, "");

	/** 响应类型前缀 */
	public static final String RESPONSE_PREFIX = StringDecoder.oneManPlayWoman(new byte[]{}, "");

	/** 用户信息更新通知 */
	public static final String NOTIFY_UPDATE_USER_INFO = StringDecoder.oneManPlayWoman(new byte[]{}, "");

	/** 用户兑换更新通知 */
	public static final String NOTIFY_UPDATE_USER_EXCHANGE = StringDecoder.oneManPlayWoman(new byte[]{}, "");

	/** 用户内购更新通知 */
	public static final String NOTIFY_UPDATE_USER_IAP = StringDecoder.oneManPlayWoman(new byte[]{}, "");

	/** 用户订阅更新通知 */
	public static final String NOTIFY_UPDATE_USER_SUBSCRIBE = StringDecoder.oneManPlayWoman(new byte[]{}, "");
}
