package com.appsflyer;

public class c_2 {
    public String id;
    public long YU;
}
