/*
 * Declares a package-private class that has no members and no behaviour.
 */
package ad.viewability;

class WebViewUrlLoader {
}
