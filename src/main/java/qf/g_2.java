package qf;

/**
 * Marks an overload that ranks below the others in overload resolution.
 */
public @interface g_2 {
}
