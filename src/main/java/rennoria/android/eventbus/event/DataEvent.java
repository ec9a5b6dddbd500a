/*
 * Event that pairs an int code with a payload of type T, both set only in the constructor. The
 * payload may be null.
 */
package rennoria.android.eventbus.event;

public class DataEvent<T> extends BaseEvent {

    private int code;
    private T data;

    public DataEvent(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
