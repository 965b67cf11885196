package app.queue;

/**
 * Bit flags for queue fusion modes that resolve negotiates.
 */
public interface SyncMode<T> extends BaseQueue<T> {

    /**
     * ANY is SYNC | ASYNC: 0b001 | 0b010 gives 0b011.
     */
    int ANY       = 0b011;
    int BOUNDARY  = 0b100;
    int NONE      = 0b000;
    int ASYNC     = 0b010;
    int SYNC      = 0b001;

    int resolve(int flags);
}
