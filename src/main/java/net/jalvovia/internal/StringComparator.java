package net.jalvovia.internal;

import java.util.Comparator;

/**
 * Orders strings by String.compareTo, so a null first argument throws.
 */
class StringComparator implements Comparator<String> {

    @Override
    public int compare(String a, String b) {
        return a.compareTo(b);
    }

}
