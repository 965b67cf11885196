package app.compat;

/**
 * Base of the comparison facade CompareUtils.
 */
public class OfflineBackend {

    OfflineBackend() {
    }
}
