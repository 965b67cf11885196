package app.annotation;

public @interface NotNull {
}
