/*
 * Holds one public static string array that starts empty and that any code may replace.
 */
package com.appsflyer;

public class DomainList {
    public static String[] hV = new String[0];
}
