package jsonpayload;

import org.json.JSONObject;

/*
 *  可转换成 JSONObject 的对象，子类实现 toJson()。
 * */

public abstract class JsonSerializable {
    public abstract JSONObject toJson();
}
