package lf;

/**
 * A coroutine's continuation (kotlin.coroutines.Continuation under the name the code uses).
 */
public interface f_2<T> extends kotlin.coroutines.Continuation<T> {
}
