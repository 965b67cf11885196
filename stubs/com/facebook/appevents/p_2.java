/*
 * Logs each event's name, parameters and value (null from c) into two parallel lists.
 */
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

// Stand-in for Facebook's app-events logger: records each event with its value and parameters.
public class p_2 {
    public final List<Pair<String, Bundle>> events = new ArrayList<>();
    public final List<Double> values = new ArrayList<>();

    public p_2(Context context) {
    }

    public void a(String name, double valueToSum, Bundle params) {
        events.add(Pair.create(name, params));
        values.add(valueToSum);
    }

    public void c(String name, Bundle params) {
        events.add(Pair.create(name, params));
        values.add(null);
    }
}
