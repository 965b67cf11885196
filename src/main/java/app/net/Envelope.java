package app.net;

/**
 * What goes over the realtime channel: a type and its data payload.
 */
public class Envelope<T> {
    public String type;
    public T data;
}
