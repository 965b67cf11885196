package kotlin;

/**
 * Base of the lazy facade C_2.
 */
public class E_2 {

    E_2() {
    }
}
