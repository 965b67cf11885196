/*
 * Orders entries by descending score, so urls with higher past weight are tried first; equal
 * scores compare as 0.
 */
package app.fetch;

import java.util.Comparator;

class WeightComparator implements Comparator<FetchStrategy.UrlEntry> {

    final FetchStrategy strategy;

    WeightComparator(FetchStrategy strategy) {
        this.strategy = strategy;
    }


    @Override
    public int compare(FetchStrategy.UrlEntry o1, FetchStrategy.UrlEntry o2) {
        int offset = o1.score - o2.score;
        return offset > 0 ? -1 : offset < 0 ? 1 : 0;
    }
}
