/*
 * ArrayMap that starts with two fixed key-value pairs, each decoded at construction, and serves as
 * the event parameters sent from BillingFacade.init.
 */
package app.billing;

import androidx.collection.ArrayMap;

import codec.StringDecoder;

class ParamMap extends ArrayMap<String, Object> {

    ParamMap() {
        this.put(StringDecoder.decrypt(
                new byte[]{}, ""
        ), StringDecoder.decrypt(
                new byte[]{}, ""
        ));
        this.put(StringDecoder.decrypt(new byte[]{}, ""), StringDecoder.decrypt(new byte[]{}, ""));
    }
}
