/*
 * Gson type token for a HashSet of strings, so the element type survives deserialisation.
 */
package app.sync;

import com.google.gson.reflect.TypeToken;

import java.util.HashSet;

class StringSetTypeToken extends TypeToken<HashSet<String>> {

    StringSetTypeToken() {
    }
}
