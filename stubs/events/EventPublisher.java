package events;

// Stand-in for Firebase's event publisher, handed in by the Firebase component runtime.
public interface EventPublisher {
    void publish(Event<?> event);
}
