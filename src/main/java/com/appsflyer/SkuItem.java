/*
 * Plain holder with four public string fields, all null until they are set.
 */
package com.appsflyer;

public class SkuItem {
    public String id;
    public String kV;
    public String lV;
    public String type;
}
