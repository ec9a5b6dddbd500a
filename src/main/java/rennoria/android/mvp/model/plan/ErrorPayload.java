package rennoria.android.mvp.model.plan;

/**
 * An error with a title and a message, carried as the data of a DataEvent with code 400.
 */
public class ErrorPayload {

    private String title;

    private String message;

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}
