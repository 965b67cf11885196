/*
 * Mutable record of two int fields and three String fields, each annotated with FieldAlias.
 */
package app.model2;

import app.annotations.FieldAlias;

public class ConfigEntry {

    @FieldAlias("")
    public int priority;

    @FieldAlias("")
    public String label;

    @FieldAlias("")
    public String value;

    @FieldAlias("")
    public int sortOrder;

    @FieldAlias("")
    public String tag;

}
