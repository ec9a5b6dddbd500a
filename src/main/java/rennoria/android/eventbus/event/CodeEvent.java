/*
 * Event that carries an int code, which stays 0 unless code in this package assigns it.
 */
package rennoria.android.eventbus.event;

public class CodeEvent extends BaseEvent {

    int code;

    public CodeEvent() {
    }

    public int getCode() {
        return code;
    }
}
