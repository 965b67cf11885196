/*
 * Gson type token for a HashMap from String keys to PackageResponse values.
 */
package app.sync;

import app.model.PackageResponse;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class MapTypeToken extends TypeToken<HashMap<String, PackageResponse>> {

    MapTypeToken() {
    }
}
