/*
 * Sink for named events with any payload; YdkRuntime holds one.
 */
package ydk.core;

public interface EventEmitter {
    void emit(String eventName, Object data);
}
