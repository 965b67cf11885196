/*
 * Abstract generic base class with no members; T is not used in its body.
 */
package base;

public abstract class BaseValue<T> {
}
