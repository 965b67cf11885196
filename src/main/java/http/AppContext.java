package http;

public class AppContext {
}
