/*
 * Plain data holder with a public string id and a public long field YU.
 */
package com.appsflyer;

public class ActiveOrder {
    public String id;
    public long YU;
}
