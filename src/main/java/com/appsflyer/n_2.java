package com.appsflyer;

public class n_2 {
    public String id;
    public String kV;
    public String lV;
    public String type;
}
