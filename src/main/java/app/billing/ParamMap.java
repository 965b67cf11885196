package app.billing;

import androidx.collection.ArrayMap;

import crypto.StringCipher;

class ParamMap extends ArrayMap<String, Object> {

    ParamMap() {
        this.put(StringCipher.decrypt(
                new byte[]{}, ""
        ), StringCipher.decrypt(
                new byte[]{}, ""
        ));
        this.put(StringCipher.decrypt(new byte[]{}, ""), StringCipher.decrypt(new byte[]{}, ""));
    }
}
