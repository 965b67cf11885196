package app.annotation;

public @interface Nullable {
}
