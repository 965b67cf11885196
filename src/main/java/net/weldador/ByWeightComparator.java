/*
 * Sorts FetchStrategy hosts by descending weight: a host weighing 5 comes before one weighing 3,
 * and equal weights compare as 0.
 */
package net.weldador;

import java.util.Comparator;

class ByWeightComparator implements Comparator<FetchStrategy.Host> {
	final FetchStrategy strategy;

	ByWeightComparator(final FetchStrategy fetchStrategy) {
		super();
		this.strategy = fetchStrategy;
	}

	public int compare(final FetchStrategy.Host host, final FetchStrategy.Host host2) {
		final int n = host.weight - host2.weight;
		if (n > 0) {
			return -1;
		}
		if (n < 0) {
			return 1;
		}
		return 0;
	}
}
