package callback;

// what a Source hands its Listener
public class Result<T> {
}
