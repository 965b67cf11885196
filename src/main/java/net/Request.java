/*
 * Declares an empty abstract class with no members.
 */
package net;

public abstract class Request {
}
