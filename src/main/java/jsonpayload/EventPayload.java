/*
 * Event record for reporting that carries an app id, event type, id, name, currency and amount. It
 * can also carry attribution fields (source, campaign, network, media source) and a revenue value
 * with its currency. Three constructors fill progressively more fields. toJson writes every field
 * under keys from StringDecoder.decode and adds the adTracking flag only when ReportConfig.enabled
 * is set. String fields that a constructor leaves unset stay null, and JSONObject.put with null
 * removes the mapping, so those keys are absent from the output.
 */
package jsonpayload;

import app.report.ReportConfig;
import app.report.SystemUtils;

import codec.StringDecoder;

import org.json.JSONObject;

public class EventPayload extends JsonSerializable {
    String appId;
    String type;
    String id;
    String name;
    String currency;
    double amount;
    String source;
    String campaign;
    String network;
    String mediaSource;
    String revenue;
    String revenueCurrency;
    boolean adTracking;

    /**
     * Watch the argument order: eventName is stored in type and the type argument in name, so the
     * JSON entries for type and name receive them crossed relative to the parameter names. This
     * constructor never sets adTracking, so the flag stays false.
     */
    public EventPayload(String appId, String eventName, String id, String type, String currency, double amount) {
        this.appId = appId;
        this.type = eventName;
        this.id = id ;
        this.name = type;
        this.currency = currency;
        this.amount = amount;
    }

    @Override
    public JSONObject toJson() {
        final JSONObject event = new JSONObject();
        try {
            event.put(StringDecoder.decode(new byte[]{}, ""), appId);
            event.put(StringDecoder.decode(new byte[]{}, ""), type);
            event.put(StringDecoder.decode(new byte[]{}, ""), id);
            event.put(StringDecoder.decode(new byte[]{}, ""), name);
            event.put(StringDecoder.decode(new byte[]{}, ""), currency);
            // JSONObject.put rejects NaN or infinite doubles with an exception. The catch below
            // then prints it, and every field after amount is missing from the result.
            event.put(StringDecoder.decode(new byte[]{}, ""), amount);
            event.put(StringDecoder.decode(new byte[]{}, ""), source);
            event.put(StringDecoder.decode(new byte[]{}, ""), campaign);
            event.put(StringDecoder.decode(new byte[]{}, ""), network);
            event.put(StringDecoder.decode(new byte[]{}, ""), mediaSource);
            event.put(StringDecoder.decode(new byte[]{}, ""), revenue);
            event.put(StringDecoder.decode(new byte[]{}, ""), revenueCurrency);
            // ReportConfig.enabled is read again here rather than at construction. If the setting
            // changed in between, the flag may be omitted even though it was computed, or written
            // as false even though it was never checked.
            if (ReportConfig.enabled)
                event.put(StringDecoder.decode(new byte[]{}, ""), adTracking);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return event;
    }

    public EventPayload(String appId, String type, String id, String name, String currency, double amount, String source, String campaign, String network, String mediaSource) {
        this.appId = appId;
        this.type = type;
        this.id = id;
        this.name = name;
        this.currency = currency;
        this.amount = amount;
        this.source = source;
        this.campaign = campaign;
        this.network = network;
        this.mediaSource = mediaSource;
        // The tunnel-interface check runs once, when the object is built, and its result is fixed
        // in adTracking.
        if (ReportConfig.enabled)
            this.adTracking = SystemUtils.hasTunnelInterface();
    }

    /**
     * Same as the ten-argument constructor, plus the revenue amount and its currency, both kept as
     * Strings.
     */
    public EventPayload(
            String appId,
            String type,
            String id,
            String name,
            String currency,
            double amount,
            String source,
            String campaign,
            String network,
            String mediaSource,
            String revenue,
            String revenueCurrency) {
        this.appId = appId;
        this.type = type;
        this.id = id;
        this.name = name;
        this.currency = currency;
        this.amount = amount;
        this.source = source;
        this.campaign = campaign;
        this.network = network;
        this.mediaSource = mediaSource;
        this.revenue = revenue;
        this.revenueCurrency = revenueCurrency;
        if (ReportConfig.enabled)
            this.adTracking = SystemUtils.hasTunnelInterface();
    }

}
