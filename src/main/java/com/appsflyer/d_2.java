package com.appsflyer;

public class d_2 {
    public static String[] hV = new String[0];
}
