/*
 * Declares an empty class that holds no data and has no methods.
 */
package data;

public class ResultData {
}
