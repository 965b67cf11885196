package app.queue;

import stream.Filter;

/**
 * Redeclares the element-acceptance test inherited from the stream Filter.
 */
public interface ItemFilter<T> extends Filter<T> {
    boolean accept(T value);
}
