package app.net;

/**
 * A message that came back over the realtime channel: its type and its data payload as JSON text.
 */
public class Message {
    public String type;
    public String body;

    public Message(String type, String body) {
        this.type = type;
        this.body = body;
    }
}
